/*
 * Models a team mashup feed: optional lists of insider, more, news, ticket and video items, plus
 * display rules. Every item type implements TeamMashupClassifiable, so a screen can tag each entry
 * by dataType and ask it for a list image URL. Each type applies its own rule for choosing that
 * URL. An extension function maps a ticket's home time zone abbreviation to a zone id.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.enumerable.NewsType

/**
 * Daylight and standard abbreviations map to the same rule-based id, so "EDT" and "EST" both give
 * "EST5EDT" and that zone's own rules decide the offset. Any other value, such as "UTC", is
 * returned unchanged, and a null timeZoneHome gives null.
 */
fun TeamMashup.Ticket.timeZoneToValidTimeZone() : String? {
    // convert timezone abbreviations into valid time zone ids
    // usable with a TimeZone.getTimeZone() call

    return timeZoneHome?.let { tz ->
        when(tz) {
            "EST" -> "EST5EDT"
            "EDT" -> "EST5EDT"
            "CST" -> "CST6CDT"
            "CDT" -> "CST6CDT"
            "MST" -> "MST7MDT"
            "MDT" -> "MST7MDT"
            "PST" -> "PST8PDT"
            "PDT" -> "PST8PDT"
            "BST" -> "Europe/London"
            else -> tz
        }
    }
}

/**
 * Each list is nullable, so a section the feed omits comes through as null rather than empty.
 * DisplayRules is the one member held singly rather than in a list.
 */
data class TeamMashup(
    val displayRules: DisplayRules?,
    val insider: List<Insider>?,
    val more: List<More>?,
    val news: List<News>?,
    val tickets: List<Ticket>?,
    val video: List<VideoClip>?,
) {
    /**
     * Every size defaults to an empty string, which the defaultListItemImageUrl implementations
     * below treat as a missing image.
     */
    data class Images(
        val dm30X30: String = "",
        val dm60X60: String = "",
        val dm90X90: String = "",
        val dm640x360: String = "",
        val dm960x540: String = "",
        val dm280X155: String = "",
        val dm318X176: String = "",
        val dm20X180: String = "",
        val dm477X264: String = "",
        val dm560X310: String = "",
        val dm320X180: String = ""
    )

    data class Thumbnails(val dm43: String, val dm45: String, val dm47: String)

    data class Insider(
        val url: String,
        val id: String,
        val images: Images,
        val intent: String,
        val packageForInsider: String,
        val storeURL: String,
        val storeURLAmazon: String,
        val storeURLAndroid: String,
        val title: String,
        val type: String,
        override val dataType: TeamMashupDataType = TeamMashupDataType.Insider
    ) : TeamMashupClassifiable {
        // First non-empty image, falling back to the smallest one.
        override fun defaultListItemImageUrl(): String? {
            // Sizes are tried in the order 320x180, 560x310, 280x155, 640x360. dm30X30 is returned
            // as it is, so when every size is empty the result is an empty string, not null.
            return images.dm320X180.ifEmpty { null }
                ?: images.dm560X310.ifEmpty { null }
                ?: images.dm280X155.ifEmpty { null }
                ?: images.dm640x360.ifEmpty { null }
                ?: images.dm30X30
        }

        override fun toString(): String {
            return "Insider(url='$url', id='$id', images=$images, intent='$intent', packageForInsider='$packageForInsider', storeURL='$storeURL', storeURLAmazon='$storeURLAmazon', storeURLAndroid='$storeURLAndroid', title='$title', type='$type', dataType=$dataType)"
        }
    }

    data class More(
        val URL: String,
        val id: String,
        val images: Images,
        val intent: String,
        val packageMore: String,
        val storeURL: String,
        val storeURLAmazon: String,
        val storeURLAndroid: String,
        val title: String,
        val type: String,
        override val dataType: TeamMashupDataType = TeamMashupDataType.More
    ) : TeamMashupClassifiable {
        override fun defaultListItemImageUrl(): String? {
            // Only the 30x30 image is used, and an empty one becomes null.
            if (images.dm30X30.isEmpty()) return null
            return images.dm30X30
        }

        override fun toString(): String {
            return "More(URL='$URL', id='$id', images=$images, intent='$intent', packageMore='$packageMore', storeURL='$storeURL', storeURLAmazon='$storeURLAmazon', storeURLAndroid='$storeURLAndroid', title='$title', type='$type', dataType=$dataType)"
        }
    }

    data class News(
        val blurb: String,
        val byline: String,
        val contentId: String,
        val data_uri: String,
        val headline: String,
        val images: Images,
        val sharedUrl: String,
        val subhead: String,
        val timestamp: String,
        val url: String,
        val types: List<NewsType>,
        override val dataType: TeamMashupDataType = TeamMashupDataType.News
    ) : TeamMashupClassifiable {
        override fun defaultListItemImageUrl(): String? {
            // Only the 640x360 image is considered, and an empty one gives null.
            if (images.dm640x360.isEmpty()) return null
            return images.dm640x360
        }
    }

    data class Ticket(
        val timeZoneHome: String?,
        val tLink: String?,
        val awayTeamId: String?,
        val awayTeamName: String?,
        val homeGameTime: String?,
        val gamePk: String?, // our mlb gamePk
        val startTimeTBD: Boolean?,
        override val dataType: TeamMashupDataType = TeamMashupDataType.Tickets
    ) : TeamMashupClassifiable {
        override fun defaultListItemImageUrl(): String? {
            // Tickets supply no image; an empty string is returned rather than null.
            return ""
        }

        override fun toString(): String {
            return "Ticket(timeZoneHome=$timeZoneHome, tLink=$tLink, awayTeamId=$awayTeamId, awayTeamName=$awayTeamName, homeGameTime=$homeGameTime, gamePk=$gamePk, dataType=$dataType)"
        }
    }

    /**
     * This is not a data class, so equality is by reference and toString has to be written out
     * below.
     */
    class DisplayRules(
        val hideMoreInfoResults: Boolean,
        val hideMoreInfoSchedule: Boolean,
        val hideSchedule: Boolean,
        val hideStandings: Boolean,
        val hideStats: Boolean,
        val hideTicketsGames: Boolean,
        val moreInfoBallparkId: String?,
        val moreInfoBallparkName: String,
        val moreInfoResultsMonth: Int?,
        val moreInfoResultsYear: Int?,
        val moreInfoScheduleMonth: Int?,
        val moreInfoScheduleYear: Int?,
        val showSeriesStatusRow: Boolean,
        val standingsLabel: String,
        val statsLabel: String,
        val statsMode: Int?,
        val statsSeason: Int?,
        val usePostseasonSchedule: Boolean,
        override val dataType: TeamMashupDataType = TeamMashupDataType.Config
    ) : TeamMashupClassifiable {
        /**
         * Config entries never supply an image.
         */
        override fun defaultListItemImageUrl(): String? = null

        override fun toString(): String {
            return "DisplayRules(hideMoreInfoResults=$hideMoreInfoResults, hideMoreInfoSchedule=$hideMoreInfoSchedule, hideSchedule=$hideSchedule, hideStandings=$hideStandings, hideStats=$hideStats, hideTicketsGames=$hideTicketsGames, moreInfoBallparkId=$moreInfoBallparkId, moreInfoBallparkName='$moreInfoBallparkName', moreInfoResultsMonth=$moreInfoResultsMonth, moreInfoResultsYear=$moreInfoResultsYear, moreInfoScheduleMonth=$moreInfoScheduleMonth, moreInfoScheduleYear=$moreInfoScheduleYear, showSeriesStatusRow=$showSeriesStatusRow, standingsLabel='$standingsLabel', statsLabel='$statsLabel', statsMode=$statsMode, statsSeason=$statsSeason, usePostseasonSchedule=$usePostseasonSchedule)"
        }
    }

    /**
     * shareUrl and displayDate are mutable vars that can be set after construction. As constructor
     * properties they still take part in equals and hashCode.
     */
    data class VideoClip(
        val highlight: Highlight,
        var shareUrl: String? = "",
        var displayDate: String? = "",
        override val dataType: TeamMashupDataType = TeamMashupDataType.Video
    ) : TeamMashupClassifiable {

        /**
         * This is null when the highlight has no image or cuts. Unlike thumbNailUrl, an empty
         * high-res source is returned as it is.
         */
        override fun defaultListItemImageUrl(): String? {
            return highlight.image?.cuts?.srcHighRes
        }

        fun thumbNailUrl(): String {
            // An empty or missing high-res source falls back to the low-res one, then to an empty
            // string, so callers always get a non-null value.
            return highlight.image?.cuts?.srcHighRes?.ifEmpty { null }
                ?: highlight.image?.cuts?.srcLowRes?.ifEmpty { null }
                ?: ""
        }

        fun playbackUrl(): String {
            // The first playback whose name equals "mobile" is used. A missing playback list or no
            // match gives an empty string.
            return highlight.playbacks?.find { it.name == MOBILE }
                ?.baseUrl
                ?: ""
        }

        /**
         * shareUrl is left out of this text.
         */
        override fun toString(): String {
            return "Video(highlight=$highlight, dataType=$dataType, displayDate=$displayDate)"
        }

        companion object {
            private const val MOBILE = "mobile"
        }
    }


}
