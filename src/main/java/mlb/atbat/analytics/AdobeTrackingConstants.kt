/*
 * Holds the fixed text used for analytics: screen-state names, action names, six event target ids,
 * and the key and value strings paired with them. Every TRACK_STATE_ and TRACK_ACTION_ string
 * starts with the same leading text, which is also kept on its own as MLB_ANDROID_PREFIX. The
 * exceptions are TRACK_ACTION_VIEW_VIDEO_OVERLAY and the three overlay pieces near the end. The
 * strings come in three shapes: complete names used as they are, prefixes ending in " : " that
 * callers finish by appending a segment, and templates with %s slots in String.format syntax. Some
 * constants are built from others at compile time, so editing a base string changes every name
 * derived from it.
 */
package mlb.atbat.analytics

/**
 * The class has only a companion object, so members are read as AdobeTrackingConstants.NAME.
 * Because each is a const val, the compiler copies its value into the code that uses it, so a
 * changed string reaches callers only once they are recompiled.
 */
class AdobeTrackingConstants {

    companion object {

        /**
         * Same text as TRACK_ACTION_GDA_EPG without its trailing " : ", so this screen name and
         * the play and stop actions built on that prefix share one path.
         */
        const val TRACK_STATE_AUDIO = "MLB At Bat : Android : GDA EPG"
        const val TRACK_STATE_MLBTV = "MLB At Bat : Android : MLB.TV EPG"

        /**
         * Complete screen names with no %s slot, used exactly as written.
         */
        const val TRACK_STATE_LOGIN = "MLB At Bat : Android : Login"
        const val TRACK_STATE_SETTINGS = "MLB At Bat : Android : Settings"
        /**
         * Starts with TRACK_STATE_SETTINGS_ACCOUNT plus " : ", as do
         * TRACK_STATE_ACCOUNT_FORGOT_PASSWORD and the two TRACK_ACTION_WIDGET_ strings below. None
         * is built from that constant, so renaming the account screen means editing each of them
         * by hand.
         */
        const val TRACK_STATE_RESTORE_PURCHASE = "MLB At Bat : Android : Settings : MLB.com Account : Restore Puchases"
        const val TRACK_STATE_PLAYER_CARD = "MLB At Bat : Android : Player Profile"
        /**
         * Matches String.format(TRACK_STATE_SITE_OPEN, "Ballpark") character for character, so
         * either route yields the same name.
         */
        const val TRACK_STATE_BALLPARK_LAUNCHED = "MLB At Bat : Android : Ballpark Launched"
        const val TRACK_STATE_SETTINGS_FAVORITE_TEAMS = "MLB At Bat : Android : Settings : Favorite Teams"
        const val TRACK_STATE_SETTINGS_NOTIFICATIONS = "MLB At Bat : Android : Settings : Notification"
        /**
         * These five settings screens each have a matching action template further down: the same
         * text plus " : %s".
         */
        const val TRACK_STATE_SETTINGS_SB_REFRESH = "MLB At Bat : Android : Settings : Scoreboard Refresh Rate"
        const val TRACK_STATE_SETTINGS_WIDGET_REFRESH = "MLB At Bat : Android : Settings : Widget Refresh Rate"
        const val TRACK_STATE_SETTINGS_AUDIO_FEED = "MLB At Bat : Android : Settings : Audio Feed"
        const val TRACK_STATE_SETTINGS_LOW_MEMORY = "MLB At Bat : Android : Settings : Low Memory Settings"
        const val TRACK_STATE_SETTINGS_HOMESCREEN = "MLB At Bat : Android : Settings : Homescreen Selection"
        const val TRACK_STATE_ACCOUNT_FORGOT_PASSWORD = "MLB At Bat : Android : Settings : MLB.com Account : Forgot Password"
        const val TRACK_STATE_ACCOUNT_PRIVACY = "MLB At Bat : Android : Privacy Policy"
        const val TRACK_STATE_SETTINGS_ACCOUNT = "MLB At Bat : Android : Settings : MLB.com Account"
        /**
         * Prefix ending in " : " that a caller finishes by appending a section. For example,
         * appending "Latest" gives "MLB At Bat : Android : News : Latest". It holds the same text
         * as TRACK_ACTION_NEWS, so a state and an action built with the same suffix come out
         * identical.
         */
        const val TRACK_STATE_NEWS_INDEX = "MLB At Bat : Android : News : "
        const val TRACK_STATE_NEWS_ARTICLE = "MLB At Bat : Android : News Article"
        /**
         * Prefix for network screens. TRACK_STATE_MLBN and TRACK_STATE_MLBN_WEB spell out this
         * text plus a suffix, while TRACK_STATE_MLBN_PLAY does not share it.
         */
        const val TRACK_STATE_MLB_NETWORK = "MLB At Bat : Android : MLB Network : "
        /**
         * Same text as TRACK_STATE_VIEW_VIDEO, so a reader of the resulting name cannot tell which
         * of the two constants produced it.
         */
        const val TRACK_STATE_MLBN_PLAY = "MLB At Bat : Android : View Video"
        const val TRACK_STATE_MLBN = "MLB At Bat : Android : MLB Network : Watch Live Now On MLB Network"
        const val TRACK_STATE_MLBN_WEB = "MLB At Bat : Android : MLB Network : Mobile Site"
        /**
         * Equals TRACK_ACTION_PAYWALL + "Subscriber Login", though it is written out rather than
         * built from that constant.
         */
        const val TRACK_STATE_PAYWALL_LOGIN = "MLB At Bat : Android : Paywall : Subscriber Login"
        /**
         * One slot. String.format(this, "X") gives the same text as TRACK_STATE_POST_SEASON + "X",
         * so the formatted and the appended forms agree.
         */
        const val TRACK_STATE_POST_SEASON_FAMILY = "MLB At Bat : Android : Postseason : %s"

        /**
         * Target ids use a separate lowercase underscore scheme. They have no shared prefix and no
         * slot, and each ends in "_android".
         */
        const val TRACK_EVENT_TARGET_PRIMARY_BUTTON_1 = "test_paywall_primaryButton1_android"
        const val TRACK_EVENT_TARGET_PRIMARY_BUTTON_2 = "test_paywall_primaryButton2_android"
        const val TRACK_EVENT_TARGET_DESCRIPTION_LINK = "test_paywall_descriptionLink_android"
        const val TRACK_EVENT_TARGET_SECONDARY_BUTTON_1 = "test_paywall_secondaryButton1_android"
        const val TRACK_EVENT_TARGET_SECONDARY_BUTTON_2 = "test_paywall_secondaryButton2_android"
        const val TRACK_EVENT_TARGET_RESTORE_LINK = "test_paywall_restoreLink_android"

        /**
         * One slot. Formatting with "X" yields "MLB At Bat : Android : Wallpapers : X".
         */
        const val TRACK_STATE_WALLPAPER_LEAGUE = "MLB At Bat : Android : Wallpapers : %s"
        const val TRACK_STATE_COVER_SCREEN = "MLB At Bat : Android : Wallpaper Homescreen Opened"
        /**
         * Open prefixes: the caller appends the stats or video section after the trailing " : ".
         */
        const val TRACK_STATE_STATS_FILTER = "MLB At Bat : Android : Stats : "
        const val TRACK_STATE_TICKETS = "MLB At Bat : Android : Tickets : %s"
        const val TRACK_STATE_VIDEO_INDEX = "MLB At Bat : Android : Videos : "
        const val TRACK_STATE_VIEW_VIDEO = "MLB At Bat : Android : View Video"
        const val TRACK_STATE_VIEW_VIDEO_ARCHIVE = "MLB At Bat : Android : View Archive Video"
        const val TRACK_STATE_VIEW_VIDEO_LIVE = "MLB At Bat : Android : View Live Video"
        const val TRACK_STATE_PAYWALL = "MLB At Bat : Android : Paywall"
        /**
         * One slot, placed after "Purchase Success : ".
         */
        const val TRACK_STATE_PAYWALL_PURCHASE_SUCCESS = "MLB At Bat : Android : Paywall : Purchase Success : %s"

        const val TRACK_STATE_TEAM = "MLB At Bat : Android : Teams Menu"
        /**
         * Equals TRACK_STATE_STANDINGS + "Home". A later standings view appended with "Home" would
         * therefore produce the same name as this opening screen.
         */
        const val TRACK_STATE_STANDINGS_OPEN = "MLB At Bat : Android : Standings : Home"
        const val TRACK_STATE_STANDINGS = "MLB At Bat : Android : Standings : "
        const val TRACK_STATE_SCOREBOARD = "MLB At Bat : Android : Scoreboard"
        const val TRACK_STATE_SCOREBOARD_LIVE = "MLB At Bat : Android : Scoreboard : Live"
        const val TRACK_STATE_ABOUT_ATBAT = "MLB At Bat : Android : About At Bat"
        const val TRACK_STATE_POST_SEASON = "MLB At Bat : Android : Postseason : "
        /**
         * One slot, followed directly by " Launched" with no separator, so the argument becomes
         * part of that segment.
         */
        const val TRACK_STATE_SITE_OPEN = "MLB At Bat : Android : %s Launched"
        /**
         * Prefix; the seven constants that follow are this text plus a fixed suffix, each written
         * out in full rather than concatenated.
         */
        const val TRACK_STATE_CHROMECAST = "MLB At Bat : Android : Chromecast : "
        const val TRACK_STATE_CHROMECAST_ATTEMPT_TO_CONNECT = "MLB At Bat : Android : Chromecast : Attempt To Connect To Device"
        const val TRACK_STATE_CHROMECAST_CONNECT_FAILED = "MLB At Bat : Android : Chromecast : Failed To Connect To Device"
        const val TRACK_STATE_CHROMECAST_APP_DISCONNECT = "MLB At Bat : Android : Chromecast : Disconnected From Device"
        const val TRACK_STATE_CHROMECAST_STREAM_STARTED = "MLB At Bat : Android : Chromecast : Started Stream"
        const val TRACK_STATE_CHROMECAST_STREAM_PLAY = "MLB At Bat : Android : Chromecast : Play While Paused"
        const val TRACK_STATE_CHROMECAST_STREAM_PAUSED = "MLB At Bat : Android : Chromecast : Pause While Playing"
        const val TRACK_STATE_CHROMECAST_DEVICE_ONLINE = "MLB At Bat : Android : Chromecast : Device Came Online"
        /**
         * Slot counts differ across the team templates: TEAMPAGE, COACHES, VIDEO, BALLPARK and
         * ARTICLE_CHANGE take one, ROSTER_DEPTH_CHART and EXTRA take two, and ROSTER takes three.
         * String.format throws MissingFormatArgumentException when given too few arguments and
         * ignores extras.
         */
        const val TRACK_STATE_TEAMPAGE = "MLB At Bat : Android : Team : %s"
        /**
         * One slot plus a trailing " : ". Formatting with a team and then appending "Calendar
         * View" or "List View" gives exactly the next two templates formatted with the same team.
         */
        const val TRACK_STATE_TEAMPAGE_SCHEDULE = "MLB At Bat : Android : Schedule : %s : "
        const val TRACK_STATE_TEAMPAGE_SCHEDULE_CALENDAR = "MLB At Bat : Android : Schedule : %s : Calendar View"
        const val TRACK_STATE_TEAMPAGE_SCHEDULE_LISTVIEW = "MLB At Bat : Android : Schedule : %s : List View"
        const val TRACK_STATE_TEAMPAGE_COACHES = "MLB At Bat : Android : Coaches : %s"
        const val TRACK_STATE_TEAMPAGE_ROSTER_DEPTH_CHART = "MLB At Bat : Android : Roster : %s : %s"
        const val TRACK_STATE_TEAMPAGE_ROSTER = "MLB At Bat : Android : Roster : %s : %s : %s"
        const val TRACK_STATE_TEAMPAGE_VIDEO = "MLB At Bat : Android : Videos : %s : Browse By Player"
        const val TRACK_STATE_TEAMPAGE_EXTRA = "MLB At Bat : Android : Extra : %s : %s"
        const val TRACK_STATE_TEAMPAGE_BALLPARK = "MLB At Bat : Android : Ballpark App Launched : %s"
        const val TRACK_STATE_TEAMPAGE_ARTICLE_CHANGE = "MLB At Bat : Android : Team : Article Change : %s"
        const val TRACK_STATE_GAMEDAY_SECTION = "MLB At Bat : Android : Gameday : %s"

        /**
         * The three constants below are joined at compile time. For example,
         * TRACK_ACTION_ANDROID_AUTO_CONNECTED is "MLB At Bat : Android : Auto : Connected".
         */
        const val TRACK_ACTION_ANDROID_AUTO = "MLB At Bat : Android : Auto : "
        const val TRACK_ACTION_ANDROID_AUTO_CONNECTED = TRACK_ACTION_ANDROID_AUTO + "Connected"
        const val TRACK_ACTION_ANDROID_AUTO_DISCONNECTED = TRACK_ACTION_ANDROID_AUTO + "Disconnected"
        const val TRACK_ACTION_ANDROID_AUTO_STARTED = TRACK_ACTION_ANDROID_AUTO + "Audio Started"

        /**
         * Postseason templates take one, one, two, two and three arguments, in order. The tablet
         * one separates its slot with ": " instead of the " : " used elsewhere.
         */
        const val TRACK_ACTION_POST_SEASON_GAME_TILE_CLICK = "MLB At Bat : Android : Postseason : %s : Game Tile Click"
        const val TRACK_ACTION_POST_SEASON_TABLET_ONLY_CLICK = "MLB At Bat : Android : Postseason : Large Tablet Only Left Menu: %s"
        const val TRACK_ACTION_POST_SEASON_DETAIL_STATE = "MLB At Bat : Android : Postseason : %s : %s"
        const val TRACK_ACTION_POST_SEASON_SERIES_GAME_TILE_CLICK = "MLB At Bat : Android : Postseason : %s : %s : Game Tile Click"
        const val TRACK_ACTION_POST_SEASON_FULL_SERIES_CLICK = "MLB At Bat : Android : Postseason : %s : %s vs %s View Full Series Click"
        const val TRACK_ACTION_SCOREBOARD_GAME_DETAILS = "MLB At Bat : Android : Game Details"
        const val TRACK_ACTION_SCOREBOARD_FGOW_CLICK = "MLB At Bat : Android : Scoreboard : FGOW Click"
        /**
         * Both slots come from the caller, and the first carries any prefix. Filling it with
         * TRACK_STATE_VIEW_VIDEO_LIVE and TRACK_ACTION_OVERLAY_CLOSED_CAPTION_ON would give "MLB
         * At Bat : Android : View Live Video : Overlay : Header CC Toggle On".
         */
        const val TRACK_ACTION_VIEW_VIDEO_OVERLAY = "%s : Overlay : %s"
        const val TRACK_ACTION_DRAWER_OPEN = "MLB At Bat : Android : Menu Open"

        /**
         * Private, so these three are readable only inside this class and its companion.
         */
        private const val TRACK_ACTION_APP_FOREGROUND = "MLB At Bat : Android : Foreground App"
        private const val TRACK_ACTION_APP_BACKGROUND = "MLB At Bat : Android : Background App"
        private const val TRACK_ACTION_PUSH_NOTIFICATIONS_APPSTART = "MLB At Bat : Android : UserNotificationsUI : Open Click"

        /**
         * Two slots, filled in order.
         */
        const val TRACK_ACTION_FAVORITE_TEAM = "MLB At Bat : Android : Favorite Teams : %s : %s"
        /**
         * Base for the four templates below, which are concatenated at compile time.
         * TRACK_ACTION_NOTIFICATIONS_SW becomes "...Settings : Notifications : Notifications :
         * %s", with the word twice. TRACK_ACTION_NOTIFICATIONS_TEAM takes three arguments and the
         * rest take one.
         */
        const val TRACK_ACTION_NOTIFICATIONS = "MLB At Bat : Android : Settings : Notifications : "
        const val TRACK_ACTION_NOTIFICATIONS_SW = TRACK_ACTION_NOTIFICATIONS + "Notifications : %s"
        const val TRACK_ACTION_NOTIFICATIONS_TEAM = TRACK_ACTION_NOTIFICATIONS + "%s : %s : %s"
        const val TRACK_ACTION_NOTIFICATIONS_SOUND = TRACK_ACTION_NOTIFICATIONS + "Sound : %s"
        const val TRACK_ACTION_NOTIFICATIONS_NEWS = TRACK_ACTION_NOTIFICATIONS + "MLB News : %s"

        const val TRACK_ACTION_TEAM_PAGE_FGOW_CLICK = "MLB At Bat : Android : Team : FGOW Click"
        const val TRACK_ACTION_STATS_FILTER_LEADER_OPEN = "MLB At Bat : Android : Standings : Category Stat Filter Open"

        /**
         * Each equals its settings screen name plus " : %s". For example,
         * String.format(TRACK_ACTION_SETTING_AUDIO, v) equals TRACK_STATE_SETTINGS_AUDIO_FEED + "
         * : " + v. HOMSCREEN and SB_EFRESH must be referenced exactly as spelled.
         */
        const val TRACK_ACTION_SETTING_AUDIO = "MLB At Bat : Android : Settings : Audio Feed : %s"
        const val TRACK_ACTION_SETTING_MEMORY = "MLB At Bat : Android : Settings : Low Memory Settings : %s"
        const val TRACK_ACTION_SETTING_HOMSCREEN = "MLB At Bat : Android : Settings : Homescreen Selection : %s"
        const val TRACK_ACTION_SETTING_SB_EFRESH = "MLB At Bat : Android : Settings : Scoreboard Refresh Rate : %s"
        const val TRACK_ACTION_SETTING_WIDGET_REFRESH = "MLB At Bat : Android : Settings : Widget Refresh Rate : %s"
        /**
         * One slot, placed directly before " Set Wallpaper Success". The click template that
         * follows takes two, with the second placed right before " Click".
         */
        const val TRACK_ACTION_WALLPAPER_SUCCESS = "MLB At Bat : Android : Wallpapers : %s Set Wallpaper Success"
        const val TRACK_ACTION_WALLPAPER_CLICK = "MLB At Bat : Android : Wallpapers : %s : %s Click"

        /**
         * Prefix shared by the five purchase actions below. TRACK_STATE_PAYWALL is the same text
         * without the trailing " : ".
         */
        const val TRACK_ACTION_PAYWALL = "MLB At Bat : Android : Paywall : "
        const val TRACK_ACTION_PAYWALL_MONTHLY = "MLB At Bat : Android : Paywall : Purchase Monthly Click"
        const val TRACK_ACTION_PAYWALL_MONTHLY_TV = "MLB At Bat : Android : Paywall : Purchase MLB.TV Monthly Click"
        const val TRACK_ACTION_PAYWALL_SEASONAL = "MLB At Bat : Android : Paywall : Purchase Seasonal Click"
        const val TRACK_ACTION_PAYWALL_RESTORE = "MLB At Bat : Android : Paywall : Restore Purchase Click"
        const val TRACK_ACTION_PAYWALL_CONTINUE = "MLB At Bat : Android : Paywall : Go To Lite Click"

        /**
         * Same text as TRACK_STATE_VIDEO_INDEX.
         */
        const val TRACK_ACTION_VIDEO = "MLB At Bat : Android : Videos : "
        const val TRACK_ACTION_IMS_MODULE_CLICK = "MLB At Bat : Android : Team : %s : Root IMS Module Click"
        const val TRACK_STATE_IMS_INTERSTITIAL_LOAD = "MLB At Bat : Android : Root IMS Interstitial"
        const val TRACK_ACTION_IMS_INTERSTITIAL_AUTHENTICATE = "MLB At Bat : Android : Root IMS Interstitial : Authenticate Click"
        const val TRACK_ACTION_IMS_INTERSTITIAL_CONTINUE = "MLB At Bat : Android : Root IMS Interstitial : Continue Click"

        const val TRACK_ACTION_NEWS = "MLB At Bat : Android : News : "
        const val TRACK_ACTION_NEWS_SHARE_OPEN = "MLB At Bat : Android : News : Share Menu Open"
        const val TRACK_ACTION_NEWS_FONT_CHANGE = "MLB At Bat : Android : News : Font Change"
        const val TRACK_ACTION_VIDEO_SHARE_OPEN = "MLB At Bat : Android : Videos : Share Menu Open"
        const val TRACK_ACTION_VIDEO_INTERNAL_SEARCH_CLICK = "MLB At Bat : Android : Videos : Internal Search Click"
        const val TRACK_ACTION_VIDEO_INDEX_SEARCH_OPEN = "MLB At Bat : Android : Videos : Search Opened"
        const val TRACK_ACTION_VIDEO_INDEX_INFO_OPEN = "MLB At Bat : Android : Videos : Video Info Clicked"

        /**
         * String.format(this, x) equals MLB_ANDROID_PREFIX + x, so it is the generic one-slot form
         * of every name here.
         */
        const val TRACK_ACTION_DFP_AD = "MLB At Bat : Android : %s"
        const val TRACK_ACTION_CMS_BANNER_CLICK = "MLB At Bat : Android : CMS Banner Click"

        const val TRACK_ACTION_WIDGET_LOGIN = "MLB At Bat : Android : Settings : MLB.com Account : Login"
        const val TRACK_ACTION_WIDGET_CREDENTIALS = "MLB At Bat : Android : Settings : MLB.com Account : Clear Credentials"
        /**
         * Added and removed form a fixed pair. The team widget line below takes one slot, placed
         * before " Team Widget".
         */
        const val TRACK_ACTION_4X1_WIDGET_ADDED = "MLB At Bat : Android : At Bat Widget : 4x1 : Added to Home Screen"
        const val TRACK_ACTION_4X1_WIDGET_REMOVED = "MLB At Bat : Android : At Bat Widget : 4x1 : Removed from Home Screen"
        const val TRACK_ACTION_TEAM_WIDGET_ADDED = "MLB At Bat : Android : %s Team Widget : 1x1 : Added to Home Screen"

        /**
         * None of the other constants is built from this value. Each spells the same text itself,
         * so changing this value alone changes no other constant.
         */
        const val MLB_ANDROID_PREFIX = "MLB At Bat : Android : "
        const val TRACK_ACTION_EPG_FGOW_CLICK = "MLB At Bat : Android : MLB.TV EPG : FGOW Click"
        /**
         * Equal to TRACK_ACTION_GDA_EPG + "Play" and + "Stop" respectively.
         */
        const val TRACK_ACTION_AUDIO_PLAY = "MLB At Bat : Android : GDA EPG : Play"
        const val TRACK_ACTION_AUDIO_STOP = "MLB At Bat : Android : GDA EPG : Stop"

        const val TRACK_ACTION_GAMEDAY_SCOUT = "MLB At Bat : Android : Settings : Gameday Scout : %s"
        const val TRACK_ACTION_LOOKIN = "MLB At Bat : Android : Live Look-In Click"
        const val TRACK_ACTION_GDA_EPG = "MLB At Bat : Android : GDA EPG : "

        const val TRACK_ACTION_VIDEO_PIP_CLOSE = "MLB At Bat : Android : PiP : Close"
        const val TRACK_ACTION_VIDEO_PIP_POP_IN = "MLB At Bat : Android : PiP : Pop-In"
        const val TRACK_ACTION_VIDEO_PIP_POP_OUT = "MLB At Bat : Android : PiP : Pop-Out"
        const val TRACK_ACTION_GAMEDAY_AD = "MLB At Bat : Android : Gameday : Interstitial Ad"
        const val TRACK_ACTION_DEEP_LINK = "MLB At Bat : Android : Deep Link App Launch"

        private const val TAG = "AdobeTracker"

        private const val PREF_KEY_TRACKING_CLUBID = "tracking_clubid"
        private const val SRC_CONSTANT = "src"
        private const val MLB_CONSTANT = "mlb"

        //Tracking Constants
        private const val TRACK_KEY_APP_VERSION = "app.version"
        /**
         * Every TRACK_KEY_ constant is private. By name they pair with the TRACK_VALUE_ constants
         * below, for example "cell.wifi" with TRACK_VALUE_NETWORK_WIFI or
         * TRACK_VALUE_NETWORK_MOBILE. The key text mixes dots, underscores and capitals
         * ("hideScoresOnOff", "cross_appOther", "Deep.Link.View"), and nothing here normalises it,
         * so copy each literal unchanged.
         */
        private const val TRACK_KEY_PLAYER_ID = "player.id"
        private const val TRACK_KEY_NETWORK_TYPE = "cell.wifi"
        private const val TRACK_KEY_VIDEO_CONTENT_ID = "video.contentid"
        private const val TRACK_KEY_VIDEO_TITLE = "video.title"
        private const val TRACK_KEY_LANGUAGE = "status.settingslanguage"
        private const val TRACK_KEY_IPID_MLBAM = "ipid.mlbam"
        private const val TRACK_KEY_GOOGLE_ADVERTISING_ID = "advertisingid"
        private const val TRACK_KEY_MLBN_TITLE = "title"
        private const val TRACK_KEY_MLBN_CONTENTID = "contentid"
        private const val TRACK_KEY_TEAM_TRAFFIC = "team.traffic"
        private const val TRACK_KEY_USER_FAVORITE_TEAMS = "user.favoriteTeams"
        private const val TRACK_KEY_ENTITLEMENTS = "entitlements"
        private const val TRACK_KEY_FEATURES = "features"
        private const val TRACK_KEY_USER_SETTINGS = "user.settings"
        private const val TRACK_KEY_SPONSORS = "sponsors"
        private const val TRACK_KEY_CMS_BANNER_URL = "url.override"
        private const val TRACK_KEY_MAC_ADDRESS_ONE = "macaddress.1"
        private const val TRACK_KEY_MAC_ADDRESS_TWO = "macaddress.2"
        private const val TRACK_KEY_DEVICE_ID = "device.id"
        private const val TRACK_KEY_ZIP = "zip"
        private const val TRACK_KEY_GAME_PK = "game.pk"
        private const val TRACK_KEY_LIVE_DATA = "live.data"
        private const val TRACK_KEY_INNING_STATE = "inning.state"
        private const val TRACK_KEY_INTERNAL_SEARCH_TERM = "internalsearch.term"
        private const val TRACK_KEY_FGOTW_CLICK = "events.fgowClick"

        /**
         * By name, hideScoresOnOff pairs with TRACK_VALUE_HIDE_SCORES_ON/OFF and
         * rootIMSModuleOnOff with TRACK_VALUE_IMS_MODULE_ON/OFF.
         */
        private const val TRACK_KEY_AUDIO_FEED = "audio.feed"
        private const val TRACK_KEY_HIDE_SCORES = "hideScoresOnOff"
        private const val TRACK_KEY_IMS_MODULE_SHOWN = "rootIMSModuleOnOff"
        private const val TRACK_KEY_IMS_VIDEO = "rootIMSstream"
        private const val TRACK_KEY_CROSS_APP = "cross_appOther"
        private const val TRACK_KEY_USER_PHONE_NETWORK_COUNTRY = "user.phoneNetworkCountry"
        private const val TRACK_KEY_USER_LOCALE = "user.locale"

        private const val TRACK_KEY_ARTICLE_CONTENT_ID = "article.contentid"
        private const val TRACK_KEY_ARTICLE_HEADLINE = "article.headline"
        private const val TRACK_KEY_ARTICLE_AUTHOR = "article.author"
        private const val TRACK_KEY_CLICK_CONTENT_ID = "click.contentid"
        private const val TRACK_KEY_CLICK_HEADLINE = "click.headline"
        private const val TRACK_KEY_CLICK_AUTHOR = "click.author"
        private const val TRACK_KEY_OPERATING_SYSTEM = "operating.system"
        private const val TRACK_KEY_TIME_STAMP = "time.stamp"
        private const val TRACK_KEY_VENDOR = "vendor"
        private const val TRACK_KEY_ACCESSIBILITY = "accessibility"
        private const val TRACK_KEY_DEEP_LINK_VIEW = "Deep.Link.View"
        private const val TRACK_KEY_DEEP_LINK_URL = "Deep.Link.URL"
        private const val TRACK_KEY_DEEP_LINK_REFERER = "Deep.Link.Referer"

        /**
         * Values are plain strings compared by exact text.
         */
        private const val TRACK_VALUE_NETWORK_WIFI = "wifi"
        private const val TRACK_VALUE_NETWORK_MOBILE = "mobile"
        /**
         * "ON"/"OFF" and the lowercase "on"/"off" two lines below are different strings, so they
         * cannot stand in for each other.
         */
        private const val TRACK_VALUE_ON = "ON"
        private const val TRACK_VALUE_OFF = "OFF"
        private const val TRACK_VALUE_IMS_MODULE_ON = "on"
        private const val TRACK_VALUE_IMS_MODULE_OFF = "off"
        /**
         * The four-character text "null", a non-null String, not a Kotlin null reference.
         */
        private const val TRACK_VALUE_NULL = "null"
        /**
         * Two-value pairs follow, matched by name to live.data, vendor and accessibility.
         */
        private const val TRACK_VALUE_LIVE_DATA_LIVE = "Live"
        private const val TRACK_VALUE_LIVE_DATA_NO = "No"
        private const val TRACK_VALUE_VENDOR_AMAZON = "Amazon"
        private const val TRACK_VALUE_VENDOR_GOOGLE = "Google Play"
        private const val TRACK_VALUE_ACCESSIBILITY_ON = "AccessibilityOn"
        private const val TRACK_VALUE_ACCESSIBILITY_OFF = "NoAccessibility"
        /**
         * Named to match the entitlements, features and sponsors keys. TRACK_VALUE_NO_APPS has no
         * key of matching name here.
         */
        private const val TRACK_VALUE_NO_ENTITLEMENTS = "NoEntitlements"
        private const val TRACK_VALUE_NO_FEATURES = "NoFeatures"
        private const val TRACK_VALUE_NO_SPONSORS = "NoSponsors"
        private const val TRACK_VALUE_NO_APPS = "NoApps"
        private const val TRACK_VALUE_HIDE_SCORES_ON = "hideScoresOn"
        private const val TRACK_VALUE_HIDE_SCORES_OFF = "hideScoresOff"

        /**
         * Overlay pieces carry no prefix. They only become full names once placed inside a
         * template such as TRACK_ACTION_VIEW_VIDEO_OVERLAY.
         */
        private const val TRACK_ACTION_OVERLAY_CLOSED_CAPTION_ON = "Header CC Toggle On"
        private const val TRACK_ACTION_OVERLAY_CLOSED_CAPTION_OFF = "Header CC Toggle Off"
        private const val TRACK_ACTION_OVERLAY_FEED_CHANGE_CLICK = "Header Change Feed Click"
        private const val EMPTY_STRING = ""

        //AskAtBat Contextual Search
        const val ASK_AT_BAT_SEARCH_QUERY = "askAtBat.searchQuery"
    }
}
