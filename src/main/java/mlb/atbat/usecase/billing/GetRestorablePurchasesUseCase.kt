/*
 * Returns the purchases that the billing repository reports as restorable, with failures declared
 * as BillingException.
 */
package mlb.atbat.usecase.billing

import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.domain.exception.BillingException
import mlb.atbat.domain.model.Purchase
import mlb.atbat.domain.repository.BillingRepository

@OpenForTesting
class GetRestorablePurchasesUseCase(
    private val billingRepository: BillingRepository
) {
    @Throws(BillingException::class)
    suspend operator fun invoke(): List<Purchase> {
        // The result is passed through directly, and no filtering happens here.
        return billingRepository.getRestorablePurchases()
    }
}
