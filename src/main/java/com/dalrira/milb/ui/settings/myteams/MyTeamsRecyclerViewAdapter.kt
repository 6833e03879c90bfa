/*
 * Shows header, team and change-favorite-team rows in a RecyclerView, each drawn from a layout
 * chosen by the item's sealed subtype. Callers push a whole new list through updateData, which
 * diffs it against the current rows, swaps the backing list, then sends change notifications.
 * getItemViewType maps each item to a view type code, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder hands the item to the holder's bind. Taps on a team's remove icon
 * and on the change button go back out through the constructor callbacks.
 */
package com.dalrira.milb.ui.settings.myteams

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.milb.R
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.ui.settings.myteams.data.MyTeamsRecyclerItem

class MyTeamsRecyclerViewAdapter(
    private val teamLogoLoader: TeamLogoLoader,
    private val onSelectFavoriteTeam: () -> Unit,
    private val onRemoveTeam: (String) -> Unit
) : RecyclerView.Adapter<MyTeamsRecyclerViewAdapter.MyTeamsViewHolder>() {

    /**
     * View type codes; getItemViewType returns them and onCreateViewHolder switches on them, so
     * both must use the same set.
     */
    companion object {
        private const val HEADER = 0
        private const val TEAM = 1
        private const val CHANGE_FAVORITE = 2
    }

    /**
     * Backing list for every position the adapter reports; only updateData replaces its contents.
     */
    private val items = ArrayList<MyTeamsRecyclerItem>()

    fun updateData(newData: List<MyTeamsRecyclerItem>) {
        // The diff is computed against a copy of the current rows before they are cleared, so the
        // callback keeps its own old list apart from items, which changes on the next lines.
        val result = DiffUtil.calculateDiff(MyTeamsDiffCallback(ArrayList(items), newData))
        items.clear()
        items.addAll(newData)
        // Dispatch comes after items holds the new data, so when RecyclerView reacts to the
        // notifications, getItemCount and onBindViewHolder already see the new list.
        result.dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int) = when (items[position]) {
        is MyTeamsRecyclerItem.Header -> HEADER
        is MyTeamsRecyclerItem.Team -> TEAM
        is MyTeamsRecyclerItem.ChangeFavoriteTeam -> CHANGE_FAVORITE
    }

    /**
     * Any code outside the three companion constants throws rather than returning a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        HEADER -> MyTeamsHeaderViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.my_teams_header_item_view,
                    parent,
                    false
                )
        )
        TEAM -> MyTeamsTeamViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.my_teams_team_item_view,
                    parent,
                    false
                )
        )
        CHANGE_FAVORITE -> MyTeamsChangeTeamButtonViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.my_teams_change_favorite_team_item_view,
                    parent,
                    false
                )
        )
        else -> throw IllegalArgumentException("Illegal view type")
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: MyTeamsViewHolder,
        position: Int
    ) = holder.bind(items[position])

    /**
     * Each subclass's bind checks the item's subtype and leaves its views untouched when the item
     * is of another kind.
     */
    sealed class MyTeamsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(myTeamsRecyclerItem: MyTeamsRecyclerItem)
    }

    inner class MyTeamsHeaderViewHolder(view: View) : MyTeamsViewHolder(view) {
        private val textView: TextView = view.findViewById(R.id.my_teams_item_title)

        override fun bind(myTeamsRecyclerItem: MyTeamsRecyclerItem) {
            if (myTeamsRecyclerItem is MyTeamsRecyclerItem.Header) {
                textView.text = myTeamsRecyclerItem.headerTitle
            }
        }
    }

    inner class MyTeamsTeamViewHolder(view: View) : MyTeamsViewHolder(view) {
        private val textView: TextView = view.findViewById(R.id.my_teams_item_title)
        private val iconView: ImageView = view.findViewById(R.id.my_teams_item_icon)
        private val removeTeamView: ImageView = view.findViewById(R.id.my_teams_remove_team_button)

        override fun bind(myTeamsRecyclerItem: MyTeamsRecyclerItem) {
            if (myTeamsRecyclerItem is MyTeamsRecyclerItem.Team) {
                textView.text = myTeamsRecyclerItem.title
                teamLogoLoader.loadTeamLogoInView(myTeamsRecyclerItem.teamId, iconView)
                // The listener is set again on each bind, so a recycled row reports the teamId of
                // the item it now shows, not of an earlier one.
                removeTeamView.setOnClickListener {
                    onRemoveTeam(myTeamsRecyclerItem.teamId)
                }
                // GONE rather than INVISIBLE, so a hidden remove icon takes no space in the row.
                removeTeamView.visibility = if (myTeamsRecyclerItem.showRemoveButton) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    inner class MyTeamsChangeTeamButtonViewHolder(view: View) : MyTeamsViewHolder(view) {
        private val textButton: Button = view.findViewById(R.id.my_teams_change_favorite_button)

        override fun bind(myTeamsRecyclerItem: MyTeamsRecyclerItem) {
            if (myTeamsRecyclerItem is MyTeamsRecyclerItem.ChangeFavoriteTeam) {
                textButton.text = myTeamsRecyclerItem.buttonText
                // Reset on each bind, like the team row's listener, so recycled rows stay wired to
                // the callback.
                textButton.setOnClickListener { onSelectFavoriteTeam() }
            }
        }
    }

    private class MyTeamsDiffCallback(
        private val oldList: List<MyTeamsRecyclerItem>,
        private val newList: List<MyTeamsRecyclerItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        /**
         * Rows count as the same item only when both have the same subtype and are equal, so a
         * team row whose fields change is treated as a removal plus an insertion, not an in-place
         * update.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return when {
                oldItem is MyTeamsRecyclerItem.Header && newItem is MyTeamsRecyclerItem.Header -> oldItem == newItem
                oldItem is MyTeamsRecyclerItem.Team && newItem is MyTeamsRecyclerItem.Team -> oldItem == newItem
                oldItem is MyTeamsRecyclerItem.ChangeFavoriteTeam && newItem is MyTeamsRecyclerItem.ChangeFavoriteTeam -> oldItem == newItem
                else -> false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]

        /**
         * The payload is the new item, but onBindViewHolder here ignores payloads and always binds
         * the full item.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = newList[newItemPosition]
    }
}
