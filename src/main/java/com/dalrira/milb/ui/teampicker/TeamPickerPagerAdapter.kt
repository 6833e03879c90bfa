/*
 * Provides ViewPager2 with one child fragment per team picker tab. It builds each fragment by
 * reflection from the tab's fragment class and hands it a "part_of_chain" flag. The adapter keeps
 * a private mutable copy of the tabs. updateItems diffs the old tabs against the new ones,
 * replaces the contents and then dispatches the changes. Item ids come from each tab's hashCode,
 * and containsItem checks that same hash, so FragmentStateAdapter can tell which saved fragments
 * still match a current tab.
 */
package com.dalrira.milb.ui.teampicker

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrira.milb.app.fragment.BaseChildFragment
import com.dalrira.milb.ui.teampicker.data.OnboardingTeamPickerUiTab

class TeamPickerPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    items: List<OnboardingTeamPickerUiTab>,
    private val partOfChain: Boolean
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Copied so later changes to the caller's list don't affect the adapter; only updateItems
     * changes it.
     */
    private val items: MutableList<OnboardingTeamPickerUiTab> = items.toMutableList()

    fun getPageTitle(position: Int) = items[position].title
    fun getPageTag(position: Int): String = items[position].tag
    fun getPageByTag(tag: String): OnboardingTeamPickerUiTab? = items.firstOrNull { it.tag == tag }

    override fun createFragment(position: Int): Fragment {
        // The tab's fragment class needs a no-argument constructor and must extend
        // BaseChildFragment; otherwise reflection or the cast throws.
        val fragment = items[position].fragment.getDeclaredConstructor()
            .newInstance() as BaseChildFragment
        fragment.arguments = Bundle().apply {
            putBoolean("part_of_chain", partOfChain)
        }
        return fragment
    }

    override fun getItemCount() = items.size

    /**
     * Must match the hashing in containsItem. Tabs with equal hashCode would share one id.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        items.any { it.hashCode().toLong() == itemId }

    fun updateItems(newItems: List<OnboardingTeamPickerUiTab>) {
        // The old contents are snapshotted because items is cleared and refilled below.
        val diffCallback = TeamPickerPagerDiffCallback(ArrayList(items), newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(newItems)
        // Dispatched only after items holds the new list, so getItemCount already reports the new
        // size.
        diffResult.dispatchUpdatesTo(this)
    }

    private class TeamPickerPagerDiffCallback(
        private val oldList: List<OnboardingTeamPickerUiTab>,
        private val newList: List<OnboardingTeamPickerUiTab>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Identity is the tag alone, so a tag found at another position counts as a move, not a
         * remove plus insert.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].tag == newList[newItemPosition].tag
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.tag == new.tag &&
                    old.title == new.title &&
                    old.fragment == new.fragment
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return newList[newItemPosition]
        }
    }
}
