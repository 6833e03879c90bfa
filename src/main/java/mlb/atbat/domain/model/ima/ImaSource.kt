/*
 * Ad sources whose imaName becomes a path segment in ImaAdUnit paths.
 */
package mlb.atbat.domain.model.ima

enum class ImaSource(val imaName: String) {
    ARTICLES("articles"),
    FEED("feed"),
    GAMEDAY("gameday"),
    SCOREBOARD("scoreboard"),
    SUMMARY("summary"),
    VIDEO_HUB("video_hub"),
    WRAP("wrap")
}
