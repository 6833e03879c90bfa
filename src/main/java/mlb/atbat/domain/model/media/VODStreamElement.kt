/*
 * Describes an on-demand stream and carries it between Android components as a Parcelable
 * StreamElement. writeToParcel and CREATOR.createFromParcel must handle the same values in the
 * same order. Nullable non-string values go behind an int flag (0 absent, 1 present), and lists go
 * behind their size. trackingData, daiParams and daiSession are set after construction and never
 * parcelled, so a recreated element starts with their defaults.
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

class VODStreamElement(
    override val title: String? = null,
    override val duration: Long? = null,
    override val vid: String? = null,
    override val isAudioOnly: Boolean = false,
    override val isLive: Boolean = false,
    override var fguid: String? = UUID.randomUUID().toString(),
    override val isAutoPlayed: Boolean = false,
    override val streamPermissions: StreamPermissions? = null,
    val playback: Playback? = null,
    val bypassPreroll: Boolean = false,
    override val contentTags: MediaContentTags? = null,
    override val captionLanguages: List<Language> = listOf(),
    override var audioTracks: List<AudioTrack> = listOf(),
    override val defaultLanguage: Language? = null,
    override var daiStreamId: String? = null,
) : StreamElement, Parcelable {

    /**
     * Not written to the parcel; an unparcelled copy starts with an empty map.
     */
    override var trackingData: Map<String, Map<String, Any>> = emptyMap()
    override var daiParams: GoogleDaiParameters? = null
    override var daiSession: GoogleDaiSession? = null

    fun playbackUrl(): String {
        // With no playback the URI is an empty string rather than null.
        return playback?.baseUrl ?: ""
    }

    override val streamUri: String
        get() = playbackUrl()

    override val playbackScenario: String
        get() = playback?.name ?: ""

    override fun shouldBypassPreroll(): Boolean {
        return bypassPreroll
    }

    override fun toContentType(): MediaContentType {
        // isLive picks ADHOC instead of VOD; no other content type is returned.
        return if (isLive) MediaContentType.ADHOC else MediaContentType.VOD
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        // The flag tells the reader whether a long follows: duration 90 writes 1 then 90, while
        // null writes only 0.
        dest.writeInt(if (this.duration == null) 0 else 1)
        this.duration?.let { dest.writeLong(it) }
        dest.writeString(this.vid)
        dest.writeInt(if (this.isAudioOnly) 1 else 0)
        dest.writeInt(if (this.isLive) 1 else 0)
        dest.writeString(this.fguid)
        dest.writeInt(if (this.isAutoPlayed) 1 else 0)
        dest.writeParcelable(this.streamPermissions, flags)
        dest.writeParcelable(this.playback, flags)
        dest.writeInt(if (this.bypassPreroll) 1 else 0)
        dest.writeInt(if (this.contentTags == null) 0 else 1)
        this.contentTags?.writeToParcel(dest, flags)
        // Each Language is written inline, without a class name, so the reader calls
        // Language.CREATOR directly for each of the counted items.
        dest.writeInt(this.captionLanguages.size)
        for (caption in this.captionLanguages) {
            caption.writeToParcel(dest, flags)
        }
        dest.writeInt(this.audioTracks.size)
        for (track in this.audioTracks) {
            track.writeToParcel(dest, flags)
        }
        dest.writeInt(if (this.defaultLanguage == null) 0 else 1)
        this.defaultLanguage?.writeToParcel(dest, flags)
        // Last value in the sequence; a new field must be added at the same position here and in
        // createFromParcel.
        dest.writeString(this.daiStreamId)
    }

    companion object CREATOR : Parcelable.Creator<VODStreamElement> {

        override fun createFromParcel(p: Parcel): VODStreamElement {
            val title = p.readString()
            val duration = if (p.readInt() == 0) null else p.readLong()
            val vid = p.readString()
            val isAudioOnly = p.readInt() != 0
            val isLive = p.readInt() != 0
            val fguid = p.readString()
            val isAutoPlayed = p.readInt() != 0
            // This class's loader resolves the parcelled classes; the result is null when null was
            // written.
            val streamPermissions: StreamPermissions? = p.readParcelable(VODStreamElement::class.java.classLoader)
            val playback: Playback? = p.readParcelable(VODStreamElement::class.java.classLoader)
            val bypassPreroll = p.readInt() != 0
            val contentTags = if (p.readInt() == 0) null else MediaContentTags.CREATOR.createFromParcel(p)

            val captionsLength = p.readInt()
            // Pre-sized with the count written by writeToParcel.
            val captions = ArrayList<Language>(captionsLength)
            repeat(captionsLength) {
                captions.add(Language.CREATOR.createFromParcel(p))
            }

            val audioTracksLength = p.readInt()
            val audioTracks = ArrayList<AudioTrack>(audioTracksLength)
            repeat(audioTracksLength) {
                audioTracks.add(AudioTrack.CREATOR.createFromParcel(p))
            }

            val defaultLanguage = if (p.readInt() == 0) null else Language.CREATOR.createFromParcel(p)
            val daiStreamId = p.readString()
            // Arguments are positional, so they must follow the constructor's parameter order.
            return VODStreamElement(
                title,
                duration,
                vid,
                isAudioOnly,
                isLive,
                fguid,
                isAutoPlayed,
                streamPermissions,
                playback,
                bypassPreroll,
                contentTags,
                captions,
                audioTracks,
                defaultLanguage,
                daiStreamId
            )
        }

        /**
         * Parcelable.Creator requires this for building typed arrays.
         */
        override fun newArray(size: Int): Array<VODStreamElement?> {
            return arrayOfNulls(size)
        }
    }
}
