/*
 * Holds one game stream's playback metadata as a GameStreamElement that can be passed between
 * Android components as a Parcelable. writeToParcel and the private Parcel constructor must handle
 * the fields in exactly the same order, and CREATOR calls that constructor when the element is
 * rebuilt. Nullable numbers and booleans are written as a 0/1 presence int followed by the value
 * only when it is present. The DAI parameters, the DAI session and playbackSessionId are not
 * written, so a rebuilt element has them null. The secondary constructor maps adapter-style
 * arguments onto the primary one.
 */
package mlb.atbat.media.player

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.enumerable.MediaContentType
import mlb.atbat.domain.enumerable.MediaState
import mlb.atbat.domain.model.AudioTrack
import mlb.atbat.domain.model.MediaFeedType
import mlb.atbat.domain.model.StreamPermissions
import mlb.atbat.domain.model.dai.GoogleDaiParameters
import mlb.atbat.domain.model.dai.GoogleDaiSession
import mlb.atbat.domain.model.media.DM5StreamAttribute
import mlb.atbat.domain.model.media.GameStreamAttribute
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.MediaContentTags
import org.joda.time.DateTime

/**
 * Several fields are var so that the URL, resume position, tracking data, DAI state, heartbeat and
 * CDN token can be filled in after the element is built, and those later values are included when
 * it is parcelled.
 */
@Suppress("PropertyName")
class FOSGameStreamElement(val mediaId: String?,
                           var url: String? = null,
                           override val feedType: MediaFeedType,
                           override val lastInningDateTime: DateTime?,
                           override val broadcastStartPosition: Long?,
                           override val callSign: String,
                           override var resumePosition: Long? = null,
                           override val mediaState: MediaState,
                           override val gamePk: Int,
                           override val airDate: DateTime?,
                           override var title: String?,
                           override val duration: Long?,
                           override val vid: String?,
                           override val isAudioOnly: Boolean,
                           override var fguid: String?,
                           override val isAutoPlayed: Boolean,
                           override val isLive: Boolean,
                           override val streamPermissions: StreamPermissions?,
                           override val contentTags: MediaContentTags?,
                           override val captionLanguages: List<Language> = emptyList(),
                           override var audioTracks: List<AudioTrack> = emptyList(),
                           override val defaultLanguage: Language? = null,
                           override var trackingData: Map<String, Map<String, Any>> = emptyMap(),
                           override var contentRestrictions: String? = null,
                           override var assetName: String? = null,
                           override var daiStreamId: String? = null,
                           override var inMarket: Boolean? = null,
                           var expirationTime: DateTime? = null,
                           val teamNames: Map<String, String> = emptyMap(),
                           override var daiParams: GoogleDaiParameters? = null,
                           override var daiSession: GoogleDaiSession? = null,
                           var heartbeatInfo: HeartbeatInfo? = null,
                           var cdnToken: String? = null
) : GameStreamElement, Parcelable {

    // Reads values in the order writeToParcel writes them, so a single misplaced or extra read
    // shifts every later field. Missing feedType, callSign or mediaState names make requireNotNull
    // throw, and an unknown enum name makes valueOf throw. For example, a null
    // broadcastStartPosition was written as the int 0 with no long after it, and the 0 read here
    // yields null without consuming a long.
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            MediaFeedType.valueOf(requireNotNull(parcel.readString())),
            parcel.readSerializable() as DateTime?,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            requireNotNull(parcel.readString()),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            MediaState.valueOf(requireNotNull(parcel.readString())),
            parcel.readInt(),
            parcel.readSerializable() as DateTime?,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readParcelable(FOSGameStreamElement::class.java.classLoader),
            parcel.readParcelable(FOSGameStreamElement::class.java.classLoader),
            List(parcel.readInt()) { parcel.readParcelable<Language>(FOSGameStreamElement::class.java.classLoader) as Language },
            List(parcel.readInt()) { parcel.readParcelable<AudioTrack>(FOSGameStreamElement::class.java.classLoader) as AudioTrack },
            parcel.readParcelable(FOSGameStreamElement::class.java.classLoader),
            List(parcel.readInt()) {
                // trackingData is read as an outer entry count, then for each entry a key, an
                // inner count and that many key/value pairs. Inner values come from readValue, so
                // they must be types that Parcel.writeValue can write.
                parcel.readString() as String to List(parcel.readInt()) { parcel.readString() as String to parcel.readValue(FOSGameStreamElement::class.java.classLoader) as Any }.associate { pair -> pair }
            }.associate { pair -> pair },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readSerializable() as DateTime?,
            List(parcel.readInt()) { parcel.readString() as String to parcel.readString() as String }.associate { pair -> pair },
            // DAI parameters and session are not parcelled
            null,
            null,
            if(parcel.readInt() != 0) HeartbeatInfo(requireNotNull(parcel.readString()), parcel.readLong()) else null,
            parcel.readString()
    )

    /**
     * The form the stream element adapter builds from EPG feeds and stream search results: the
     * content id is the vid, a stream with live media is live, and the language is the default one.
     * The local media start date and the replay flag are not kept.
     */
    constructor(
        id: String?,
        mediaFeedType: MediaFeedType,
        lastInning: DateTime?,
        startPosition: Long?,
        callLetters: String,
        state: MediaState,
        gamePk: Int,
        gameDate: DateTime?,
        gameStreamTitle: String?,
        duration: Long?,
        contentId: String?,
        isAudio: Boolean,
        localMediaStartDate: String?,
        hasReplay: Boolean,
        hasLiveMedia: Boolean,
        mediaContentTags: MediaContentTags?,
        epgStreamPermissionsAdapter: StreamPermissions?,
        inMarket: Boolean? = null,
        language: Language? = null,
        teamName: Map<String, String> = emptyMap(),
    ) : this(
        mediaId = id,
        feedType = mediaFeedType,
        lastInningDateTime = lastInning,
        broadcastStartPosition = startPosition,
        callSign = callLetters,
        mediaState = state,
        gamePk = gamePk,
        airDate = gameDate,
        title = gameStreamTitle,
        duration = duration,
        vid = contentId,
        isAudioOnly = isAudio,
        fguid = null,
        isAutoPlayed = false,
        isLive = hasLiveMedia,
        streamPermissions = epgStreamPermissionsAdapter,
        contentTags = mediaContentTags,
        defaultLanguage = language,
        inMarket = inMarket,
        teamNames = teamName,
    )

    // This is not part of the parcel, so an element rebuilt from a Parcel starts with null here.
    override var playbackSessionId: String? = null

    override fun shouldBypassPreroll() = super.shouldBypassPreroll()

    // A null mediaId is exposed as an empty string, not null.
    override val id: String
        get() = mediaId.orEmpty()

    // A null url is exposed as an empty string, so callers cannot tell "no URL yet" from an empty
    // URL through this property.
    override val streamUri: String
        get() = url.orEmpty()

    override val playbackScenario: String
        get() = ""

    // The content type is decided only by isLive: true gives LIVE and false gives ARCHIVED,
    // whatever mediaState holds.
    override fun toContentType(): MediaContentType = if (isLive) MediaContentType.LIVE else MediaContentType.ARCHIVED

    // Each read builds a new one-item list holding a fresh DM5StreamAttribute.
    override val attributes: List<GameStreamAttribute>
        get() = listOf(DM5StreamAttribute())

    // Returns 0 because no file descriptors are written to the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Any field added or reordered here needs the same change at the same position in the private
    // Parcel constructor.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaId)
        dest.writeString(url)
        dest.writeString(feedType.name)
        dest.writeSerializable(lastInningDateTime)
        // This presence flag lets the reader know whether a long follows; without it, a null value
        // could not be told apart from a written number.
        dest.writeInt(if (broadcastStartPosition != null) 1 else 0)
        broadcastStartPosition?.let { dest.writeLong(it) }
        dest.writeString(callSign)
        dest.writeInt(if (resumePosition != null) 1 else 0)
        resumePosition?.let { dest.writeLong(it) }
        dest.writeString(mediaState.name)
        dest.writeInt(gamePk)
        dest.writeSerializable(airDate)
        dest.writeString(title)
        dest.writeInt(if (duration != null) 1 else 0)
        duration?.let { dest.writeLong(it) }
        dest.writeString(vid)
        dest.writeInt(if (isAudioOnly) 1 else 0)
        dest.writeString(fguid)
        dest.writeInt(if (isAutoPlayed) 1 else 0)
        dest.writeInt(if (isLive) 1 else 0)
        // writeParcelable writes a null marker for null values, and readParcelable on the reading
        // side turns that marker back into null.
        dest.writeParcelable(streamPermissions, flags)
        dest.writeParcelable(contentTags, flags)
        // Each list is written as its size followed by its items, and the reader rebuilds it with
        // List(size) { ... }.
        dest.writeInt(captionLanguages.size)
        captionLanguages.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(audioTracks.size)
        audioTracks.forEach { dest.writeParcelable(it, flags) }
        dest.writeParcelable(defaultLanguage, flags)
        // An empty map writes only the count 0 and nothing else.
        dest.writeInt(trackingData.size)
        trackingData.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeInt(value.size)
            value.forEach { (k, v) ->
                dest.writeString(k)
                dest.writeValue(v)
            }
        }
        dest.writeString(contentRestrictions)
        dest.writeString(assetName)
        dest.writeString(daiStreamId)
        // Takes two ints for a present value and one int for null. For example, false writes 1
        // then 0, true writes 1 then 1, and null writes just 0.
        dest.writeInt(if (inMarket != null) 1 else 0)
        inMarket?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeSerializable(expirationTime)
        // Both names are written as strings, and the reader casts them back to non-null String.
        dest.writeInt(teamNames.size)
        teamNames.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeInt(if (heartbeatInfo != null) 1 else 0)
        // The reader rebuilds HeartbeatInfo by reading a string and then a long directly, so its
        // parcelled form has to remain exactly those two fields in that order.
        heartbeatInfo?.writeToParcel(dest, flags)
        // cdnToken is written last and read last, so any new fields must go after it on both
        // sides.
        dest.writeString(cdnToken)
    }

    // Android looks up a static field named CREATOR to unparcel this class, which is why the
    // companion object carries that name.
    companion object CREATOR : Parcelable.Creator<FOSGameStreamElement> {
        override fun createFromParcel(parcel: Parcel): FOSGameStreamElement {
            return FOSGameStreamElement(parcel)
        }

        /**
         * Returns an array with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<FOSGameStreamElement?> {
            return arrayOfNulls(size)
        }
    }

    // Holds the heartbeat URL and the delay between heartbeats in seconds. @Parcelize generates
    // its Parcel code.
    @Parcelize
    data class HeartbeatInfo(val heartbeatUrl : String,
                             val heartbeatDelaySeconds : Long) : Parcelable
}
