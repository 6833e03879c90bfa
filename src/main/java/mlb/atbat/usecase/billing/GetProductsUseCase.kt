/*
 * Returns the product list fetched by the billing repository, with failures declared as
 * BillingException.
 */
package mlb.atbat.usecase.billing

import mlb.atbat.domain.exception.BillingException
import mlb.atbat.domain.model.Product
import mlb.atbat.domain.repository.BillingRepository

class GetProductsUseCase(
    private val billingRepository: BillingRepository
) {
    @Throws(BillingException::class)
    suspend operator fun invoke(): List<Product> {
        // Each call fetches again, and nothing is cached here.
        return billingRepository.fetchProducts()
    }
}
