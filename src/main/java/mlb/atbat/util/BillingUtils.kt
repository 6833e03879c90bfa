/*
 * Declares the in-app billing contract. It covers connecting and disconnecting a billing client,
 * loading products, starting a purchase from an Activity, listing purchases by state, and linking
 * or fulfilling them. Purchase outcomes are exposed through a StateFlow.
 */
package mlb.atbat.util

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow
import mlb.atbat.domain.exception.BillingException
import mlb.atbat.domain.model.Product
import mlb.atbat.domain.model.Purchase
import mlb.atbat.domain.model.PurchaseResult
import org.joda.time.DateTime

interface BillingUtils {

    var skus: Set<String>
    val receiptSource: String

    val purchaseResultFlow: StateFlow<PurchaseResult>

    fun disconnectBillingClient()
    @Throws(BillingException::class)
    suspend fun connectBillingClient(): Boolean

    @Throws(BillingException::class)
    suspend fun fetchProducts(): List<Product>
    @Throws(BillingException::class)
    suspend fun purchaseProduct(activity: Activity, product: Product)

    @Throws(BillingException::class)
    suspend fun getActivePurchases(date: DateTime?): List<Purchase>
    suspend fun getFulfilledPurchases(filterByOwner: Boolean): List<Purchase>
    suspend fun getLinkablePurchases(): List<Purchase>
    @Throws(BillingException::class)
    suspend fun getRestorablePurchases(): List<Purchase>

    @Throws(BillingException::class)
    suspend fun linkPurchases(purchases: List<Purchase>)
    @Throws(BillingException::class)
    suspend fun fulfillPurchases(purchases: List<Purchase>)
    val onTransactionComplete: MutableList<suspend () -> Unit>
}
