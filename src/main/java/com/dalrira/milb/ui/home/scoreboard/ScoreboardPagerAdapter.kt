/*
 * Shows one ScoreboardForSingleGameUIFragment page per game in a ViewPager2 and passes each
 * fragment its gamePk through arguments under the key "gamePk". updateItems diffs the old and new
 * lists by gamePk, replaces the backing list and then dispatches the changes. getItemId and
 * containsItem give each game a stable id, so the pager can keep or drop fragments as games move.
 */
package com.dalrira.milb.ui.home.scoreboard

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame

class ScoreboardPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Page order follows this list, and only updateItems changes it.
     */
    private val data = ArrayList<ScoreBoardGame>()

    override fun createFragment(position: Int): Fragment {
        val fragment = ScoreboardForSingleGameUIFragment()
        val bundle = Bundle()
        bundle.putString("gamePk", data[position].gamePk)
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemCount(): Int = data.size

    /**
     * A numeric gamePk becomes the id, e.g. "745123" gives 745123L; otherwise the page position is
     * used.
     */
    override fun getItemId(position: Int): Long {
        return data[position].gamePk.toLongOrNull() ?: position.toLong()
    }

    /**
     * Linear scan over all pages, so the cost grows with the number of games.
     */
    override fun containsItem(itemId: Long): Boolean {
        return data.indices.any { getItemId(it) == itemId }
    }

    fun updateItems(newData: List<ScoreBoardGame>) {
        // Copied because data is cleared below, while the diff still needs the old contents.
        val oldData = ArrayList(data)
        val diffCallback = ScoreboardDiffCallback(oldData, newData)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // The list is swapped before dispatch, so the size and item lookups made during dispatch
        // already see the new data.
        data.clear()
        data.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }

    private class ScoreboardDiffCallback(
        private val oldList: List<ScoreBoardGame>,
        private val newList: List<ScoreBoardGame>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return oldItem.gamePk == newItem.gamePk
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return oldItem == newItem
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            // The payload is the whole new game object, not just the fields that changed.
            return newList[newItemPosition]
        }
    }
}
