/*
 * Wraps an analytics context, caller-supplied event data (empty by default) and one of four sealed
 * WelcomeEventName choices, whose fixed label is passed to toClickEventNames to produce the event
 * names on each read.
 */
package mlb.atbat.domain.model.analytics

internal class WelcomeEvent(
    override val analyticsContext: AnalyticsContext,
    private val eventName: WelcomeEventName,
    override val eventData: Map<String, String> = mapOf()
): AnalyticsEvent() {

    sealed class WelcomeEventName {
        object LogIn: WelcomeEventName()
        object SignUp: WelcomeEventName()
        object ContinueWithMLB: WelcomeEventName()
        object Skip: WelcomeEventName()
    }

    override val orderedEventNames: List<String>
        get() = buildEventName()

    /**
     * The when is used as an expression over a sealed class, so adding a WelcomeEventName subtype
     * will not compile until it gets a label here.
     */
    private fun buildEventName(): List<String> {
        return when (eventName) {
            WelcomeEventName.ContinueWithMLB -> "Continue with MLB".toClickEventNames()
            WelcomeEventName.LogIn -> "Log In".toClickEventNames()
            WelcomeEventName.SignUp -> "Sign Up".toClickEventNames()
            WelcomeEventName.Skip -> "Skip".toClickEventNames()
        }
    }

}
