/*
 * Shows the insider section as a grid of cards backed by InsiderViewModel. Card clicks go straight
 * to the view model. The view model's content state and navigation events are each mapped by
 * InsiderUiMapper and collected in separate coroutines while the view lifecycle is at least
 * CREATED. Content models drive visibility, the header and the adapter items, and navigation
 * models may open a browser. Resume and pause are forwarded so the view model can track
 * visibility.
 */
package com.dalrira.milb.ui.home.insider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.dalrira.milb.R
import com.dalrira.milb.app.fragment.BaseChildFragment
import com.dalrira.milb.databinding.FragmentInsiderBinding
import com.dalrira.milb.ui.home.insider.data.InsiderCardModel
import com.dalrira.milb.ui.home.insider.data.InsiderNavigateModel
import com.dalrira.milb.ui.home.insider.data.InsiderUiMapper
import com.dalrira.milb.ui.home.insider.data.InsiderUiModel
import com.dalrira.milb.utility.RecyclerItemClickListener
import com.dalrira.milb.utility.createBrowserIntent
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class InsiderFragment : BaseChildFragment() {

    private val viewModel: InsiderViewModel by viewModels()

    private var _binding: FragmentInsiderBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private lateinit var insiderAdapter: InsiderAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentInsiderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding

        // Each click passes both the card and its adapter position to the view model.
        insiderAdapter = InsiderAdapter(object : RecyclerItemClickListener<InsiderCardModel> {
            override fun onItemClicked(item: InsiderCardModel, position: Int) {
                viewModel.handleInsiderItemCLicked(item, position)
            }
        })
        binding.insiderRecyclerView.apply {
            layoutManager = GridLayoutManager(
                context,
                resources.getInteger(R.integer.insider_items_per_row),
                GridLayoutManager.VERTICAL,
                false,
            )
            adapter = insiderAdapter
            addItemDecoration(
                InsiderItemSpacingDecoration(
                    resources.getDimensionPixelSize(R.dimen.insider_item_offset)
                )
            )
        }


        // Setup UI mapper
        val mapper = InsiderUiMapper(requireContext())

        // Launch UI mapping
        lifecycleScope.launch {
            // Collection only runs while the view lifecycle is at least CREATED, so updateContent
            // does not run after the view is destroyed and binding is cleared.
            viewModel.contentState
                .map { mapper.mapContent(it) }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { updateContent(it) }
        }

        lifecycleScope.launch {
            // Uses the same mapper as the content flow, and navigate runs for each mapped event.
            viewModel.navigationEvent
                .map { mapper.mapNavigation(it) }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { navigate(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPaused below, so the view model sees each stretch of time the fragment is
        // in the foreground.
        viewModel.onResumed()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPaused()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; later binding reads would throw.
        _binding = null
    }

    private fun updateContent(data: InsiderUiModel) = with(binding) {
        // When hideSection is true the whole root is hidden, although the fields below are still
        // updated.
        root.isVisible = !data.hideSection
        insiderSkeletonLoader.isVisible = data.showLoading

        insiderHeaderText.text = data.title
        insiderAdapter.updateItems(data.insiderRecycler)
        insiderRecyclerView.isVisible = data.showInsiderRecycler
    }

    private fun navigate(destination: InsiderNavigateModel) {
        // Destinations with openBrowser false are ignored.
        if (destination.openBrowser) {
            startActivity(createBrowserIntent(destination.url))
        }
    }
}
