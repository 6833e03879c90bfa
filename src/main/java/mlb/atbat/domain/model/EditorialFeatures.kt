/*
 * Flags for kinds of editorial content; each defaults to false, and ALL turns every one on.
 */
package mlb.atbat.domain.model

data class EditorialFeatures(
    val articles: Boolean = false,
    val preview: Boolean = false,
    val recap: Boolean = false,
    val wrap: Boolean = false
) {
    companion object {
        val ALL = EditorialFeatures(true, true, true, true)
    }
}
