/*
 * Shows the More screen as a list of menu options taken from MoreViewModel, plus a settings entry.
 * Every tap is first recorded through the view model, then acted on. Market options open the
 * installed app or fall back to the browser. Web options open in an external browser or in the
 * in-app web view destination. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.dalrira.milb.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrira.milb.app.activity.MainActivity
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.databinding.FragmentMoreBinding
import com.dalrira.milb.domain.menu.MenuOption
import com.dalrira.milb.domain.menu.TabType
import com.dalrira.milb.ui.components.bottombar.BottomNavTab
import com.dalrira.milb.utility.RecyclerItemClickListener
import com.dalrira.milb.utility.createBrowserIntent
import com.dalrira.milb.utility.safeNavigateToDestination

class MoreFragment : BaseScreenFragment() {
    private val viewModel: MoreViewModel by viewModels()

    private var _binding: FragmentMoreBinding? = null
    /**
     * This throws if used before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Options are read once each time the view is created and are not observed for changes.
        val data = viewModel.getMoreMenuOptions()
        val clickListener = object: RecyclerItemClickListener<MenuOption> {
            override fun onItemClicked(item: MenuOption, position: Int) {
                // The tap is recorded before navigation, so it is logged even if the launch or
                // navigation fails.
                viewModel.trackItemClickedAction(item.title, item.remoteUrl, position)
                handleMenuOptionClick(item)
            }
        }

        with(binding.moreRecyclerview) {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(context)
            adapter = MoreAdapter(data, clickListener)
            addItemDecoration(
                DividerItemDecoration(
                    context, DividerItemDecoration.VERTICAL
                )
            )
        }

        binding.moreSettings.setOnClickListener {
            viewModel.trackSettingsClickAction()
            val action =
                MoreFragmentDirections.goToSettingsFlow()
            safeNavigateToDestination(action, requireView())
        }

        // Reports the page view each time the view is recreated, not on every resume.
        viewModel.trackState()
    }

    override fun onResume() {
        super.onResume()

        // The safe cast skips the refresh when the host isn't MainActivity.
        val mainActivity = activity as? MainActivity
        // Marks the MORE tab as current when returning to this screen.
        mainActivity?.invalidateBottomNavigation(BottomNavTab.MORE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment doesn't keep the destroyed view hierarchy alive.
        _binding = null
    }

    fun handleMenuOptionClick(menuOption: MenuOption) {
        // Only Market and Web are handled, and each opens something outside this list.
        when (menuOption.tabType) {
            TabType.Market -> {
                // Market options must carry a non-null packageAndroid, or the !! throws. A null
                // launch intent means the app isn't installed, so the option's remoteUrl opens in
                // the browser instead.
                var intent = activity?.packageManager?.getLaunchIntentForPackage(menuOption.packageAndroid!!)
                if (intent == null) {
                    startActivity(createBrowserIntent("${menuOption.remoteUrl}"))
                } else {
                    startActivity(intent);
                }
            }
            TabType.Web -> {
                val remoteUrl = "${menuOption.remoteUrl}"

                // openUrlInExternalBrowser picks between the system browser and the in-app web
                // view destination for the same URL.
                if (menuOption.openUrlInExternalBrowser) {
                    binding.root.context.startActivity(createBrowserIntent(remoteUrl))
                } else {
                    val action = MoreFragmentDirections.goToWebview(remoteUrl)
                    safeNavigateToDestination(action, requireView())
                }
            }
        }
    }
}
