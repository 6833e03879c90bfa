/*
 * Describes one paywall section as an immutable value in which every field has a default, so a
 * section can be built from partial data. A section can contain child sections through
 * paywallSections, which gives a tree of sections. displayType is chosen from the SectionType
 * values below and defaults to UNKNOWN.
 */
package mlb.atbat.domain.model

data class PaywallSection(
    val title: String = "",
    val subText: String? = null,
    val description: String? = null,
    val background: PaywallBackground? = null,
    val displayType: SectionType? = SectionType.UNKNOWN,
    val buttons: List<PaywallButton> = listOf(),
    val badge: PaywallBadge? = null,
    val product: PaywallProduct? = null,
    val sectionSize: PaywallSectionSize? = null,
    val paywallGroupOffer: String? = null,
    val paywallSections: List<PaywallSection>? = null,
    val errorText: String? = null
) {
    enum class SectionType {
        CARD,
        HERO,
        BLACKOUT_INFORMATION,
        BLACKOUT_CHECKER,
        PAYWALL_CHIN,
        GROUP_SECTION,
        HORIZONTAL,
        VERTICAL,
        UNKNOWN;

        companion object {
            /**
             * Matching is exact and case-sensitive, so "Card" gives UNKNOWN. Both "list" and
             * "horizontal" give HORIZONTAL, and null or any other text gives UNKNOWN.
             */
            fun fromString(type: String?): SectionType = when (type) {
                "card" -> CARD
                "hero" -> HERO
                "blackout_checker" -> BLACKOUT_CHECKER
                "blackout_information" -> BLACKOUT_INFORMATION
                "paywall_chin" -> PAYWALL_CHIN
                "group_section" -> GROUP_SECTION
                "vertical" -> VERTICAL
                "list" -> HORIZONTAL
                "horizontal" -> HORIZONTAL
                else -> UNKNOWN
            }
        }
    }
}
