/*
 * Maps paywall onboarding actions to analytics event names. Every case picks a label and expands
 * it through toClickEventNames. IAP and GroupSelected pass their caller-supplied strings through
 * unchanged, while the other cases use fixed labels.
 */
package mlb.atbat.domain.model.analytics

class PaywallOnboardingEvent(
    override val analyticsContext: AnalyticsContext,
    private val eventName: PaywallOnboardingEventName,
    override val eventData: Map<String, String> = mapOf(),
) : AnalyticsEvent() {
    /**
     * This is a getter, so buildEventName runs again on every read.
     */
    override val orderedEventNames: List<String>
        get() = buildEventName()

    /**
     * Adding a subclass makes the exhaustive when in buildEventName fail to compile until it is
     * given a label.
     */
    sealed class PaywallOnboardingEventName {
        data class IAP(val name: String) : PaywallOnboardingEventName()
        object Login : PaywallOnboardingEventName()
        object Skip : PaywallOnboardingEventName()
        object Restore : PaywallOnboardingEventName()
        object Purchased : PaywallOnboardingEventName()
        data class GroupSelected(val groupName: String) : PaywallOnboardingEventName()
        object JumpToOffers : PaywallOnboardingEventName()
        object Close : PaywallOnboardingEventName()
    }

    /**
     * Neither passthrough adds a prefix, so GroupSelected("Premium") produces the same label as
     * IAP("Premium").
     */
    private fun buildEventName(): List<String> = when (val event = eventName) {
        is PaywallOnboardingEventName.IAP -> event.name.toClickEventNames()
        is PaywallOnboardingEventName.Login -> "MLB Login".toClickEventNames()
        is PaywallOnboardingEventName.Skip -> "Continue to Free App".toClickEventNames()
        is PaywallOnboardingEventName.Restore -> "Restore".toClickEventNames()
        is PaywallOnboardingEventName.Purchased -> "Purchase Confirmation".toClickEventNames()
        is PaywallOnboardingEventName.GroupSelected -> event.groupName.toClickEventNames()
        is PaywallOnboardingEventName.JumpToOffers -> "Jump To Offers".toClickEventNames()
        is PaywallOnboardingEventName.Close -> "Close".toClickEventNames()
    }
}
