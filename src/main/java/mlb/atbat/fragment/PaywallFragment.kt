/*
 * Shows a paywall as a Compose screen, either inside a bottom sheet dialog or as a plain
 * navigation destination, and turns its button taps into purchase, restore, login, skip or
 * jump-to-offers actions. PaywallViewModel supplies the paywall content, blackout teams, purchase
 * results and errors as LiveData. The fragment observes these and responds by closing itself,
 * opening the connect-account flow or showing a toast. User actions and the screen view are
 * reported through the activity-scoped AnalyticsViewModel, with a context built from the selected
 * group. How the paywall closes depends on whether a dialog exists.
 */
package mlb.atbat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mlb.atbat.composables.MlbTheme
import mlb.atbat.composables.screens.LoadingScreen
import mlb.atbat.composables.screens.Paywall
import mlb.atbat.domain.model.PaywallButton
import mlb.atbat.domain.model.PaywallButtonAction
import mlb.atbat.domain.model.PaywallSection
import mlb.atbat.domain.model.analytics.AnalyticsContext
import mlb.atbat.domain.model.analytics.PaywallOnboardingEvent
import mlb.atbat.uicomponents.MobileNavigationDirections
import mlb.atbat.uicomponents.R
import mlb.atbat.util.hideToolBar
import mlb.atbat.util.observeOnce
import mlb.atbat.util.popToOrNavigate
import mlb.atbat.util.runtimeException
import mlb.atbat.viewmodel.AnalyticsViewModel
import mlb.atbat.viewmodel.PaywallViewModel
import mlb.atbat.viewmodel.observeAsMutableState
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PaywallFragment : BottomSheetDialogFragment() {

    val paywallViewModel: PaywallViewModel by viewModel()
    val analyticsViewModel: AnalyticsViewModel by activityViewModel()
    private val args: PaywallFragmentArgs by navArgs()
    /**
     * Stays blank until the user picks a group in the paywall. It decides the analytics group and
     * whether the state event in onViewCreated must wait for paywall data.
     */
    var selectedGroup: String = ""
    /**
     * Resolved on first use from the back stack entry below the current one. Falls back to the
     * mobile_navigation graph id when there is no previous entry.
     */
    private val nextDestinationId by lazy {
        val previousBackStackEntry = findNavController().previousBackStackEntry
        val destination = previousBackStackEntry?.destination
        return@lazy destination?.id ?: R.id.mobile_navigation
    }

    /**
     * As a dialog, dismissing is enough. Otherwise it pops back to nextDestinationId and keeps
     * that destination on the stack, because inclusive is false.
     */
    val closePayWall: () -> Unit =  {
        if (dialog != null) {
            dialog?.dismiss()
        } else {
            findNavController().popToOrNavigate(nextDestinationId, false)
        }
    }

    /**
     * Each branch runs its side effect and yields the analytics event name. Unknown actions show
     * the button label as a toast, log an error and yield null, so nothing is tracked for them.
     */
    val onPaywallButtonClick: (PaywallButton) -> Unit = onButtonClick@{ button ->
        val analyticsPaywallEvent: PaywallOnboardingEvent.PaywallOnboardingEventName? = when (button.action) {
            PaywallButtonAction.IAP -> {
                val actionEvent = PaywallOnboardingEvent.PaywallOnboardingEventName.IAP(button.label)
                // The IAP event is tracked as soon as the purchase starts. Its outcome arrives
                // later through purchaseComplete.
                paywallViewModel.purchase(requireActivity(), button.product)
                actionEvent
            }
            PaywallButtonAction.LOGIN -> {
                navigateToLogin()
                PaywallOnboardingEvent.PaywallOnboardingEventName.Login
            }
            PaywallButtonAction.RESTORE -> {
                paywallViewModel.restorePurchases()
                PaywallOnboardingEvent.PaywallOnboardingEventName.Restore
            }
            PaywallButtonAction.SKIP -> {
                closePayWall()
                PaywallOnboardingEvent.PaywallOnboardingEventName.Skip // track skip event after closePayWall()
            }
            PaywallButtonAction.JTO -> {
                // postValue is safe from any thread. The composable reads this flag through
                // showJumpToOffers.
                paywallViewModel.jumpToOffers.postValue(true)
                PaywallOnboardingEvent.PaywallOnboardingEventName.JumpToOffers
            }
            else -> {
                context?.let {
                    Toast.makeText(it, button.label, Toast.LENGTH_SHORT).show()
                }
                Timber.e(runtimeException("Unhandled paywall type: ${button.action}"))
                null
            }
        }

        analyticsPaywallEvent?.let {
            val event = PaywallOnboardingEvent(getCurrentAnalyticsContext(), it)
            analyticsViewModel.trackActionEvent(event)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        paywallViewModel.mbox = buildMbox()
        composeView.setContent {
            MlbTheme {
                val showJumpToOffers = paywallViewModel.jumpToOffers.observeAsMutableState(initialValue = false)
                val paywallLiveData = paywallViewModel.paywall.observeAsState()
                // The initial success with an empty list means the Paywall always receives a
                // result, even before any blackout check has run.
                val blackoutTeamsLiveData = paywallViewModel.blackedOutTeams.observeAsState(Result.success(emptyList()))
                // LoadingScreen is shown until the paywall LiveData emits a non-null value.
                paywallLiveData.value?.let {
                    Paywall(it,
                        onPaywallButtonClick,
                        {
                            // The Close event is tracked before closePayWall runs, so it is
                            // recorded while the fragment is still showing.
                            analyticsViewModel.trackActionEvent(
                                PaywallOnboardingEvent(
                                    getCurrentAnalyticsContext(),
                                    PaywallOnboardingEvent.PaywallOnboardingEventName.Close
                                )
                            )
                            closePayWall()
                        },
                        showJumpToOffers,
                        blackoutTeamsLiveData.value,
                        {
                            paywallViewModel.checkZipCode(it)
                        },
                        {
                            // Later analytics contexts use this group instead of the first group
                            // section.
                            selectedGroup = it
                            analyticsViewModel.trackActionEvent(PaywallOnboardingEvent(getCurrentAnalyticsContext() , PaywallOnboardingEvent.PaywallOnboardingEventName.GroupSelected(selectedGroup)))
                        })
                } ?: LoadingScreen()
            }
        }
        return composeView
    }

    private fun buildMbox() = paywallViewModel.paywallContextAll

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The login screen reports back through this entry's saved state under
        // "login_was_successful". Any emitted value closes the paywall, whether it is true or
        // false.
        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        savedStateHandle?.getLiveData<Boolean>("login_was_successful")?.observe(viewLifecycleOwner) {
            closePayWall()
        }

        // With no group chosen, the state event waits for the first paywall emission so
        // getCurrentAnalyticsContext can read a group section from it. With a group already
        // chosen, it is tracked right away.
        if (selectedGroup.isBlank()) {
            paywallViewModel.paywall.observeOnce {
                analyticsViewModel.trackStateEvent(getCurrentAnalyticsContext())
            }
        } else {
            analyticsViewModel.trackStateEvent(getCurrentAnalyticsContext())
        }

        activity?.let {
            it.hideToolBar()
        }

        paywallViewModel.noPurchasesFound.observe(viewLifecycleOwner) {
            if (it == true) {
                // Resetting to false stops the toast from reappearing when the observer is
                // attached again.
                paywallViewModel.noPurchasesFound.value = false
                Toast.makeText(context, "No purchases found.", Toast.LENGTH_SHORT).show()
            }
        }

        paywallViewModel.purchaseComplete.observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Main) {
                // The login check runs on Dispatchers.Default. The navigation that follows happens
                // back on Main.
                val isLoggedIn = withContext(Dispatchers.Default) { paywallViewModel.isUserLoggedIn() }
                if (isLoggedIn) {
                    closePayWall()
                } else {
                    launchConnectFlow()
                }
            }

            // The sku and the price each fall back to "UNKNOWN" when purchasedProduct or that
            // field is null.
            analyticsViewModel.trackActionEvent(PaywallOnboardingEvent(getCurrentAnalyticsContext(),

            PaywallOnboardingEvent.PaywallOnboardingEventName.Purchased,
                    mapOf(
                            "product.sku" to (paywallViewModel.purchasedProduct?.sku ?: "UNKNOWN"),
                            "product.price" to (paywallViewModel.purchasedProduct?.price ?: "UNKNOWN")
                    )
            ))
        }

        // Any error emission shows a generic message and closes the paywall.
        paywallViewModel.paywallError.observe(viewLifecycleOwner) {
            context?.let {
                Toast.makeText(it, getString(R.string.paywall_internal_error_msg), Toast.LENGTH_SHORT).show()
            }
            closePayWall()
        }
    }

    /**
     * Opens connect-account, passing true and the destination to return to. As a dialog, it
     * navigates first and then dismisses the sheet. Otherwise popUpTo(nextDestinationId, false)
     * clears the back stack above that destination, so back does not return to the paywall.
     */
    fun launchConnectFlow() {
        if (dialog != null) {
            findNavController().navigate(
                    PaywallFragmentDirections.actionToConnectAccount(true, nextDestinationId)
            )
            dialog?.dismiss()
        } else {
            findNavController().navigate(
                    PaywallFragmentDirections.actionToConnectAccount(true, nextDestinationId),
                    NavOptions.Builder().setPopUpTo(nextDestinationId, false).build()
            )
        }
    }

    private fun navigateToLogin() {
        val isNotDialog = dialog == null
        // Only the non-dialog case passes the current destination id. The dialog case passes -1,
        // and so does a missing back stack entry.
        val destinationId = if (isNotDialog) findNavController().currentBackStackEntry?.destination?.id ?: -1 else -1
        findNavController().navigate(MobileNavigationDirections.actionGlobalToLogin(isNotDialog, destinationId))
    }

    fun getCurrentAnalyticsContext(): AnalyticsContext {
        // Group resolution order is selectedGroup, then paywallGroupOffer of the first
        // GROUP_SECTION, then "...". For example, with no selection and sections [HEADER,
        // GROUP_SECTION(offer "A")], the group is "A". If the paywall has not loaded yet, the
        // group is "...".
        val group = if (selectedGroup.isNotBlank()) {selectedGroup}
                    else paywallViewModel.paywall.value?.sections?.filter {
            it.displayType == PaywallSection.SectionType.GROUP_SECTION
        }?.firstOrNull()?.paywallGroupOffer ?: "..."

        return AnalyticsContext(
                getString(R.string.analytics_platform),
                listOf(getString(R.string.analytics_paywall_page), group)
        )
    }
}
