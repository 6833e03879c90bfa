/*
 * Declares a suspending paywall fetch by mbox string and paywall context; user identifiers default
 * to null.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.Paywall
import mlb.atbat.domain.model.PaywallContext
import mlb.atbat.domain.model.UserIdentifiers

interface PaywallRepository {
    suspend fun getPaywall(mbox : String, paywallContext: PaywallContext, userIdentifiers: UserIdentifiers? = null): Paywall
}
