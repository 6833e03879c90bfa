/*
 * Implements the billing repository by forwarding every operation to the billing utility, which
 * owns the SKU set, the receipt source, the purchase result flow and the transaction observers.
 * Callers set skus before fetchProducts, because fetching compares the returned products against
 * that set. Only fetchProducts adds behaviour of its own, logging whether all requested SKUs were
 * returned.
 */
package mlb.atbat.data.repository

import android.app.Activity
import mlb.atbat.domain.exception.BillingException
import mlb.atbat.domain.model.Product
import mlb.atbat.domain.model.Purchase
import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.util.BillingUtils
import mlb.atbat.util.runtimeException
import org.joda.time.DateTime
import timber.log.Timber

class MarketBillingRepository(private val dataSource: BillingUtils) : BillingRepository {

    override val onTransactionComplete = dataSource.onTransactionComplete

    /**
     * Reads always come from the data source, so the backing field only mirrors the last assigned
     * value and is never returned.
     */
    override var skus: Set<String> = emptySet()
        get() = dataSource.skus
        set(value) {
            dataSource.skus = value
            field = value
        }

    /**
     * These getters re-read the data source on each access rather than caching it.
     */
    override val receiptSource get() = dataSource.receiptSource

    override val purchaseResultFlow get() = dataSource.purchaseResultFlow

    override fun addTransactionObserver(observer: suspend () -> Unit) {
        // Observers go straight into the data source's collection, so they share its lifetime with
        // other holders of that source.
        onTransactionComplete.add(observer)
    }

    @Throws(BillingException::class)
    override suspend fun fetchProducts(): List<Product> {
        val products = dataSource.fetchProducts()
        // Only counts are compared; with three SKUs set and two products returned, the log names
        // the SKU missing from the set difference, and the partial list is still returned.
        if (products.size != this.skus.size) {
            Timber.e(runtimeException("Error fetching products from ${dataSource.receiptSource}, missing products: ${this.skus - products.map { it.sku }}"))
        } else {
            Timber.i("All ${skus.size} skus requested were fetched.")
        }
        return products
    }

    @Throws(BillingException::class)
    override suspend fun purchaseProduct(activity: Activity, product: Product) =
        dataSource.purchaseProduct(activity, product)

    @Throws(BillingException::class)
    override suspend fun fulfillPurchases(purchases: List<Purchase>) =
        dataSource.fulfillPurchases(purchases)

    override suspend fun getFulfilledPurchases(filterByOwner: Boolean) =
        dataSource.getFulfilledPurchases(filterByOwner)

    @Throws(BillingException::class)
    override suspend fun linkPurchases(purchases: List<Purchase>) =
        dataSource.linkPurchases(purchases)

    override suspend fun getLinkablePurchases() =
        dataSource.getLinkablePurchases()

    @Throws(BillingException::class)
    override suspend fun getRestorablePurchases() = dataSource.getRestorablePurchases()

    @Throws(BillingException::class)
    override suspend fun getActivePurchases(date: DateTime) = dataSource.getActivePurchases(date)
}
