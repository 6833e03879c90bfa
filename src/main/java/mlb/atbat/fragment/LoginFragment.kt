/*
 * Hosts a Compose login screen in a fragment and moves the user onward once a login succeeds.
 * onCreate wires the one-tap observer, whose login callback feeds the view model and whose handled
 * callback triggers navigation. onCreateView builds the analytics context and the Compose UI from
 * view-model state. onViewCreated then tracks the page, reacts to login results and watches a
 * saved-state flag. navigate() chooses the next destination and leaves that flag on the previous
 * back-stack entry, so a screen beneath can dismiss itself.
 */
package mlb.atbat.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import mlb.atbat.composables.MlbTheme
import mlb.atbat.composables.screens.LoginScreen
import mlb.atbat.domain.model.analytics.AnalyticsContext
import mlb.atbat.lifecycle.OneTapLifecycleObserver
import mlb.atbat.uicomponents.R
import mlb.atbat.util.Resource
import mlb.atbat.util.closeKeyboard
import mlb.atbat.util.hideToolBar
import mlb.atbat.util.launchChromeCustomTab
import mlb.atbat.util.popToOrNavigate
import mlb.atbat.util.toast
import mlb.atbat.viewmodel.AnalyticsViewModel
import mlb.atbat.viewmodel.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : Fragment() {
    companion object {
        /**
         * navigate() writes this key on the previous back-stack entry, and onViewCreated observes
         * it on this fragment's own entry; this fragment pops as soon as a screen above it stores
         * a value.
         */
        const val LOGIN_WAS_SUCCESSFUL_KEY = "login_was_successful"
    }

    private val args: LoginFragmentArgs by navArgs()
    private val analyticsViewModel by activityViewModel<AnalyticsViewModel>()
    private val _viewModel by viewModel<LoginViewModel>()
    /**
     * Created in onCreate, before the SUCCESS branch in onViewCreated can call savePassword on it.
     */
    private lateinit var oneTapLifecycleObserver: OneTapLifecycleObserver


    /**
     * Assigned in onCreateView and read in onViewCreated, so view creation must run first.
     */
    private lateinit var analyticsContext: AnalyticsContext

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        analyticsContext = AnalyticsContext(
            platformName = resources.getString(R.string.analytics_platform),
            orderedPageNames = listOf(
                resources.getString(R.string.analytics_login_page),
            ),
        )

        activity?.hideToolBar()

        return ComposeView(requireContext()).apply {
            setContent {
                MlbTheme {
                    // A surface container using the 'background' color from the theme
                    Surface(color = MaterialTheme.colors.background) {
                        LoginScreen(
                            state = _viewModel.uiState.value,
                            uiModel = _viewModel.loginModel.value,
                            onLoginUiModelChange = _viewModel::onLoginModelChange,
                            areFieldsValid = _viewModel::allFieldsAreValid,
                            onLogin = {
                                _viewModel.login()
                            },
                            onForgotPasswordClicked = {
                                context?.launchChromeCustomTab(R.string.forgot_password_url)
                            },
                            onPrivacyPolicyClicked = {
                                context?.launchChromeCustomTab(R.string.registration_terms_of_use_url)
                            },
                            onDontHaveAccountClicked = {
                                val action = LoginFragmentDirections.actionToSignUp(
                                    isFullScreen = args.isFullScreen,
                                    nextDestinationId = args.nextDestinationId,
                                    nextDestinationDeepLink = args.nextDestinationDeepLink,
                                )
                                if(!findNavController().popBackStack(R.id.navigation_sign_up, false)){
                                    // popBackStack returns false when no sign-up entry is on the
                                    // stack; only then is a new one pushed, so sign-up is never
                                    // stacked twice, and the forwarded args keep the same final
                                    // destination.
                                    findNavController().navigate(action)
                                }
                            },
                            onBackClick = {
                                findNavController().popBackStack()
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsViewModel.trackStateEvent(analyticsContext)
        
        findNavController().run {
            // The callback ignores the stored value, so even a false pops this screen; without a
            // current entry or handle nothing is observed.
            currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(LOGIN_WAS_SUCCESSFUL_KEY)
                ?.observe(viewLifecycleOwner) {
                    popBackStack()
                }
        }

        _viewModel.loginState.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // Both fields non-empty means credentials were typed, so they are offered to
                    // the one-tap observer instead of navigating right away.
                    _viewModel.loginModel.value.let { viewState ->
                        if (viewState.email.text.isNotEmpty() && viewState.password.text.isNotEmpty()) {
                            oneTapLifecycleObserver.savePassword(
                                viewState.email.text,
                                viewState.password.text
                            )
                        } else {
                            // Once successfully logged in, pop backstack to previous page (or deepLink)
                            navigate()
                        }
                    }
                }
                // Errors need no handling here.
                Resource.Status.ERROR -> {}
                // Hides the keyboard while the request is in flight.
                Resource.Status.LOADING -> activity.closeKeyboard()
            }
        }

    }

    private fun navigate() {
        findNavController().apply {
            if (!args.isFullScreen) {
                // The toast is shown only for the non-full-screen flow.
                getString(R.string.login_success).toast(context)
            }
            // Set before navigating so the entry below sees the flag even after this screen is
            // popped.
            previousBackStackEntry?.savedStateHandle?.set(LOGIN_WAS_SUCCESSFUL_KEY, true)
            // A positive destination id wins, then a non-empty deep link, then a plain pop; with
            // id 0 and an empty link, the user simply returns to the previous screen.
            if (args.nextDestinationId > 0) {
                popToOrNavigate(args.nextDestinationId)
            } else if (args.nextDestinationDeepLink.isNotEmpty()) {
                // Popping up to and including the login destination keeps Back from returning to
                // login after the deep link opens.
                navigate(
                    Uri.parse(args.nextDestinationDeepLink),
                    NavOptions.Builder().setPopUpTo(R.id.navigation_login, true).build()
                )
            } else {
                popBackStack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        oneTapLifecycleObserver = OneTapLifecycleObserver()
        lifecycle.addObserver(oneTapLifecycleObserver)
        // Credentials supplied by one-tap go to the two-argument login, whose result arrives
        // through the same loginState observer.
        oneTapLifecycleObserver.loginListener = { email, password -> _viewModel.login(email, password) }
        // Once the one-tap flow reports it is handled, the same navigation as a plain login runs.
        oneTapLifecycleObserver.oneTapViewHandled = { navigate() }
    }

    override fun onDestroyView() {
        // Closes the keyboard before the Compose view is torn down.
        activity.closeKeyboard()
        super.onDestroyView()
    }

}
