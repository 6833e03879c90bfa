/*
 * Highlight kinds, each with a slug that is empty for VOD; requiresAuth returns true only for SVOD
 * and SLIVE.
 */
package mlb.atbat.domain.enumerable

enum class HighlightType(val slug: String) {
    VOD(""),
    SVOD("svod"),
    SLIVE("slive"),
    ADHOC("ad-hoc-stream");

    companion object {
        fun requiresAuth(highlightType: HighlightType): Boolean {
            return highlightType == SVOD || highlightType == SLIVE
        }
    }
}
