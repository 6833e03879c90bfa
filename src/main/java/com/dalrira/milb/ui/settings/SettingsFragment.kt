/*
 * Settings screen that draws whatever state SettingsViewModel publishes and passes every user
 * action back to that view model. onViewCreated sets up the click listeners and the options list,
 * then launches two collectors. One turns contentState into a SettingsUiModel through
 * SettingsUiMapper and applies it in updateContent. The other turns navigationEvent into a
 * SettingsNavigateModel and acts on it in navigate. loadData is requested only after both
 * collectors have been launched. The binding exists only between onCreateView and onDestroyView,
 * and onResume asks the view model to reset its state each time the screen comes back to the
 * foreground.
 */
package com.dalrira.milb.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrira.milb.R
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.databinding.FragmentSettingsBinding
import com.dalrira.milb.ui.components.TextViewAlignment
import com.dalrira.milb.ui.components.TextViewClickablePart
import com.dalrira.milb.ui.components.TextViewContentsFormatter
import com.dalrira.milb.ui.settings.data.SettingsNavigateModel
import com.dalrira.milb.ui.settings.data.SettingsRecyclerViewOptions
import com.dalrira.milb.ui.settings.data.SettingsUiMapper
import com.dalrira.milb.ui.settings.data.SettingsUiModel
import com.dalrira.milb.utility.RecyclerItemClickListener
import com.dalrira.milb.utility.safeNavigateToDestination
import com.dalrira.milb.utility.safeNavigateUp
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class SettingsFragment : BaseScreenFragment() {
    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, so only
     * code that runs while the view exists may touch it.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated before either collector is launched, so updateContent can always
     * call updateItems on it.
     */
    private lateinit var settingsAdapter: SettingsAdapter

    private val viewModel by viewModels<SettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = FragmentSettingsBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.settingsBackButton.setOnClickListener { viewModel.navigateBack() }
        binding.settingsButtonLogOut.setOnClickListener { viewModel.logout() }
        // The fragment does not act on a clicked option itself; it forwards the item and its
        // adapter position to the view model.
        settingsAdapter = SettingsAdapter(object : RecyclerItemClickListener<SettingsRecyclerViewOptions> {
            override fun onItemClicked(item: SettingsRecyclerViewOptions, position: Int) {
                viewModel.handleSettingsItemClicked(item, position)
            }
        })
        with(binding.settingsRecyclerview) {
            // Declares that changes to the adapter's contents never change the RecyclerView's own
            // size.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = settingsAdapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        // One mapper per view is shared by both collectors below; it is built from the current
        // context.
        val mapper = SettingsUiMapper(requireContext())

        // map sits upstream of flowWithLifecycle, so mapping and collection stop once the view
        // lifecycle drops below CREATED, which happens only when the view is destroyed. Emissions
        // therefore never reach updateContent after the binding has been cleared.
        lifecycleScope.launch {
            viewModel.contentState
                .map(mapper::mapContent)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect(::updateContent)
        }

        // Same lifecycle gating as the content collector, so navigation is never attempted without
        // a view, which requireView in navigate depends on.
        lifecycleScope.launch {
            viewModel.navigationEvent
                .map(mapper::mapNavigation)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect(::navigate)
        }


        // Requested once per view creation, after both collectors have been launched.
        viewModel.loadData(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one, which always comes after onViewCreated
        // has called loadData.
        viewModel.resetState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so the binding is
        // dropped here so that the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    /**
     * The flags are checked in a fixed order and only the first true one is acted on. For example,
     * if navigatingBack and navigatingToAbout are both true, only navigate-up happens. If every
     * flag is false, nothing happens.
     */
    private fun navigate(destination: SettingsNavigateModel) {
        if (destination.navigatingBack) {
            safeNavigateUp(requireView())
        } else if (destination.navigatingToAbout) {
            safeNavigateToDestination(
                SettingsFragmentDirections.actionSettingsToAbout(),
                requireView()
            )
        } else if (destination.navigatingToMyTeams) {
            safeNavigateToDestination(
                SettingsFragmentDirections.goToMyTeamsFlow(),
                requireView()
            )
        } else if (destination.navigatingToNotifications) {
            safeNavigateToDestination(
                SettingsFragmentDirections.goToNotificationSettings(),
                requireView()
            )
        } else if (destination.navigatingToDebugWebView) {
            val debugWebViewOptions: SettingsFragmentDirections.ActionDestinationMoreSettingsToDestinationSettingsDebugWebview =
                SettingsFragmentDirections.actionDestinationMoreSettingsToDestinationSettingsDebugWebview()
            safeNavigateToDestination(
                debugWebViewOptions, requireView()
            )
        } else if (destination.navigatingToLogin) {
            val loginFlowOptions: SettingsFragmentDirections.GoToLoginFlow =
                SettingsFragmentDirections.goToLoginFlow()
            safeNavigateToDestination(
                loginFlowOptions, requireView()
            )
        } else if (destination.navigatingToRegister) {
            val loginFlowOptions: SettingsFragmentDirections.GoToRegisterFlow =
                SettingsFragmentDirections.goToRegisterFlow()
            safeNavigateToDestination(
                loginFlowOptions, requireView()
            )
        }
    }

    /**
     * Rewrites every text, visibility and click listener on each emission, so each SettingsUiModel
     * describes the whole screen rather than a change to it.
     */
    private fun updateContent(data: SettingsUiModel) {
        binding.settingsHeaderText.text = data.headerTitle
        binding.settingsPreferencesHeader.text = data.preferencesHeaderText
        binding.settingsLoggedInUserEmailText.text = data.userEmail
        binding.settingsLoggedInMessage.text = data.loggedInMessage
        binding.settingsLogInButton.text = data.logInButtonText
        // The same userEmail value is shown both in the logged-in email text and in the
        // direct-login section.
        binding.settingsDirectLoginUser.text = data.userEmail
        binding.settingsButtonLogOut.text = data.signOutButtonText
        binding.settingsDirectLoginButton.text = data.directLoginButtonText

        binding.settingsLoggedInUserEmailText.visibility =
            if (data.showUserEmail) View.VISIBLE else View.GONE
        binding.settingsLoadingIndicator.visibility =
            if (data.showLoadingIndicator) View.VISIBLE else View.GONE
        // Four views share showProposedCredentialsSection, so the direct-login section, its button
        // and both prefilled messages always appear and disappear together.
        binding.settingsDirectLoginSection.visibility =
            if (data.showProposedCredentialsSection) View.VISIBLE else View.GONE
        binding.settingsDirectLoginButton.visibility =
            if (data.showProposedCredentialsSection) View.VISIBLE else View.GONE
        binding.settingsPrefilledLoginMessage.visibility =
            if (data.showProposedCredentialsSection) View.VISIBLE else View.GONE
        binding.settingsPrefilledRegisterMessage.visibility =
            if (data.showProposedCredentialsSection) View.VISIBLE else View.GONE
        binding.settingsLoggedInMessage.visibility =
            if (data.showLoggedInMessage) View.VISIBLE else View.GONE
        binding.settingsLogInButton.visibility =
            if (data.showLogInButton) View.VISIBLE else View.GONE
        binding.settingsRegisterMessage.visibility =
            if (data.showRegisterMessage) View.VISIBLE else View.GONE
        binding.settingsButtonLogOut.visibility =
            if (data.showSignOutButton) View.VISIBLE else View.GONE
        binding.settingsSeparatorLine.visibility =
            if (data.showRecyclerSeparatorLine) View.VISIBLE else View.GONE
        binding.settingsRecyclerview.visibility =
            if (data.showRecycler) View.VISIBLE else View.GONE

        // A new dialog is built on every emission in which this flag is true. Because it cannot be
        // cancelled, the user must choose: the positive button calls loadPrefillCredentials, and
        // the negative button calls loadDefaultScreen.
        if (data.showFailedLoginDialog) {
            AlertDialog.Builder(requireContext())
                .setMessage(data.failedLoginDialogText)
                .setPositiveButton(data.failedLoginPositiveButtonText) { _, _ ->
                    viewModel.loadPrefillCredentials(requireActivity())
                }
                .setNegativeButton(data.failedLoginNegativeButtonText) { _, _ ->
                    viewModel.loadDefaultScreen()
                }
                .setCancelable(false)
                .show()
        }

        // Each call passes the full message together with a substring taken from string resources.
        // The formatter makes that substring clickable, and the click is routed to the view model.
        if (data.showProposedCredentialsSection) {
            TextViewContentsFormatter.formatText(
                binding.settingsPrefilledLoginMessage,
                data.prefilledLogInMessageText,
                clickableParts = listOf(
                    TextViewClickablePart(
                        text = getString(
                            R.string.settings_log_in_message_clickable_text
                        ),
                        onClick = { viewModel.openLogin() },
                    )
                ),
                alignment = TextViewAlignment.CENTER
            )

            // The prefilled register view takes its text from registerMessageText, the same text
            // used by the standalone register message below.
            TextViewContentsFormatter.formatText(
                binding.settingsPrefilledRegisterMessage,
                data.registerMessageText,
                clickableParts = listOf(
                    TextViewClickablePart(
                        text = getString(
                            R.string.settings_register_message_clickable_text
                        ),
                        onClick = { viewModel.openRegister() },
                    )
                ),
                alignment = TextViewAlignment.CENTER
            )
        }
        // Same text and click handler as the prefilled register message, but applied to a
        // different view that is controlled by its own flag.
        if (data.showRegisterMessage) {
            TextViewContentsFormatter.formatText(
                binding.settingsRegisterMessage,
                data.registerMessageText,
                clickableParts = listOf(
                    TextViewClickablePart(
                        text = getString(
                            R.string.settings_register_message_clickable_text
                        ),
                        onClick = { viewModel.openRegister() },
                    )
                ),
                alignment = TextViewAlignment.CENTER
            )
        }

        // Replaces the option rows with the mapped texts from this emission.
        settingsAdapter.updateItems(data.optionsTexts)

        // These listeners are set again on every emission. directLoginFlow receives the activity,
        // just as loadData does.
        binding.settingsLogInButton.setOnClickListener { viewModel.openLogin() }
        binding.settingsDirectLoginButton.setOnClickListener {
            viewModel.directLoginFlow(
                requireActivity()
            )
        }

    }
}
