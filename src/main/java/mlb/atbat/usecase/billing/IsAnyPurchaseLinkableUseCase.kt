/*
 * Reports whether the billing repository has at least one linkable purchase, so an empty list
 * gives false.
 */
package mlb.atbat.usecase.billing

import mlb.atbat.domain.repository.BillingRepository

class IsAnyPurchaseLinkableUseCase(
    private val billingRepository: BillingRepository
) {
    suspend operator fun invoke(): Boolean {
        return billingRepository.getLinkablePurchases().isNotEmpty()
    }
}
