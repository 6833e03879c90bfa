/*
 * Loads the paywall for an mbox and an optional team. It builds a paywall context from the team
 * and sends it, with the current user identifiers, to the paywall repository on the IO dispatcher.
 */
package mlb.atbat.usecase.billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mlb.atbat.domain.model.Paywall
import mlb.atbat.domain.model.PaywallContext
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.repository.PaywallRepository
import mlb.atbat.usecase.CurrentIdentifiersUseCase

class GetPaywallForTeamUseCase(
    val paywallRepository: PaywallRepository,
    val userIdentifiers: CurrentIdentifiersUseCase
) {
    suspend operator fun invoke(mbox: String, team: Team?): Paywall {
        // Without a team, fall back to a league-wide team
        val context = PaywallContext(team ?: Team(abbreviation = "mlb"))
        // Both the identifier lookup and the repository call run inside this IO context, and the
        // caller suspends until the paywall returns.
        return withContext(Dispatchers.IO) {
            paywallRepository.getPaywall(mbox, context, userIdentifiers())
        }
    }
}
