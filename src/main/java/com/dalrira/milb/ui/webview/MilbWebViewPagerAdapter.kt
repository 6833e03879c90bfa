/*
 * Backs a ViewPager2 with one JsBridgeWebViewFragment per WebViewTab, built from that tab's URL
 * and the shared canClose flag. Page ids come from each tab's hashCode, so getItemId and
 * containsItem must stay in step for the pager to match saved fragment state to the right tab.
 */
package com.dalrira.milb.ui.webview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalrira.milb.domain.webview.WebViewTab
import com.dalrira.milb.ui.webview.jsbridge.JsBridgeWebViewFragment

class MilbWebViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    webViewTabs: List<WebViewTab>,
    private val canClose: Boolean,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Copies the given list, so later changes to the caller's list do not change the pages.
     */
    private val items = ArrayList(webViewTabs)

    fun getPageTitle(position: Int): String {
        return items[position].title
    }

    override fun createFragment(position: Int): Fragment =
        items[position].let { tab ->
            JsBridgeWebViewFragment.newInstance(tab.url, canClose)
        }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int) =
        items[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        items.any { it.hashCode().toLong() == itemId }
}
