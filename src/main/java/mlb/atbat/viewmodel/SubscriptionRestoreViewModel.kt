/*
 * Restores purchases in the background and reports whether a logged-out user must create an
 * account. The returned LiveData starts false and becomes true only when fulfillment succeeds, no
 * user is logged in and some purchase is linkable.
 */
package mlb.atbat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mlb.atbat.domain.exception.BillingException
import mlb.atbat.usecase.UserState
import mlb.atbat.usecase.billing.FulfillPurchasesUseCase
import mlb.atbat.usecase.billing.GetRestorablePurchasesUseCase
import mlb.atbat.usecase.billing.IsAnyPurchaseLinkableUseCase
import timber.log.Timber

class SubscriptionRestoreViewModel(
    private val getRestorablePurchases: GetRestorablePurchasesUseCase,
    private val fulfillPurchases: FulfillPurchasesUseCase,
    private val isAnyPurchaseLinkable: IsAnyPurchaseLinkableUseCase,
    private val userState: UserState
) : ViewModel() {

    fun shouldForceAccountCreation(): LiveData<Boolean> {
        val response = MutableLiveData(false)
        viewModelScope.launch(context = Dispatchers.IO) {
            try {
                fulfillPurchases(getRestorablePurchases())
            } catch (e: BillingException) {
                Timber.w(e, "Failed to restore purchases")
                // If fulfillment fails, the login and linkable checks are skipped, so the result
                // stays false.
                return@launch
            }

            try {
                // A logged-in user is never forced to create an account, even when purchases are
                // linkable.
                if (userState.isLoggedIn()) {
                    return@launch
                }

                if (isAnyPurchaseLinkable()) {
                    // postValue is used because this runs on the IO dispatcher, not the main
                    // thread.
                    response.postValue(true)
                }
            } catch (e: BillingException) {
                Timber.w(e, "Failed to restore purchases")
            }
        }
        return response
    }
}
