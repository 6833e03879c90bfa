/*
 * Shows the notification settings screen, a vertical list of toggles with a sticky section header,
 * driven by NotificationSettingsViewModel. Both the system back press and the on-screen back
 * button go to viewModel.onBack, and the screen only leaves once the mapped state sets
 * navigateBack. The view model's state LiveData is mapped to a UI model and rendered by
 * updateUiData. Toggling a row is delegated to the view model, which is also handed
 * showSettingsDialog so it can offer a system settings intent.
 */
package com.dalrira.milb.ui.settings.notifications

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrira.milb.R
import com.dalrira.milb.app.fragment.BaseChildFragment
import com.dalrira.milb.databinding.FragmentNotificationSettingsBinding
import com.dalrira.milb.ui.settings.notifications.data.NotificationSettingsUiMapper
import com.dalrira.milb.ui.settings.notifications.data.NotificationSettingsUiModel

class NotificationSettingsFragment : BaseChildFragment() {

    private val viewModel : NotificationSettingsViewModel by viewModels()

    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * window throws.
     */
    private var _binding: FragmentNotificationSettingsBinding? = null

    private val binding get() = _binding!!

    private lateinit var notificationsAdapter : NotificationSettingsAdapter

    private lateinit var onBackCallback : OnBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled from the start, so every back press goes to the view model until updateUiData
        // disables it.
        onBackCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { viewModel.onBack() }
        }
        // Registered against this fragment's lifecycle, so the dispatcher drops the callback when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.notificationSettingsBackButton.setOnClickListener {
            viewModel.onBack()
        }

        //setup recycler
        notificationsAdapter = NotificationSettingsAdapter(viewModel.teamLogoLoader) { enabled, tag, position ->
            viewModel.toggleNotificationSetting(enabled, tag, position, ::showSettingsDialog)
        }
        binding.notificationSettingsRecycler.adapter = notificationsAdapter
        binding.notificationSettingsRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The decoration reads header text and view types from this same adapter instance.
        binding.notificationSettingsRecycler.addItemDecoration(NotificationsStickyHeaderDecoration(notificationsAdapter, binding.notificationSettingsRecycler))

        // observe view model to update views
        val mapper = NotificationSettingsUiMapper(requireContext())
        // Observed with viewLifecycleOwner so updates stop once the view and its binding are
        // destroyed.
        viewModel.state
            .map { mapper.map(it) }
            .observe(viewLifecycleOwner) { data ->
                updateUiData(data)
            }
        viewModel.onCreated()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a settings activity opened by
        // showSettingsDialog.
        viewModel.onResumed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun updateUiData(data: NotificationSettingsUiModel) {
        binding.notificationSettingsHeaderText.text = data.title
        notificationsAdapter.updateData(data.items)
        if(data.navigateBack) {
            // Disabled first so the re-dispatched back press skips this callback; otherwise it
            // would call viewModel.onBack again instead of leaving the screen.
            onBackCallback.isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun showSettingsDialog(intent: Intent) {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
            .setMessage(R.string.notification_settings_system_dialog_message)
            .setPositiveButton(R.string.notification_settings_system_dialog_positive_button) { _, _ ->
                viewModel.willGoToSettings()
                // The view model is told before the settings activity starts.
                startActivity(intent)
            }
            .setNeutralButton(R.string.notification_settings_system_dialog_negative_button, null)
        alertDialogBuilder.show()
    }
}
