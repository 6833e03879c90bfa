/*
 * Exposes the billing repository's purchase result state flow, so collectors see the latest result
 * and each later one.
 */
package mlb.atbat.usecase.billing

import kotlinx.coroutines.flow.StateFlow
import mlb.atbat.domain.model.PurchaseResult
import mlb.atbat.domain.repository.BillingRepository

class GetPurchaseResultFlowUseCase(
    private val billingRepository: BillingRepository
) {
    /**
     * This is not suspending: it returns the repository's flow itself and starts no work.
     */
    operator fun invoke(): StateFlow<PurchaseResult> {
        return billingRepository.purchaseResultFlow
    }
}
