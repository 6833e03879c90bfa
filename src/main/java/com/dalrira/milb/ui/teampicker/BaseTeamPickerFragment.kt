/*
 * Hosts a tabbed team picker: a ViewPager2 filled by TeamPickerPagerAdapter, linked to a
 * TabLayout, with a next button. Tab selections go to TeamPickerViewModel, and its contentState is
 * mapped by TeamPickerUiMapper into a UI model that drives the visible views, the button, the
 * selected page and the adapter's items. Subclasses supply isPartOfChain, which reaches the
 * adapter, tab selection and content mapping. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.dalrira.milb.ui.teampicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrira.milb.app.fragment.BaseChildFragment
import com.dalrira.milb.databinding.FragmentTeamPickerBinding
import com.dalrira.milb.ui.teampicker.data.OnboardingTeamPickerUiModel
import com.dalrira.milb.ui.teampicker.data.TeamPickerUiMapper
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

abstract class BaseTeamPickerFragment : BaseChildFragment() {

    companion object {
        const val PART_OF_CHAIN_BUNDLE_ARG = "part_of_chain"
    }

    private val viewModel: TeamPickerViewModel by viewModels()

    private var _binding: FragmentTeamPickerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    abstract fun isPartOfChain(): Boolean

    private lateinit var pagerAdapter: TeamPickerPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTeamPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts with no pages; they arrive later through updateItems when content is
        // collected.
        pagerAdapter = TeamPickerPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            emptyList(),
            isPartOfChain()
        )
        binding.teamPickerNextButton.setOnClickListener { viewModel.onNext() }
        binding.teamPickerPager.apply {
            adapter = pagerAdapter
            // The mediator copies each page's title and tag onto its tab; onTabSelected relies on
            // that tag to find the page again.
            TabLayoutMediator(binding.teamPickerTabs, this) { tab, position ->
                tab.text = pagerAdapter.getPageTitle(position)
                tab.tag = pagerAdapter.getPageTag(position)
            }.attach()
        }
        binding.teamPickerTabs.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.tag as? String)?.let {
                    val page = pagerAdapter.getPageByTag(it)

                    viewModel.selectTab(TeamPickerUiMapper.map(page), isPartOfChain())
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        val uiMapper = TeamPickerUiMapper(requireContext())

        // flowWithLifecycle collects only while the view lifecycle is at least CREATED and stops
        // when it is destroyed.
        lifecycleScope.launch {
            viewModel.contentState
                .map {
                    uiMapper.mapContent(it, isPartOfChain())
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect {
                    updateContent(it)
                }
        }
        // Loading is requested only after the collector above has been launched.
        viewModel.loadState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun updateContent(uiTab: OnboardingTeamPickerUiModel) {
        binding.teamPickerProgressIndicator.isVisible = uiTab.isLoading
        binding.teamPickerContent.isVisible = uiTab.showContent
        binding.teamPickerNextButton.apply {
            isGone = uiTab.showButton.not()
            setButtonText(uiTab.buttonText)
        }
        binding.teamPickerPager.apply {
            // A zero delay still posts to the pager's message queue, so setCurrentItem runs after
            // this method returns, after updateItems below has given the adapter its pages.
            postDelayed({
                setCurrentItem(uiTab.selectedTabIndex)
            }, 0)
        }

        pagerAdapter.updateItems(uiTab.tabs)
    }
}
