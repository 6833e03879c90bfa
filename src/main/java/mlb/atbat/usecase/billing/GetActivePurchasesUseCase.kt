/*
 * Fetches the purchases active at the current time, reading that time from the date-time
 * repository and passing it to the billing repository.
 */
package mlb.atbat.usecase.billing

import mlb.atbat.domain.exception.BillingException
import mlb.atbat.domain.model.Purchase
import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.domain.repository.DateTimeRepository

class GetActivePurchasesUseCase(
    private val billingRepository: BillingRepository,
    private val dateTimeRepository: DateTimeRepository
) {
    @Throws(BillingException::class)
    suspend operator fun invoke(): List<Purchase> {
        // now() is read on every call, so two calls can return different lists as time passes.
        return billingRepository.getActivePurchases(dateTimeRepository.now())
    }
}
