/*
 * Declares the in-app billing contract: fetching products, buying one from an Activity, and
 * querying, fulfilling, restoring and linking purchases. Purchase outcomes are exposed through
 * purchaseResultFlow. Suspend callbacks can be registered with addTransactionObserver and read
 * back through onTransactionComplete.
 */
package mlb.atbat.domain.repository

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow
import mlb.atbat.domain.exception.BillingException
import mlb.atbat.domain.model.Product
import mlb.atbat.domain.model.Purchase
import mlb.atbat.domain.model.PurchaseResult
import org.joda.time.DateTime

interface BillingRepository {
    /**
     * As a StateFlow, it always holds a current PurchaseResult, so a new collector gets the latest
     * value as soon as it subscribes.
     */
    val purchaseResultFlow: StateFlow<PurchaseResult>
    val receiptSource: String
    var skus: Set<String>
    val onTransactionComplete: List<suspend () -> Unit>

    fun addTransactionObserver(observer: suspend () -> Unit)

    @Throws(BillingException::class)
    suspend fun fetchProducts(): List<Product>

    @Throws(BillingException::class)
    suspend fun fulfillPurchases(purchases: List<Purchase>)

    @Throws(BillingException::class)
    suspend fun getActivePurchases(date: DateTime): List<Purchase>

    /**
     * The only purchase query here that takes an argument other than a date.
     */
    suspend fun getFulfilledPurchases(filterByOwner: Boolean): List<Purchase>

    suspend fun getLinkablePurchases(): List<Purchase>

    @Throws(BillingException::class)
    suspend fun getRestorablePurchases(): List<Purchase>

    @Throws(BillingException::class)
    suspend fun linkPurchases(purchases: List<Purchase>)

    @Throws(BillingException::class)
    suspend fun purchaseProduct(activity: Activity, product: Product)
}
