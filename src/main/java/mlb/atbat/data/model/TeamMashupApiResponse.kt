/*
 * Data-only types shaped for Gson deserialization of one team "mashup" response: a root object
 * holding display settings in Config, lists of News, Insider, More, Ticket and Video entries, and
 * a Stats block. The nested types form a tree in which News, Insider and More share Images, Video
 * carries Playbacks and Thumbnails, and Config wraps Metadata. Each property binds to the JSON key
 * of the same name unless @SerializedName gives another key. No type here has methods.
 */
package mlb.atbat.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every root property has a default, so Kotlin also generates a no-argument constructor for this
 * class.
 */
data class TeamMashupApiResponse(
    val config: Config = Config(),
    val insider: List<Insider> = listOf(),
    val more: List<More> = listOf(),
    val news: List<News> = listOf(),
    val stats: Stats = Stats(),
    val tickets: List<Ticket> = listOf(),
    val video: List<Video> = listOf()
) {
    /**
     * Month, year and season values are plain Ints, so a zero default cannot be told apart from a
     * zero in the response.
     */
    data class Config(
        val hideMoreInfoResults: Int = 0,
        val hideMoreInfoSchedule: Int = 0,
        val hideSchedule: Int = 0,
        val hideStandings: Int = 0,
        val hideStats: Int = 0,
        val hideTicketsGames: Int = 0,
        val metadata: Metadata = Metadata(),
        val moreInfoBallparkId: Int = 0,
        val moreInfoBallparkName: String = "",
        val moreInfoResultsMonth: Int = 0,
        val moreInfoResultsYear: Int = 0,
        val moreInfoScheduleMonth: Int = 0,
        val moreInfoScheduleYear: Int = 0,
        val showSeriesStatusRow: Boolean = false,
        val standingsLabel: String = "",
        val statsLabel: String = "",
        val statsMode: Int = 0,
        val statsSeason: Int = 0,
        val usePostseasonSchedule: Boolean = false
    )

    /**
     * Unlike the other properties, itemTags has no default, so News has no no-argument
     * constructor.
     */
    data class News(
        val blurb: String = "",
        val byline: String = "",
        val contentId: String = "",
        val data_uri: String = "",
        val headline: String = "",
        val images: Images = Images(),
        @SerializedName("shared-url")
        val sharedUrl: String = "",
        val subhead: String = "",
        val timestamp: String = "",
        val url: String? = "",
        val itemTags: ItemTags?
    )

    /**
     * Reads the same JSON keys as More; only the "package" key is renamed here, to packageInfo.
     */
    data class Insider(
        val URL: String = "",
        val id: String = "",
        val images: Images = Images(),
        val intent: String = "",
        @SerializedName("package")
        val packageInfo: String = "",
        val storeURL: String = "",
        val storeURLAmazon: String = "",
        val storeURLAndroid: String = "",
        val title: String = "",
        val type: String = ""
    )

    /**
     * Property names are snake_case so they match their JSON keys without annotations; all are
     * nullable with no defaults.
     */
    data class Ticket(
        val time_zone_home: String?,
        val tlink: String?,
        val away_team_id: String?,
        val away_name_team: String?,
        val game_time_home: String?,
        val game_pk: String?,
        val start_time_tbd: Boolean?
    )

    /**
     * The JSON keys are bare numbers, which are not valid Kotlin identifiers, so each property is
     * prefixed and mapped by annotation.
     */
    data class Thumbnails(
        @SerializedName("43")
        val dm43: String = "",
        @SerializedName("45")
        val dm45: String = "",
        @SerializedName("47")
        val dm47: String = ""
    )

    /**
     * Has no properties, so Gson keeps none of the fields found under "stats".
     */
    class Stats

    data class Metadata(
        val id: String = ""
    )

    data class ItemTags(
        val newsType: List<String>?
    )

    /**
     * The annotation keys must match the JSON exactly: most use an upper-case X, but "640x360" and
     * "960x540" use a lower-case x.
     */
    data class Images(
        @SerializedName("30X30")
        val dm30X30: String = "",
        @SerializedName("60X60")
        val dm60X60: String = "",
        @SerializedName("90X90")
        val dm90X90: String = "",
        @SerializedName("640x360")
        val dm640x360: String = "",
        @SerializedName("960x540")
        val dm960x540: String = "",
        @SerializedName("280X155")
        val dm280X155: String = "",
        @SerializedName("318X176")
        val dm318X176: String = "",
        @SerializedName("20X180")
        val dm20X180: String = "",
        @SerializedName("477X264")
        val dm477X264: String = "",
        @SerializedName("560X310")
        val dm560X310: String = "",
        @SerializedName("320X180")
        val dm320X180: String = ""
    )

    /**
     * Backticks let the JSON key "package", a Kotlin keyword, be used directly as the property
     * name.
     */
    data class More(
        val URL: String = "",
        val id: String = "",
        val images: Images = Images(),
        val intent: String = "",
        val `package`: String = "",
        val storeURL: String = "",
        val storeURLAmazon: String = "",
        val storeURLAndroid: String = "",
        val title: String = "",
        val type: String = ""
    )

    data class Video(
        val ccLocationVtt: String = "",
        val contentId: String = "",
        val slug: String = "",
        val date: String = "",
        val duration: String = "",
        val mmtax: String = "",
        val playbacks: Playbacks = Playbacks(),
        @SerializedName("shared-url")
        val sharedUrl: String = "",
        val source: String = "",
        val thumbnails: Thumbnails = Thumbnails(),
        val title: String = "",
        val url: String = ""
    )

    /**
     * Each string is bound to its JSON key by name.
     */
    data class Playbacks(
        val android_tablet: String = "",
        val mobile: String = "",
        val tablet: String = "",
        val tablet_60: String = ""
    )
}
