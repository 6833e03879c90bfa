// Plain stand-in for the store billing client (no store here): it lists each sku the app asks for as
// a product with no price that is not purchased, holds no purchases, so every user is unpaid, and
// refuses a purchase.
package mlb.atbat.util

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mlb.atbat.domain.enumerable.PurchaseState
import mlb.atbat.domain.exception.BillingException
import mlb.atbat.domain.model.Product
import mlb.atbat.domain.model.Purchase
import mlb.atbat.domain.model.PurchaseResult
import org.joda.time.DateTime

class UnpaidBillingUtils : BillingUtils {
    override var skus: Set<String> = emptySet()
    override val receiptSource: String = "none"
    override val purchaseResultFlow: StateFlow<PurchaseResult> =
        MutableStateFlow(PurchaseResult(Purchase("", "", "", PurchaseState.UNKNOWN)))
    override val onTransactionComplete: MutableList<suspend () -> Unit> = mutableListOf()

    override fun disconnectBillingClient() {}

    override suspend fun connectBillingClient(): Boolean = false

    override suspend fun fetchProducts(): List<Product> = skus.map { Product(it, it, "", false) }

    override suspend fun purchaseProduct(activity: Activity, product: Product) =
        throw BillingException.ProductPurchaseError("No store to buy ${product.sku} from")

    override suspend fun getActivePurchases(date: DateTime?): List<Purchase> = emptyList()

    override suspend fun getFulfilledPurchases(filterByOwner: Boolean): List<Purchase> = emptyList()

    override suspend fun getLinkablePurchases(): List<Purchase> = emptyList()

    override suspend fun getRestorablePurchases(): List<Purchase> = emptyList()

    override suspend fun linkPurchases(purchases: List<Purchase>) {}

    override suspend fun fulfillPurchases(purchases: List<Purchase>) {}
}
