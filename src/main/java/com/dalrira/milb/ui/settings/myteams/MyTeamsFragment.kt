/*
 * Shows the user's followed teams in a vertical list and sends every button press, back press and
 * list action to MyTeamsViewModel, which holds the screen state. Two flows come back from the view
 * model and pass through MyTeamsUiMapper. Content state becomes texts and visibility flags applied
 * to the views. Navigation events become flags that open a screen, a dialog or a removal
 * confirmation. Both collectors start in onViewCreated before loadData is requested, and the
 * binding exists only between onCreateView and onDestroyView.
 */
package com.dalrira.milb.ui.settings.myteams

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.milb.R
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.databinding.FragmentSettingsMyTeamsBinding
import com.dalrira.milb.ui.settings.myteams.data.MyTeamsContentUiModel
import com.dalrira.milb.ui.settings.myteams.data.MyTeamsNavigationUiModel
import com.dalrira.milb.ui.settings.myteams.data.MyTeamsUiMapper
import com.dalrira.milb.ui.teampicker.dialog.favorite.TeamPickerFavoriteTeamDialogFragment
import com.dalrira.milb.utility.safeNavigateToDestination
import com.dalrira.milb.utility.safeNavigateUp
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MyTeamsFragment : BaseScreenFragment() {

    private val viewModel: MyTeamsViewModel by viewModels()

    private var _binding: FragmentSettingsMyTeamsBinding? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws a NullPointerException,
     * because the backing field is null then.
     */
    val binding: FragmentSettingsMyTeamsBinding get() = _binding!!

    private lateinit var adapter: MyTeamsRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is created enabled and never disabled, so system back never pops the screen
        // directly; the view model decides what back does. Registering with the fragment as owner
        // removes the callback when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBack()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsMyTeamsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is rebuilt each time a view is created. Its callbacks only report user
        // actions; the list items arrive later through updateContent.
        adapter = MyTeamsRecyclerViewAdapter(
            teamLogoLoader = viewModel.teamLogoLoader,
            onSelectFavoriteTeam = { viewModel.onSelectFavoriteTeam() },
            onRemoveTeam = { viewModel.onRemoveTeam(it) }
        )
        binding.myTeamsEditButton.setOnClickListener { viewModel.onEdit() }
        binding.myTeamsBackButton.setOnClickListener { viewModel.onBack() }
        binding.myTeamsSubmitButton.setOnClickListener { viewModel.onSubmit() }

        binding.myTeamsRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false,
        )
        binding.myTeamsRecyclerView.adapter = adapter

        val mapper = MyTeamsUiMapper(requireContext())

        // flowWithLifecycle ties collection to the view lifecycle rather than the fragment's, so
        // collecting ends once the view is destroyed and no update reaches the cleared binding.
        lifecycleScope.launch {
            viewModel.contentState
                .map { mapper.mapContent(it) }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { updateContent(it) }
        }
        // One mapped navigation model may set several flags at once; navigate acts on each of
        // them.
        lifecycleScope.launch {
            viewModel.navigationEvent
                .map { mapper.mapNavigation(it) }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { navigate(it) }
        }

        // This is requested only after both collectors are launched, so the state produced by
        // loading is collected.
        viewModel.loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field keeps the fragment from holding views after they are destroyed; the
        // binding getter throws from here on.
        _binding = null
    }

    /**
     * Every call applies a whole mapped state: texts, list items, loading indicator and the
     * visibility of five views. Each update therefore overwrites everything the previous one set.
     */
    private fun updateContent(data: MyTeamsContentUiModel) {
        binding.myTeamsHeaderText.text = data.headerTitle
        binding.myTeamsEditButton.text = data.editButtonText
        adapter.updateData(data.myTeamsRecyclerViewItems)
        binding.myTeamsSubmitButton.setButtonText(data.submitButtonText)
        binding.myTeamsSubmitButton.setLoadingEnabled(data.isLoading)

        binding.myTeamsEditButton.visibility =
            if (data.showEditButton) View.VISIBLE else View.GONE
        binding.myTeamsBackButton.visibility =
            if (data.showBackButton) View.VISIBLE else View.GONE
        binding.myTeamsEmptyText.visibility =
            if (data.showEmptyText) View.VISIBLE else View.GONE
        binding.myTeamsRecyclerView.visibility =
            if (data.showMyTeamsRecyclerView) View.VISIBLE else View.GONE
        binding.myTeamsSubmitButton.visibility =
            if (data.showSubmitButton) View.VISIBLE else View.GONE
    }

    /**
     * The flags are tested independently rather than with else-if. When an event sets several of
     * them, each action runs in this order.
     */
    private fun navigate(data: MyTeamsNavigationUiModel) {
        if (data.navigateBack) {
            requireView().safeNavigateUp()
        }
        if (data.navigateToSelectTeamDialog) {
            TeamPickerFavoriteTeamDialogFragment()
                .show(parentFragmentManager, TeamPickerFavoriteTeamDialogFragment.TAG)
        }
        if (data.navigateToTeamPicker) {
            MyTeamsFragmentDirections.goToTeamPicker()
                .safeNavigateToDestination(requireView())
        }
        // The neutral button only dismisses the dialog. The negative button confirms removal with
        // the team id carried by this event. The message view is looked up after show() because
        // the dialog's views exist only then. If it is missing or not a TextView, the safe cast
        // skips centering.
        if (data.showConfirmRemove) {
            (AlertDialog.Builder(requireContext(), R.style.MilbAlertDialog)
                .setMessage(data.confirmRemoveText)
                .setNeutralButton(data.confirmRemoveNeutralText) { _, _ -> }
                .setNegativeButton(data.confirmRemoveNegativeText) { _, _ ->
                    viewModel.onConfirmRemove(data.confirmRemoveTeamId)
                }
                .show()
                .findViewById<View>(android.R.id.message) as? TextView)
                ?.gravity = Gravity.CENTER
        }
    }
}
