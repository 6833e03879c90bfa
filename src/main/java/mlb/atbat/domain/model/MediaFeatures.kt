/*
 * Holds three media feature flags, each false unless set.
 */
package mlb.atbat.domain.model

data class MediaFeatures(
    val epg: Boolean = false,
    val featured: Boolean = false,
    val milestones: Boolean = false
) {
    companion object {
        /**
         * Preset with every flag enabled.
         */
        val ALL = MediaFeatures(epg = true, featured = true, milestones = true)
    }
}
