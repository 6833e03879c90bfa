/*
 * Button text, background and border colors; each is nullable with no default.
 */
package mlb.atbat.domain.model

data class PaywallButtonStyle(
    val textColor: String?,
    val backgroundColor: String?,
    val borderColor: String?
)
