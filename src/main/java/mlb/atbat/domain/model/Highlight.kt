/*
 * Models one video highlight as a MediaElement and decides how it is played. The playbacks list is
 * filtered down to the first entry whose name matches an At Bat playback scenario. That entry
 * becomes a single stream: SVOD if it has a non-empty authUrl, otherwise VOD. The content type,
 * the deprecated URL getters and toVideoStream all read that one stream. writeToParcel and
 * Creator.createFromParcel must keep exactly the same field order and presence flags, because
 * reading is purely positional.
 */
package mlb.atbat.domain.model

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import mlb.atbat.domain.enumerable.HighlightType
import mlb.atbat.domain.enumerable.MediaContentType
import mlb.atbat.domain.model.media.MediaContentTags
import mlb.atbat.domain.model.media.MediaElement
import mlb.atbat.domain.model.media.SVODStreamElement
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.domain.model.media.Thumbnail
import mlb.atbat.domain.model.media.VODStreamElement
import org.joda.time.DateTime

/**
 * The date default is built from contentDate, so leaving both out gives DateTime(0), the epoch
 * instant.
 */
data class Highlight(
    val state: String? = null,
    override val title: String? = null,
    override val description: String? = "",
    override val duration: String = "",
    val playbacks: List<Playback>? = null,
    val image: HighlightImage? = null,
    val shortFormThumbnailImage: HighlightImage? = null,
    val altThumbnail: HighlightImage? = null,
    val contentDate: Long = 0,
    val type: HighlightType? = null,
    override val slug: String? = null,
    override val isLive: Boolean = false,
    override val id: String? = null,
    override val gamePk: Int? = null,
    val homeTeamAbbreviation: String? = null,
    val awayTeamAbbreviation: String? = null,
    override val date: DateTime? = DateTime(contentDate),
    override val shareUrl: String? = null,
    override val feedType: MediaFeedType? = null,
    override val callSign: String? = null,
    override val streamPermissions: StreamPermissions? = null,
    val contentTags: MediaContentTags? = null,
) : MediaElement, Parcelable {

    /**
     * Only image feeds the MediaElement thumbnail; shortFormThumbnailImage and altThumbnail are
     * stored and parcelled but not used here.
     */
    override val thumbnail: Thumbnail? = image

    /**
     * A null type gives false. For example, SLIVE with isLive true gives true, while SVOD with
     * isLive true gives false.
     */
    val showLiveIndicator: Boolean = type?.let {
        listOf(HighlightType.ADHOC, HighlightType.SLIVE).contains(it) && isLive
    } ?: false

    /**
     * A highlight tied to a game (gamePk 12345, say) never shows its duration, even when it is not
     * live.
     */
    val showDuration: Boolean = !showLiveIndicator && gamePk == null

    /**
     * This is rebuilt on every read and always holds exactly one element. A null playback still
     * yields a VODStreamElement with a null playback.
     */
    override val streams: List<StreamElement>
        get() {
            return listOf(
                playback?.authUrl?.takeIf { it.isNotEmpty() }?.let {
                    // authUrl available so SVOD
                    SVODStreamElement(
                        vid = slug,
                        isLive = isLive,
                        playback = playback,
                        contentTags = contentTags,
                        title = title,
                    )
                } ?: VODStreamElement(
                    playback = playback,
                    vid = slug,
                    isLive = isLive,
                    contentTags = contentTags,
                    title = title,
                )
            )
        }

    /**
     * Because streams is never empty, firstOrNull only returns null if toContentType does.
     */
    override val mediaContentType: MediaContentType?
        get() = streams.firstOrNull()?.toContentType()

    @Deprecated("Use stream directly for playback")
    val playbackUrl: String
        get() {
            // This gives "" whenever the single stream is SVOD.
            return (streams.find { it is VODStreamElement } as? VODStreamElement)?.playbackUrl() ?: ""
        }

    @Deprecated("Use stream directly for playback")
    val authUrl: String
        get() {
            // This gives "" whenever the single stream is VOD, so a highlight has at most one of
            // playbackUrl and authUrl non-empty.
            return (streams.find { it is SVODStreamElement } as? SVODStreamElement)?.authUrl ?: ""
        }

    // First playback whose name matches a supported At Bat playback scenario
    private val playback: Playback?
        get() {
            // List order decides: the first playback matching any scenario wins, whatever the
            // order of the scenario entries.
            playbacks?.forEach { playback ->
                for (atBatScenario in MlbVideoStream.AtBatPlaybackScenarios.entries) {
                    if (playback.name == atBatScenario.playbackScenario) {
                        return playback
                    }
                }
            }
            // Reached when playbacks is null, empty, or has no name matching a scenario.
            return null
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go in directly because writeString accepts null. Nullable lists, nested objects,
     * enums and gamePk get an int flag first, 0 for absent and 1 for present. Enums are written by
     * name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(duration)
        if (playbacks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size follows the presence flag, so the reader knows how many readParcelable
            // calls to make.
            parcel.writeInt(playbacks.size)
            for (playback in playbacks) {
                parcel.writeParcelable(playback, flags)
            }
        }
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        if (shortFormThumbnailImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shortFormThumbnailImage.writeToParcel(parcel, flags)
        }
        if (altThumbnail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            altThumbnail.writeToParcel(parcel, flags)
        }
        // contentDate and date are parcelled separately, so a date passed in that differs from
        // contentDate survives the round trip.
        parcel.writeLong(contentDate)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        parcel.writeString(slug)
        parcel.writeInt((if (isLive) 1 else 0))
        parcel.writeString(id)
        if (gamePk == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gamePk)
        }
        parcel.writeString(homeTeamAbbreviation)
        parcel.writeString(awayTeamAbbreviation)
        parcel.writeSerializable(date)
        parcel.writeString(shareUrl)
        if (feedType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(feedType.name)
        }
        parcel.writeString(callSign)
        // No flag is written here; writeParcelable records null itself, matching the plain
        // readParcelable on the read side.
        parcel.writeParcelable(streamPermissions, flags)
        if (contentTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contentTags.writeToParcel(parcel, flags)
        }
    }

    /**
     * Arguments are passed positionally in constructor order, so each read must line up with both
     * the write order and the parameter order.
     */
    class Creator : Parcelable.Creator<Highlight> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Highlight {
            return Highlight(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ArrayList<Playback?>().apply {
                    val readInt = parcel.readInt()
                    repeat(readInt) {
                        add(parcel.readParcelable<Playback?>(Highlight::class.java.classLoader))
                    }
                } as List<Playback>,
                if (parcel.readInt() == 0) null else parcelableCreator<HighlightImage>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<HighlightImage>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<HighlightImage>().createFromParcel(parcel),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else HighlightType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as DateTime?,
                parcel.readString(),
                if (parcel.readInt() == 0) null else MediaFeedType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readParcelable<StreamPermissions?>(Highlight::class.java.classLoader),
                if (parcel.readInt() == 0) null else MediaContentTags.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Android uses this to size arrays of parcelled highlights; every slot starts null.
         */
        override fun newArray(size: Int): Array<Highlight?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Highlight> = Creator()
    }

}

/**
 * A null title or slug becomes "". Since exactly one of playbackUrl and authUrl is non-empty, the
 * stream carries either a direct URL or an auth URL.
 */
fun Highlight.toVideoStream(parent: String? = null): MlbVideoStream {
    return MlbVideoStream(
        title = title ?: "",
        contentId = slug ?: "",
        playbackUrl = playbackUrl,
        authUrl = authUrl,
        date = contentDate,
        type = when (type) {
            // Only SVOD, SLIVE and ADHOC map across; a null type or any other value falls to VOD.
            HighlightType.SVOD -> MediaContentType.SVOD
            HighlightType.SLIVE -> MediaContentType.SLIVE
            HighlightType.ADHOC -> MediaContentType.ADHOC
            else -> MediaContentType.VOD // Default to VOD
        },
        parentPage = parent,
        isLive = isLive
    )
}
