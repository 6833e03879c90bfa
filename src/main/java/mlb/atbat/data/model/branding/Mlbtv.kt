/*
 * Nested section of the branding payload; both fields default to null when absent.
 */
package mlb.atbat.data.model.branding

import kotlinx.serialization.Serializable

@Serializable
data class Mlbtv(
    val gettingStarted: BrandingResponseTemplateUrl? = null,
    val welcome: Welcome? = null,
)
