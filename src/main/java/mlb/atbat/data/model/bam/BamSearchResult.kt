/*
 * Maps a search response's JSON onto Gson-bound data classes. The root holds an "Airings" array.
 * Each airing nests lists of tags, audio tracks, rights messages, milestones, playback links and
 * titles, plus one channel and one media config. Only airings and airingTags carry
 * @SerializedName, so every other property must match its JSON key exactly. The classes hold no
 * logic and share no state.
 */
package mlb.atbat.data.model.bam

import com.google.gson.annotations.SerializedName

/**
 * Root type to pass to Gson; every nested type is reached only through airings.
 */
data class BamSearchResult(
    @SerializedName("Airings")
    val airings: List<Airing>
) {

    /**
     * One airing; startDate and endDate stay raw strings, so whatever reads them must parse them.
     */
    data class Airing(
        val contentId: String,
        val startDate: String,
        val endDate: String,
        val programId: String,
        val mediaId: String,
        val eventId: String,
        val partnerProgramId: String,
        val linear: Boolean,
        val liveBroadcast: Boolean,
        val programType: String,
        val displayRuntime: String,
        val captionLanguages: List<String>,
        val feedType: String,
        val feedLanguage: String,
        val feedSubType: String,
        @SerializedName("airing_tags")
        val airingTags: List<AiringTag>,
        val audioTracks: List<AiringAudioTrack>,
        val mediaConfig: MediaConfig,
        val mediaRightsMessages: List<MediaRightsMessage>,
        val milestones: List<Milestone>,
        val playbackUrls: List<Playback>,
        val titles: List<Title>,
        val channel: AiringChannel
    )

    data class AiringAudioTrack(
        val language: String,
        val name: String?,
        val trackType: String?,
        val renditionName: String?
    )

    data class AiringChannel(
        val callsign: String,
        val id: String
    )

    data class AiringTag(
        val type: String,
        val value: String,
        val displayName: String?
    )

    data class MediaConfig(
        val state: String,
        val productType: String,
        val type: String
    )

    data class MediaRightsMessage(
        val code: String,
        val description: String
    )

    data class Milestone(
        val title: String,
        val milestoneType: String,
        val keywords: List<MilestoneKeywords>,
        val milestoneTime: List<MilestoneTimes>
    )

    data class MilestoneKeywords(
        val type: String,
        val value: String
    )

    /**
     * Only startDatetime may be null; start is a non-null Int.
     */
    data class MilestoneTimes(
        val type: String,
        val startDatetime: String?,
        val start: Int
    )

    data class Playback(
        val href: String,
        val rel: String,
        val templated: Boolean
    )

    /**
     * title is nullable while descriptionShort is not, so an entry may carry only a description.
     */
    data class Title(
        val title: String?,
        val language: String,
        val descriptionShort: String
    )
}
