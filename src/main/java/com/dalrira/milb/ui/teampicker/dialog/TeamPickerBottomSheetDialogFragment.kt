/*
 * Abstract bottom sheet that lists teams in a vertical RecyclerView and lets subclasses add an
 * optional footer. The view model's content and navigation flows are each mapped through
 * TeamPickerUiMapper, then drive the adapter and footer, or start an activity and close the sheet.
 * Picking an item reports the choice to the view model and then dismisses. Tracking and loading
 * are requested from onStart.
 */
package com.dalrira.milb.ui.teampicker.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrira.milb.databinding.FragmentTeamPickerDialogBinding
import com.dalrira.milb.ui.teampicker.dialog.data.TeamPickerContentUiModel
import com.dalrira.milb.ui.teampicker.dialog.data.TeamPickerNavigationUiModel
import com.dalrira.milb.ui.teampicker.dialog.data.TeamPickerUiMapper
import com.dalrira.milb.utility.convertDpToPx
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

abstract class TeamPickerBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private lateinit var teamAdapter: TeamPickerAdapter
    private var _binding: FragmentTeamPickerDialogBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so use it only while the view
     * exists.
     */
    private val binding: FragmentTeamPickerDialogBinding
        get() = _binding!!
    /**
     * Open so a subclass can supply its own view model; the default is scoped to this fragment.
     */
    protected open val viewModel: TeamPickerBottomSheetViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentTeamPickerDialogBinding.inflate(inflater, container, false).apply {
            _binding = this
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireDialog() as BottomSheetDialog).apply {
            behavior.isDraggable = true
            // Collapsed height is 340 dp, converted to pixels with convertDpToPx.
            behavior.peekHeight = convertDpToPx(requireContext(), 340).toInt()
            setCanceledOnTouchOutside(true)
            // The sheet container is looked up once the dialog is shown; if it is not found, the
            // background is left unchanged.
            setOnShowListener {
                findViewById<View>(com.dalrira.milb.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
            }
        }

        // Each callback tells the view model first and only then dismisses the sheet.
        teamAdapter = TeamPickerAdapter(
            teamLogoLoader = viewModel.teamLogoLoader,
            onDefaultItemSelected = {
                viewModel.onSelectDefault()
                dismiss()
            },
            onTeamItemSelected = { position, teamId ->
                viewModel.onSelectTeam(position, teamId)
                dismiss()
            },
        )
        binding.teamPickerRecycler.apply {
            layoutManager = LinearLayoutManager(this@TeamPickerBottomSheetDialogFragment.context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL))
        }.adapter = teamAdapter

        val uiMapper = TeamPickerUiMapper(requireContext())

        // Runs in the fragment's scope, but flowWithLifecycle on the view lifecycle stops
        // collection when the view is destroyed, so binding is not read afterwards.
        lifecycleScope.launch {
            viewModel.contentState
                .map { uiMapper.mapContent(it) }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { updateContent(it) }
        }

        lifecycleScope.launch {
            viewModel.navigationEvent
                .map { uiMapper.mapNavigation(it) }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { navigate(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs on every start, so tracking and loading repeat each time the fragment starts again.
     */
    override fun onStart() {
        super.onStart()
        viewModel.trackState()
        viewModel.loadData()
    }

    /**
     * Does nothing by default; a subclass overrides it to add footer views to the container.
     */
    protected open fun addFooterToContainer(footerContainer: FrameLayout) {}

    /**
     * Covers back presses and outside touches, which also end in dismiss().
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismiss()
    }

    private fun updateContent(data: TeamPickerContentUiModel) {
        teamAdapter.updateData(data.teams)
        binding.teamPickerFooter.apply {
            // Cleared on every update so repeated content emissions do not stack footers.
            removeAllViews()
        }.run {
            if (data.showFooter) {
                addFooterToContainer(footerContainer = binding.teamPickerFooter)
            }
        }
    }

    private fun navigate(destination: TeamPickerNavigationUiModel) {
        // The two flags are independent: an activity can start without closing the sheet, and the
        // sheet can close without one.
        if (destination.startIntent) {
            startActivity(destination.intent)
        }
        if (destination.shouldDismiss) {
            dismiss()
        }
    }
}
