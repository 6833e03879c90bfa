package mlb.atbat.data.config

import kotlinx.serialization.Serializable

/**
 * A missing "contexts" key decodes to an empty list, not an error.
 */
@Serializable
data class TopNavBarConfig(val contexts: List<TopNavBarContext> = listOf())
