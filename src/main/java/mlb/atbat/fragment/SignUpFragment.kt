/*
 * Shows the sign-up screen as Compose content inside a fragment and connects its callbacks to view
 * models, navigation and an email intent. onCreateView builds the analytics context and the
 * composable tree, feeding it the sign-up UI state and privacy text converted from a
 * SpannableString. onViewCreated then pops this screen when a "login_was_successful" flag lands in
 * its saved state, and collects the UI state so a LoginSuccess sets that flag on the previous
 * entry and opens the account-created screen. onResume reads the analytics context, so it relies
 * on onCreateView having run first.
 */
package mlb.atbat.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import kotlinx.coroutines.launch

import mlb.atbat.composables.MlbTheme
import mlb.atbat.composables.screens.SignupScreen
import mlb.atbat.domain.model.analytics.AnalyticsContext
import mlb.atbat.extension.toAnnotatedString
import mlb.atbat.uicomponents.R
import mlb.atbat.util.hideToolBar
import mlb.atbat.util.launchChromeCustomTab
import mlb.atbat.viewmodel.AnalyticsViewModel
import mlb.atbat.viewmodel.PrivacyPolicyViewModel
import mlb.atbat.viewmodel.SignUpViewModel

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SignUpFragment : Fragment() {

    private val args: SignUpFragmentArgs by navArgs()

    private val analyticsViewModel: AnalyticsViewModel by activityViewModel()
    private val signUpViewModel: SignUpViewModel by viewModel()
    /**
     * The delegate is lazy, so requireContext() is only evaluated on first access inside
     * setContent, when the fragment is already attached.
     */
    private val privacyPolicyViewModel: PrivacyPolicyViewModel by viewModel { parametersOf(requireContext()) }

    /**
     * Assigned in onCreateView and read in onResume, which the fragment lifecycle always runs
     * afterwards.
     */
    private lateinit var analyticsContext: AnalyticsContext

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.hideToolBar()
        analyticsContext = AnalyticsContext(
            platformName = resources.getString(R.string.analytics_platform),
            orderedPageNames = listOf(resources.getString(R.string.analytics_sign_up_page))
        )

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // window detachment, so it survives back-stack transitions but not view destruction.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // Stays null until the privacy LiveData first emits, and SignupScreen receives
                // that null until then.
                val privacyText = remember { mutableStateOf<AnnotatedString?>(null) }
                val primaryColor = MaterialTheme.colors.primary

                // Remembering the Observer hands the same instance to observe on each
                // recomposition, and LiveData ignores a repeat registration of one observer with
                // the same owner, so no duplicates pile up.
                privacyPolicyViewModel.privacyText.observe(viewLifecycleOwner, remember(privacyText, primaryColor) {
                    Observer<SpannableString> { spannableString ->
                        privacyText.value = spannableString.toAnnotatedString(
                            primaryColor = primaryColor,
                        )
                    }
                })
                // Recomposes the screen on every uiState emission; subscribeToUiState collects the
                // same flow separately for navigation side effects.
                val viewState = signUpViewModel.uiState.collectAsState()

                MlbTheme() {
                    Surface(color = MaterialTheme.colors.background) {
                        SignupScreen(
                            state = viewState.value,
                            signupUI = signUpViewModel.signupState.value,
                            onUpdate = signUpViewModel::onUpdate,
                            areFieldsValid = signUpViewModel::allFieldsAreValid,
                            privacyText = privacyText.value,
                            onLoginClick = { navigateToLoginScreen() },
                            onLinkClicked = { context?.launchChromeCustomTab(it) },
                            onMailClicked = ::openMailClient,
                            onSignup = signUpViewModel::signUp,
                            onBackClick = { findNavController().popBackStack() }
                        )
                    }
                }
            }
        }
    }

    /**
     * ACTION_SENDTO with a "mailto:" URI limits the chooser to email apps, and EXTRA_EMAIL
     * prefills the single recipient.
     */
    private fun openMailClient(mail: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(mail)
            )
        }
        // A detached fragment has a null context, in which case nothing is launched and no toast
        // is shown.
        context?.let { context ->
            try {
                ContextCompat.startActivity(context, intent, null)
            } catch (e: Exception) {
                // Reached when startActivity throws, for example when no installed app handles the
                // mailto intent.
                Toast.makeText(
                    context,
                    "There was an error trying to open an email client",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * The navigation args are forwarded so the login screen can continue to the same next
     * destination.
     */
    private fun navigateToLoginScreen() {
        val action = SignUpFragmentDirections.actionToLogin(
            isFullScreen = args.isFullScreen,
            nextDestinationId = args.nextDestinationId,
            nextDestinationDeepLink = args.nextDestinationDeepLink,
        )
        // Go back to the login destination if it is on the back stack, otherwise navigate to it
        if (!findNavController().popBackStack(R.id.navigation_login, false)) {
            findNavController().navigate(action)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any value written under this key into this entry's savedStateHandle, even false, pops
        // the sign-up screen.
        with(findNavController()) {
            currentBackStackEntry
                ?.savedStateHandle
                ?.getLiveData<Boolean>("login_was_successful")
                ?.observe(viewLifecycleOwner) {
                    popBackStack()
                }
        }
        subscribeToUiState()
    }

    private fun subscribeToUiState() {
        // Collection pauses below STARTED and resumes afterwards, so navigation is never attempted
        // while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            signUpViewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        // Setting the flag on the previous entry triggers the same kind of
                        // listener that onViewCreated registers on this screen.
                        SignUpViewModel.State.LoginSuccess -> {
                            // Tell the previous screen that the login succeeded
                            findNavController().previousBackStackEntry
                                ?.savedStateHandle
                                ?.set("login_was_successful", true)

                            val action = SignUpFragmentDirections.actionToCreateAccountSuccess(
                                args.nextDestinationId,
                                args.nextDestinationDeepLink,
                            )

                            // Popping up to navigation_sign_up inclusively removes this screen, so
                            // pressing back on the success screen does not return here.
                            findNavController().navigate(
                                action,
                                NavOptions.Builder()
                                    .setPopUpTo(R.id.navigation_sign_up, true)
                                    .build()
                            )
                        }
                        else -> Unit
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking in onResume repeats the event each time the user comes back to this screen, not
        // just on first creation.
        analyticsViewModel.trackStateEvent(analyticsContext)
    }
}
