/*
 * Restores purchases when an observed lifecycle resumes: it fetches restorable purchases and
 * passes them to fulfillment inside a coroutine, logging billing failures rather than rethrowing.
 */
package mlb.atbat.components

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import mlb.atbat.domain.exception.BillingException
import mlb.atbat.usecase.billing.FulfillPurchasesUseCase
import mlb.atbat.usecase.billing.GetRestorablePurchasesUseCase
import timber.log.Timber

@Suppress("unused")
class PurchasesComponent(
    private val scope: CoroutineScope = MainScope(),
    private val fulfillPurchasesUseCase: FulfillPurchasesUseCase,
    private val getRestorablePurchasesUseCase: GetRestorablePurchasesUseCase
) : LifecycleObserver {
    /**
     * Fires on every ON_RESUME of the registered owner, so fulfillment can run repeatedly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun fullfillPurchases() {
        scope.launch {
            try {
                fulfillPurchasesUseCase(getRestorablePurchasesUseCase())
            } catch (e: BillingException) {
                Timber.w(e, "Failed to restore purchases")
            }
        }
    }
}
