/*
 * Models one playable video stream and lets it pass between Android components as a Parcelable.
 * The playable address starts as playbackUrl and switches to an authenticated URL once
 * setAuthenticatedVideoUrl is called. videoUrl and streamUri both read that choice. toContentType
 * classifies the stream by whether an auth URL exists and whether it is live. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must be
 * changed together.
 */
package mlb.atbat.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.enumerable.MediaContentType
import mlb.atbat.domain.model.dai.GoogleDaiParameters
import mlb.atbat.domain.model.dai.GoogleDaiSession
import mlb.atbat.domain.model.media.MediaContentTags
import mlb.atbat.domain.model.media.StreamElement

data class MlbVideoStream(
    override val title: String,
    val contentId: String,
    private val playbackUrl: String,
    val authUrl: String? = "",
    val date: Long,
    val type: MediaContentType,
    val parentPage: String? = null,
    override val isLive: Boolean,
    override val duration: Long? = null,
    override val isAudioOnly: Boolean = false,
    override var fguid: String? = UUID.randomUUID().toString(),
    override val isAutoPlayed: Boolean = false,
    override val streamPermissions: StreamPermissions? = null,
    override val contentTags: MediaContentTags? = null,
    override val captionLanguages: List<Language> = emptyList(),
    override var audioTracks: List<AudioTrack> = emptyList(),
    override val defaultLanguage: Language? = null,
    override var daiStreamId: String? = null
) : StreamElement, Parcelable {
    override val vid: String = contentId
    /**
     * Declared outside the constructor, so data-class copy(), equals and the parcel all ignore it.
     * A copied or restored stream falls back to playbackUrl until the URL is set again.
     */
    private var authenticatedUrl: String? = null
    /**
     * Like authenticatedUrl, these body properties are not parceled, so a restored instance has
     * null DAI values and an empty tracking map.
     */
    override var daiSession: GoogleDaiSession? = null
    override var daiParams: GoogleDaiParameters? = null
    override var trackingData: Map<String, Map<String, Any>> = emptyMap()

    override fun shouldBypassPreroll(): Boolean {
        return super.shouldBypassPreroll()
    }

    /**
     * Before setAuthenticatedVideoUrl runs, this returns playbackUrl; after it runs, the
     * authenticated URL wins.
     */
    val videoUrl: String
        get() = authenticatedUrl ?: playbackUrl

    override val streamUri: String
        get() = videoUrl

    fun setAuthenticatedVideoUrl(url: String) {
        authenticatedUrl = url
    }

    override val playbackScenario: String
        get() = ""

    /**
     * authUrl defaults to "" rather than null, so a stream built without an authUrl argument
     * counts as authenticated: SLIVE if live, SVOD otherwise. The four conditions cover every
     * combination, so UNKNOWN is never returned.
     */
    override fun toContentType(): MediaContentType {
        return when {
            authUrl != null && isLive -> MediaContentType.SLIVE
            authUrl == null && isLive -> MediaContentType.LIVE
            authUrl != null && !isLive -> MediaContentType.SVOD
            authUrl == null && !isLive -> MediaContentType.VOD
            else -> MediaContentType.UNKNOWN
        }
    }

    /**
     * Nullable objects are preceded by an int flag (0 means null), and lists by their size. The !!
     * reads throw if those strings were written as null.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        contentId = parcel.readString()!!,
        playbackUrl = parcel.readString()!!,
        authUrl = parcel.readString(),
        date = parcel.readLong(),
        type = enumValueOf<MediaContentType>(parcel.readString()!!),
        parentPage = parcel.readString(),
        isLive = parcel.readInt() != 0,
        duration = if (parcel.readInt() == 0) null else parcel.readLong(),
        isAudioOnly = parcel.readInt() != 0,
        fguid = parcel.readString(),
        isAutoPlayed = parcel.readInt() != 0,
        streamPermissions = parcel.readParcelable(MlbVideoStream::class.java.classLoader),
        contentTags = if (parcel.readInt() == 0) null else MediaContentTags.CREATOR.createFromParcel(parcel),
        captionLanguages = List(parcel.readInt()) { Language.CREATOR.createFromParcel(parcel) },
        audioTracks = List(parcel.readInt()) { AudioTrack.CREATOR.createFromParcel(parcel) },
        defaultLanguage = if (parcel.readInt() == 0) null else Language.CREATOR.createFromParcel(parcel),
        daiStreamId = parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(contentId)
        parcel.writeString(playbackUrl)
        parcel.writeString(authUrl)
        parcel.writeLong(date)
        // The enum is stored by name, so renaming a constant makes enumValueOf throw
        // IllegalArgumentException when reading older parcels.
        parcel.writeString(type.name)
        parcel.writeString(parentPage)
        parcel.writeInt(if (isLive) 1 else 0)
        // A flag of 1 is followed by the long; a flag of 0 stands alone. This matches the
        // constructor's check of readInt() == 0.
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(duration)
        }
        parcel.writeInt(if (isAudioOnly) 1 else 0)
        parcel.writeString(fguid)
        parcel.writeInt(if (isAutoPlayed) 1 else 0)
        parcel.writeParcelable(streamPermissions, flags)
        if (contentTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contentTags.writeToParcel(parcel, flags)
        }
        // The count goes first so the constructor's List(size) knows how many elements to read
        // back.
        parcel.writeInt(captionLanguages.size)
        for (language in captionLanguages) {
            language.writeToParcel(parcel, flags)
        }
        parcel.writeInt(audioTracks.size)
        for (track in audioTracks) {
            track.writeToParcel(parcel, flags)
        }
        if (defaultLanguage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            defaultLanguage.writeToParcel(parcel, flags)
        }
        parcel.writeString(daiStreamId)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class AtBatPlaybackScenarios(val playbackScenario: String) {
        HLS("hlsCloud"), HTTP_CLOUD_WIRED_60("HTTP_CLOUD_WIRED_60"), HERO("hero")
    }

    /**
     * Android locates this companion by its CREATOR name to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<MlbVideoStream> {
        override fun createFromParcel(parcel: Parcel): MlbVideoStream {
            return MlbVideoStream(parcel)
        }

        override fun newArray(size: Int): Array<MlbVideoStream?> {
            return arrayOfNulls(size)
        }
    }
}
