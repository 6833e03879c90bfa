/*
 * Bundles an mbox name, a team and optional user identifiers for a paywall request.
 */
package mlb.atbat.data.model

import mlb.atbat.domain.model.UserIdentifiers

data class TargetPaywallRequest(
    val mbox: String,
    val team: String,
    val userIdentifiers: UserIdentifiers?
)
