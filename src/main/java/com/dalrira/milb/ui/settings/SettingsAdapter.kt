/*
 * Shows settings options in a RecyclerView, with each row displaying the option's title and
 * passing taps to an optional listener along with the item and its position. The adapter keeps its
 * own item list, and callers replace it through updateItems. updateItems diffs the old list
 * against the new one so that only the changed rows are notified.
 */
package com.dalrira.milb.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.milb.R
import com.dalrira.milb.ui.settings.data.SettingsRecyclerViewOptions
import com.dalrira.milb.utility.RecyclerItemClickListener

class SettingsAdapter(
    val itemClickListener: RecyclerItemClickListener<SettingsRecyclerViewOptions>? = null
) : RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>() {

    /**
     * Only updateItems changes this list; it is filled by copying elements, not by holding the
     * caller's list.
     */
    private val items = ArrayList<SettingsRecyclerViewOptions>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.settings_detail_view, parent, false)
        return SettingsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        holder.option.text = items[position].optionTitle
        holder.bind(items[position])
    }

    inner class SettingsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val option: TextView = itemView.findViewById(R.id.settings_menu_item)

        /**
         * Each bind sets a fresh listener for the row's current item; the position is read at tap
         * time, and RecyclerView reports NO_POSITION (-1) if the row has left the adapter.
         */
        fun bind(item: SettingsRecyclerViewOptions) {
            itemView.setOnClickListener {
                itemClickListener?.onItemClicked(item, bindingAdapterPosition)
            }
        }
    }

    fun updateItems(newItems: List<SettingsRecyclerViewOptions>) {
        // Copies the old items before they are cleared below, since the callback would otherwise
        // compare against an emptied list.
        val diffCallback = SettingsDiffCallback(ArrayList(this.items), newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The list is swapped before dispatching so that item counts already match the new list
        // when RecyclerView applies the updates.
        this.items.clear()
        this.items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    private class SettingsDiffCallback(
        private val oldList: List<SettingsRecyclerViewOptions>,
        private val newList: List<SettingsRecyclerViewOptions>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Every pair counts as the same item, so rows are matched by position. For example, going
         * from 3 items to 5 compares 3 rows by content and inserts 2.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = true

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
            return newList[newItemPosition]
        }
    }
}
