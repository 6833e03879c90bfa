/*
 * Links every purchase that the billing repository reports as linkable, or logs and returns when
 * there are none.
 */
package mlb.atbat.usecase.billing

import mlb.atbat.domain.exception.BillingException
import mlb.atbat.domain.repository.BillingRepository
import timber.log.Timber

class LinkPurchasesUseCase(
    private val billingRepository: BillingRepository
) {
    @Throws(BillingException::class)
    suspend operator fun invoke() {
        // The list is fetched on each call, and this same list goes to linkPurchases, so any
        // purchase that appears in between is not linked.
        val purchasesToLink = billingRepository.getLinkablePurchases()
        if (purchasesToLink.isNotEmpty()) {
            billingRepository.linkPurchases(purchasesToLink)
        } else {
            Timber.d("No anonymous purchases are available for linking")
        }
    }
}
