/*
 * Starts a purchase of one product through the billing repository, passing the given Activity
 * along unchanged.
 */
package mlb.atbat.usecase.billing

import android.app.Activity
import mlb.atbat.domain.exception.BillingException
import mlb.atbat.domain.model.Product
import mlb.atbat.domain.repository.BillingRepository

class PurchaseProductUseCase(
    private val billingRepository: BillingRepository
) {
    @Throws(BillingException::class)
    suspend operator fun invoke(activity: Activity, product: Product) {
        // Failures are declared as BillingException, and nothing here checks the product first.
        billingRepository.purchaseProduct(activity, product)
    }
}
