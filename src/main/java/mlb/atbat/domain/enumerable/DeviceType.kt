/*
 * fromString compares text with constant names (not displayableName), ignoring case, so "Tv" gives
 * TV, while null or unmatched text gives UNKNOWN.
 */
package mlb.atbat.domain.enumerable

enum class DeviceType(val displayableName: String) {
    MOBILE("mobile"),
    TABLET("tablet"),
    TV("tv"),
    UNKNOWN("unknown");

    companion object {
        fun fromString(type: String?): DeviceType {
            for (value in values()) {
                if (value.name.equals(type, true)) return value
            }
            return UNKNOWN
        }
    }
}
