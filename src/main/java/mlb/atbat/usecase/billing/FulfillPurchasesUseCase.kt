/*
 * Sends a list of purchases to the billing repository for fulfillment, or only logs when the list
 * is empty.
 */
package mlb.atbat.usecase.billing

import mlb.atbat.domain.exception.BillingException
import mlb.atbat.domain.model.Purchase
import mlb.atbat.domain.repository.BillingRepository
import timber.log.Timber

class FulfillPurchasesUseCase(
    private val billingRepository: BillingRepository
) {
    @Throws(BillingException::class)
    suspend operator fun invoke(purchases: List<Purchase>) {
        // An empty list never reaches the repository. Repository failures reach the caller,
        // declared as BillingException.
        if (purchases.isNotEmpty()) {
            billingRepository.fulfillPurchases(purchases)
        } else {
            Timber.d("Skipping fulfillment since no purchases were provided")
        }
    }
}
