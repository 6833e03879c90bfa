/*
 * Wraps one game stream as a GameStreamElement that can be passed between Android components
 * inside a Parcel. The primary constructor holds all stream state, and the public secondary
 * constructor fills in an element whose url and playback scenario are still empty. streamUri,
 * playbackScenario and id are read-through views of activeUrl, pbs and mediaId. writeToParcel and
 * the private Parcel constructor must handle the same fields in the same order with the same null
 * markers, and CREATOR is how Android rebuilds an element from them. equals and hashCode use one
 * shared subset of the fields.
 */
package mlb.atbat.media.player

import android.os.Parcel
import android.os.Parcelable

import com.jalnovo.sdk.media.MediaItem

import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.enumerable.MediaContentType
import mlb.atbat.domain.enumerable.MediaState
import mlb.atbat.domain.model.AudioTrack
import mlb.atbat.domain.model.MediaFeedType
import mlb.atbat.domain.model.StreamPermissions
import mlb.atbat.domain.model.dai.GoogleDaiParameters
import mlb.atbat.domain.model.dai.GoogleDaiSession
import mlb.atbat.domain.model.media.BamStreamAttribute
import mlb.atbat.domain.model.media.GameStreamAttribute
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.MediaContentTags

import org.joda.time.DateTime

class BamSdkGameStreamElement(
    var activeUrl: String,
    val mediaId: String,
    var mediaItem: MediaItem? = null,
    private val pbs: String,
    override val feedType: MediaFeedType,
    override var lastInningDateTime: DateTime? = null,
    override var broadcastStartPosition: Long? = null,
    override val callSign: String,
    override var resumePosition: Long? = null,
    override val mediaState: MediaState,
    override val gamePk: Int,
    override var title: String?,
    override val duration: Long?,
    override val vid: String?,
    override val isAudioOnly: Boolean,
    override var fguid: String?,
    override var isAutoPlayed: Boolean = false,
    override val isLive: Boolean,
    override val streamPermissions: StreamPermissions?,
    override val contentTags: MediaContentTags?,
    override val airDate: DateTime?,
    override var captionLanguages: List<Language> = listOf(),
    override var audioTracks: List<AudioTrack> = listOf(),
    override var defaultLanguage: Language? = null,
    override var trackingData: Map<String, Map<String, Any>> = mapOf(),
    override var contentRestrictions: String? = null,
    override var assetName: String? = null,
    override var daiStreamId: String? = null,
    override var inMarket: Boolean? = null

) : GameStreamElement, Parcelable {

    /**
     * These three are declared in the body, not the constructor, so equals and hashCode ignore
     * them and writeToParcel does not write them; an element rebuilt from a Parcel has all three
     * null.
     */
    override var daiParams: GoogleDaiParameters? = null
    override var daiSession: GoogleDaiSession? = null
    override var playbackSessionId: String? = null

    /**
     * Reads activeUrl on every access, so a later assignment to activeUrl is seen here; an element
     * built by the secondary constructor returns an empty string until then.
     */
    override val streamUri: String
        get() = activeUrl
    override val playbackScenario: String
        get() = pbs
    override val id: String
        get() = mediaId

    /**
     * Builds a new one-element list holding a fresh BamStreamAttribute on each access.
     */
    override val attributes: List<GameStreamAttribute>
        get() = listOf(BamStreamAttribute())
    /**
     * Only isLive decides the result: true gives LIVE and false gives ARCHIVED, whatever
     * mediaState holds.
     */
    override fun toContentType(): MediaContentType {
        return if (isLive) MediaContentType.LIVE else MediaContentType.ARCHIVED
    }

    // Air date, tracking data, restrictions, asset name, DAI stream id and market flag are not part of identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so the element is never equal to an object of any other
        // class, even one that also implements GameStreamElement.
        if (javaClass != other?.javaClass) return false
        // After the class check this cast cannot fail, and it smart-casts other so the private pbs
        // field can be compared.
        other as BamSdkGameStreamElement
        if (activeUrl != other.activeUrl) return false
        if (mediaId != other.mediaId) return false
        // Relies on MediaItem's own equals; if that class keeps identity equality, two elements
        // holding distinct but alike items compare unequal.
        if (mediaItem != other.mediaItem) return false
        if (pbs != other.pbs) return false
        if (feedType != other.feedType) return false
        if (lastInningDateTime != other.lastInningDateTime) return false
        if (broadcastStartPosition != other.broadcastStartPosition) return false
        if (callSign != other.callSign) return false
        if (resumePosition != other.resumePosition) return false
        if (mediaState != other.mediaState) return false
        if (gamePk != other.gamePk) return false
        if (title != other.title) return false
        if (duration != other.duration) return false
        if (vid != other.vid) return false
        if (isAudioOnly != other.isAudioOnly) return false
        if (fguid != other.fguid) return false
        if (isAutoPlayed != other.isAutoPlayed) return false
        if (isLive != other.isLive) return false
        if (streamPermissions != other.streamPermissions) return false
        if (contentTags != other.contentTags) return false
        if (captionLanguages != other.captionLanguages) return false
        if (audioTracks != other.audioTracks) return false
        return defaultLanguage == other.defaultLanguage
    }

    /**
     * Folds in exactly the fields equals compares, in the same order, so equal elements hash
     * equally; each null field adds 0. Because gamePk is folded in with twelve more multiply-by-31
     * steps after it, two elements that differ only by 1 in gamePk get hashes that differ by
     * 31^12, wrapped to Int.
     */
    override fun hashCode(): Int {
        var result = activeUrl.hashCode()
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + (mediaItem?.hashCode() ?: 0)
        result = 31 * result + pbs.hashCode()
        result = 31 * result + feedType.hashCode()
        result = 31 * result + (lastInningDateTime?.hashCode() ?: 0)
        result = 31 * result + (broadcastStartPosition?.hashCode() ?: 0)
        result = 31 * result + callSign.hashCode()
        result = 31 * result + (resumePosition?.hashCode() ?: 0)
        result = 31 * result + mediaState.hashCode()
        // gamePk is already an Int, so it is added directly rather than through hashCode().
        result = 31 * result + gamePk
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (vid?.hashCode() ?: 0)
        result = 31 * result + isAudioOnly.hashCode()
        result = 31 * result + (fguid?.hashCode() ?: 0)
        result = 31 * result + isAutoPlayed.hashCode()
        result = 31 * result + isLive.hashCode()
        result = 31 * result + (streamPermissions?.hashCode() ?: 0)
        result = 31 * result + (contentTags?.hashCode() ?: 0)
        result = 31 * result + captionLanguages.hashCode()
        result = 31 * result + audioTracks.hashCode()
        result = 31 * result + (defaultLanguage?.hashCode() ?: 0)
        return result
    }

    /**
     * The form the stream element adapter builds from EPG feeds, before the SDK has given a url:
     * the guid is the fguid, the content id is the vid and the language is the default one. The
     * event id, icon and media type name are not kept.
     */
    constructor(
        eventId: String,
        mediaId: String,
        guid: String,
        feedType: MediaFeedType,
        callLetters: String,
        mediaState: MediaState,
        gamePk: Int,
        title: String?,
        icon: String?,
        contentId: String?,
        hasAudio: Boolean,
        mediaTypeName: String,
        isLive: Boolean,
        streamPermissions: StreamPermissions?,
        mediaContentTags: MediaContentTags?,
        gameDate: DateTime?,
        inMarket: Boolean? = null,
        language: Language? = null,
    ) : this(
        activeUrl = "",
        mediaId = mediaId,
        pbs = "",
        feedType = feedType,
        callSign = callLetters,
        mediaState = mediaState,
        gamePk = gamePk,
        title = title,
        duration = null,
        vid = contentId,
        isAudioOnly = hasAudio,
        fguid = guid,
        isLive = isLive,
        streamPermissions = streamPermissions,
        contentTags = mediaContentTags,
        airDate = gameDate,
        defaultLanguage = language,
        inMarket = inMarket,
    )

    /**
     * Reads each value in the exact order writeToParcel writes them; one out-of-step read shifts
     * every later field. The !! calls throw NullPointerException if a required string is null, and
     * valueOf throws IllegalArgumentException if a stored enum name no longer matches a constant.
     */
    private constructor(parcel: Parcel) : this(
        activeUrl = parcel.readString()!!,
        mediaId = parcel.readString()!!,
        mediaItem = parcel.readValue(BamSdkGameStreamElement::class.java.classLoader) as MediaItem?,
        pbs = parcel.readString()!!,
        feedType = MediaFeedType.valueOf(parcel.readString()!!),
        lastInningDateTime = parcel.readSerializable() as DateTime?,
        broadcastStartPosition = if (parcel.readInt() == 0) null else parcel.readLong(),
        callSign = parcel.readString()!!,
        resumePosition = if (parcel.readInt() == 0) null else parcel.readLong(),
        mediaState = MediaState.valueOf(parcel.readString()!!),
        gamePk = parcel.readInt(),
        title = parcel.readString(),
        duration = if (parcel.readInt() == 0) null else parcel.readLong(),
        vid = parcel.readString(),
        isAudioOnly = parcel.readInt() != 0,
        fguid = parcel.readString(),
        isAutoPlayed = parcel.readInt() != 0,
        isLive = parcel.readInt() != 0,
        streamPermissions = parcel.readParcelable(BamSdkGameStreamElement::class.java.classLoader),
        contentTags = parcel.readParcelable(BamSdkGameStreamElement::class.java.classLoader),
        airDate = parcel.readSerializable() as DateTime?,
        captionLanguages = mutableListOf<Language?>().apply {
            // A count written by writeToParcel comes first, and then that many parcelables are
            // read. The list is then cast to List<Language> with no check that each element is
            // non-null.
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<Language>(BamSdkGameStreamElement::class.java.classLoader))
            }
        } as List<Language>,
        audioTracks = mutableListOf<AudioTrack?>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<AudioTrack>(BamSdkGameStreamElement::class.java.classLoader))
            }
        } as List<AudioTrack>,
        defaultLanguage = parcel.readParcelable(BamSdkGameStreamElement::class.java.classLoader),
        trackingData = mutableMapOf<String?, Map<String?, Any?>>().apply {
            // The outer count gives the number of keys. Each key is followed by its own inner
            // count and then key/value pairs read with readValue. For example, {"a": {"x": 1}} is
            // read back as 1, "a", 1, "x", 1.
            repeat(parcel.readInt()) {
                val key = parcel.readString()
                put(key, mutableMapOf<String?, Any?>().apply {
                    repeat(parcel.readInt()) {
                        put(
                            parcel.readString(),
                            parcel.readValue(BamSdkGameStreamElement::class.java.classLoader)
                        )
                    }
                })
            }
        } as Map<String, Map<String, Any>>,
        contentRestrictions = parcel.readString(),
        assetName = parcel.readString(),
        daiStreamId = parcel.readString(),
        inMarket = if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    /**
     * Every write here has a matching read in the Parcel constructor, in the same position.
     * Adding, removing or reordering a field means changing both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activeUrl)
        parcel.writeString(mediaId)
        parcel.writeValue(mediaItem)
        parcel.writeString(pbs)
        // Enums go in as their name string and come back through valueOf, so renaming a constant
        // makes older parcels unreadable.
        parcel.writeString(feedType.name)
        parcel.writeSerializable(lastInningDateTime)
        // A nullable Long is written as a 0/1 presence flag, followed by the value only when it is
        // present. For example, 5000 becomes 1 then 5000, and null becomes 0 alone. The reader
        // checks the flag before it reads a long.
        if (broadcastStartPosition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(broadcastStartPosition!!)
        }
        parcel.writeString(callSign)
        if (resumePosition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(resumePosition!!)
        }
        parcel.writeString(mediaState.name)
        parcel.writeInt(gamePk)
        parcel.writeString(title)
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(duration!!)
        }
        parcel.writeString(vid)
        // Booleans are stored as the ints 1 and 0, and the reader treats any non-zero value as
        // true.
        parcel.writeInt(if (isAudioOnly) 1 else 0)
        parcel.writeString(fguid)
        parcel.writeInt(if (isAutoPlayed) 1 else 0)
        parcel.writeInt(if (isLive) 1 else 0)
        parcel.writeParcelable(streamPermissions, flags)
        parcel.writeParcelable(contentTags, flags)
        parcel.writeSerializable(airDate)
        // A size is written before each list so the reader knows how many parcelables follow.
        parcel.writeInt(captionLanguages.size)
        captionLanguages.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(audioTracks.size)
        audioTracks.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeParcelable(defaultLanguage, flags)
        // Writes the nested tracking map as the outer size, then for each entry its key, the inner
        // size and the inner key/value pairs. Inner values go through writeValue, so they must be
        // types that Parcel can write.
        parcel.writeInt(trackingData.size)
        trackingData.entries.forEach { entry ->
            parcel.writeString(entry.key)
            parcel.writeInt(entry.value.size)
            entry.value.entries.forEach {
                parcel.writeString(it.key)
                parcel.writeValue(it.value)
            }
        }
        parcel.writeString(contentRestrictions)
        parcel.writeString(assetName)
        parcel.writeString(daiStreamId)
        // inMarket has three states: 0 means null, and otherwise 1 is followed by 1 for true or 0
        // for false. The reader at the end of the Parcel constructor mirrors this.
        if (inMarket == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (inMarket!!) 1 else 0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BamSdkGameStreamElement> {
            override fun createFromParcel(parcel: Parcel): BamSdkGameStreamElement {
                return BamSdkGameStreamElement(parcel)
            }

            // Returns an array of the requested size with every slot null, for Parcel to fill.
            override fun newArray(size: Int): Array<BamSdkGameStreamElement?> {
                return arrayOfNulls(size)
            }
        }
    }
}
