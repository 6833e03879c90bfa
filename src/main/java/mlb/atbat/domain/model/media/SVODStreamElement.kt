/*
 * Carries the metadata of a subscription video stream and lets it cross Android Parcel boundaries.
 * writeToParcel writes the constructor properties in a fixed order, and Creator.createFromParcel
 * reads them back in that same order, so the two must change together. A nullable non-string
 * object is preceded by a 1/0 presence int, and a list by its size. trackingData, daiParams,
 * daiSession, url and castableUrl are never written, so a rebuilt copy starts with them at their
 * defaults.
 */
package mlb.atbat.domain.model.media

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.enumerable.MediaContentType
import mlb.atbat.domain.model.AudioTrack
import mlb.atbat.domain.model.Playback
import mlb.atbat.domain.model.StreamPermissions
import mlb.atbat.domain.model.dai.GoogleDaiParameters
import mlb.atbat.domain.model.dai.GoogleDaiSession

/**
 * fguid defaults to a fresh random UUID on direct construction, but a parceled copy keeps the
 * written value, null included.
 */
open class SVODStreamElement(
    override val title: String? = null,
    override val duration: Long? = null,
    override val vid: String? = null,
    override val isAudioOnly: Boolean = false,
    override val isLive: Boolean = false,
    override var fguid: String? = UUID.randomUUID().toString(),
    override val isAutoPlayed: Boolean = false,
    override val streamPermissions: StreamPermissions? = null,
    open val playback: Playback?,
    override val contentTags: MediaContentTags? = null,
    override val captionLanguages: List<Language> = listOf(),
    override var audioTracks: List<AudioTrack> = listOf(),
    override val defaultLanguage: Language? = null,
    override var daiStreamId: String? = null
) : StreamElement {

    override var trackingData: Map<String, Map<String, Any>> = emptyMap()
    override var daiParams: GoogleDaiParameters? = null
    override var daiSession: GoogleDaiSession? = null
    /**
     * Reading returns the stored value when set, otherwise the DAI session's stream URL; assigning
     * null brings that fallback back.
     */
    var url: String? = null
        get() = field ?: daiSession?.streamUrl
    var castableUrl: String? = null
    val authUrl: String? get() = playback?.authUrl
    /**
     * Empty string, never null, when playback or its authUrl is missing.
     */
    override val streamUri: String get() = authUrl.orEmpty()
    override val playbackScenario: String get() = playback?.name.orEmpty()

    /**
     * Live streams map to SLIVE and every other stream to SVOD.
     */
    override fun toContentType() =
        if (isLive) MediaContentType.SLIVE else MediaContentType.SVOD

    class Creator : Parcelable.Creator<SVODStreamElement> {
        @Suppress("UnstableApiUsage")
        override fun createFromParcel(parcel: Parcel): SVODStreamElement {
            // Each argument is read in writeToParcel's order; reordering one shifts every later
            // read onto the wrong bytes.
            return SVODStreamElement(
                title = parcel.readString(),
                duration = if (parcel.readInt() == 0) {
                    null
                } else parcel.readLong(),
                vid = parcel.readString(),
                isAudioOnly = parcel.readInt() != 0,
                isLive = parcel.readInt() != 0,
                fguid = parcel.readString(),
                isAutoPlayed = parcel.readInt() != 0,
                streamPermissions = parcel.readParcelable(SVODStreamElement::class.java.classLoader),
                playback = parcel.readParcelable(SVODStreamElement::class.java.classLoader),
                contentTags = if (parcel.readInt() == 0) null else MediaContentTags.CREATOR.createFromParcel(
                    parcel
                ),
                captionLanguages =
                MutableList(parcel.readInt()) {
                    // The size read just before sets how many Language entries are pulled from the
                    // parcel.
                    Language.CREATOR.createFromParcel(parcel)
                },
                audioTracks =
                MutableList(parcel.readInt()) {
                    AudioTrack.CREATOR.createFromParcel(parcel)
                },
                defaultLanguage = if (parcel.readInt() == 0) null else Language.CREATOR.createFromParcel(
                    parcel
                ),
                daiStreamId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SVODStreamElement?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SVODStreamElement> = Creator()
    }

    override fun describeContents(): Int = 0

    @Suppress("UnstableApiUsage")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Writes 1 and then the value, or only 0 when null; createFromParcel checks this flag
        // before it reads a long.
        duration?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(vid)
        parcel.writeInt(if (isAudioOnly) 1 else 0)
        parcel.writeInt(if (isLive) 1 else 0)
        parcel.writeString(fguid)
        parcel.writeInt(if (isAutoPlayed) 1 else 0)
        // writeParcelable also records the class name or a null marker, which readParcelable
        // resolves with the given class loader.
        parcel.writeParcelable(streamPermissions, flags)
        parcel.writeParcelable(playback, flags)
        contentTags?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // The size goes first so the reader's MutableList(size) consumes exactly this many
        // elements; an empty list writes just 0.
        parcel.writeInt(captionLanguages.size)
        captionLanguages.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(audioTracks.size)
        audioTracks.forEach { it.writeToParcel(parcel, flags) }
        // Uses the same 1/0 presence flag as contentTags above.
        defaultLanguage?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(daiStreamId)
    }
}
