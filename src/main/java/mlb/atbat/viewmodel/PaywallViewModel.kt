/*
 * Backs a paywall screen: assigning mbox starts a switchMap that reloads the paywall each time the
 * favorite-team flow emits, and any zip code on the paywall triggers a blackout lookup. Purchases
 * run on IO by collecting the purchase-result flow and starting the purchase from onStart,
 * filtered to the chosen sku. Loading, purchase and restore failures all post to the shared
 * paywallError, while one-shot outcomes use LiveEvent.
 */
package mlb.atbat.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import mlb.atbat.domain.enumerable.PurchaseState
import mlb.atbat.domain.exception.BillingException
import mlb.atbat.domain.model.Paywall
import mlb.atbat.domain.model.Product
import mlb.atbat.domain.model.Team
import mlb.atbat.usecase.FavoriteTeams
import mlb.atbat.usecase.GetTeamBlackOutsForZipCodeUseCase
import mlb.atbat.usecase.UserState
import mlb.atbat.usecase.billing.FulfillPurchasesUseCase
import mlb.atbat.usecase.billing.GetPaywallForTeamUseCase
import mlb.atbat.usecase.billing.GetPurchaseResultFlowUseCase
import mlb.atbat.usecase.billing.GetRestorablePurchasesUseCase
import mlb.atbat.usecase.billing.PurchaseProductUseCase
import timber.log.Timber

class PaywallViewModel(
    private val getPaywallForTeam: GetPaywallForTeamUseCase,
    private val favoriteTeams: FavoriteTeams,
    private val purchaseProduct: PurchaseProductUseCase,
    private val fulfillPurchases: FulfillPurchasesUseCase,
    private val getRestorablePurchases: GetRestorablePurchasesUseCase,
    private val getPurchaseResultFlow: GetPurchaseResultFlowUseCase,
    private val getUserState: UserState,
    val paywallContextAll: String,
    private val getBlackedOutTeams: GetTeamBlackOutsForZipCodeUseCase
) : ViewModel() {

    var purchasedProduct: Product? = null

    var mbox: String = ""
        set(value) {
            // Every assignment pushes the value into _mbox, so the switchMap below builds a new
            // paywall block for it; the property's initial empty value does not go through this
            // setter and loads nothing.
            _mbox.value = value
            field = value
        }

    private val _mbox = MutableLiveData<String>()

    /**
     * Nothing loads until mbox is first set, and the builder runs in the viewModelScope context,
     * so collection cannot outlive the ViewModel.
     */
    private val _paywall: LiveData<Paywall> =
        _mbox.switchMap { mbox ->
            liveData(viewModelScope.coroutineContext) {
                // Uses the first favorite team for each emission, for example favorites [A, B]
                // load the paywall for A, and an empty list falls back to MLB_TEAM.
                favoriteTeams.getFlow()
                    .map { getPaywallForTeam(mbox, it.firstOrNull() ?: MLB_TEAM) }
                    .catch { _paywallError.postValue(it) }
                    .collect {
                        // The blackout lookup is started before the paywall is emitted, and its
                        // result arrives separately through blackedOutTeams.
                        it.zipCode?.let { zipCode -> checkZipCode(zipCode) }
                        emit(it)
                    }
            }
        }

    val paywall: LiveData<Paywall> = _paywall

    val purchaseComplete = LiveEvent<Unit>()

    private val _paywallError = MutableLiveData<Throwable>()
    val paywallError: LiveData<Throwable> = _paywallError

    val noPurchasesFound = LiveEvent<Boolean>()
    val jumpToOffers = LiveEvent<Boolean>()

    private val _blackedOutTeams = MutableLiveData<Result<List<Team>>>()
    val blackedOutTeams: LiveData<Result<List<Team>>> = _blackedOutTeams

    /**
     * A null product does nothing.
     */
    fun purchase(activity: Activity, product: Product?) {
        viewModelScope.launch(Dispatchers.IO) {
            product?.let { prod ->
                getPurchaseResultFlow()
                    .onStart { purchaseProduct(activity, product) }
                    .filterNotNull()
                    .filter { it.purchase.sku == prod.sku }
                    .catch {
                        Timber.e(it, "Purchase attempt failed - sku=${prod.sku}")
                        _paywallError.postValue(it)
                        // Cancels the launched coroutine, which is what stops collection.
                        cancel()
                    }
                    .collect { purchaseResult ->
                        when {
                            // An error result is reported and ends the wait.
                            purchaseResult.error != null -> {
                                Timber.e(
                                    purchaseResult.error,
                                    "Purchase attempt failed - ${purchaseResult.purchase}"
                                )
                                purchaseResult.error?.let { error ->
                                    _paywallError.postValue(error)
                                }
                                cancel()
                            }
                            // Only a FULFILLED result counts as success; any other state keeps
                            // collecting until one of these two branches cancels.
                            purchaseResult.purchase.state == PurchaseState.FULFILLED -> {
                                Timber.i("Purchase complete - sku=${purchaseResult.purchase.sku}")
                                // Set before purchaseComplete fires, so observers can read which
                                // product was bought.
                                purchasedProduct = product
                                purchaseComplete.postValue(Unit)
                                cancel()
                            }
                            else -> {}
                        }
                    }
            }
        }
    }

    fun restorePurchases() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val purchasesToRestore = getRestorablePurchases()
                when {
                    // An empty list is reported through noPurchasesFound rather than as an error.
                    purchasesToRestore.isNotEmpty() -> {
                        fulfillPurchases(purchasesToRestore)
                    }
                    else -> noPurchasesFound.postValue(true)
                }
            } catch (e: BillingException) {
                Timber.e(e, "Restore Purchases Failed")
                // Only BillingException is caught and reported here.
                _paywallError.postValue(e)
            }
        }
    }

    fun isUserLoggedIn(): Boolean {
        return getUserState.isLoggedIn()
    }

    /**
     * Runs the lookup on IO, then sets the value on the main thread so observers get it without
     * posting.
     */
    fun checkZipCode(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val teams = getBlackedOutTeams(code)
            withContext(Dispatchers.Main) {
                _blackedOutTeams.value = teams
            }
        }
    }

    companion object {

        private const val MLB = "mlb"

        // Used when the user has no favorite team
        private val MLB_TEAM = Team(
            abbreviation = MLB
        )
    }
}
