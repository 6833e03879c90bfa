/*
 * Shows a selectable list of teams, one row per TeamUiModel, where each row has a logo, a title, a
 * subtitle and a checkbox. Callers push whole new lists through updateData. DiffUtil compares each
 * new list with the previous snapshot, matching rows by teamId. A changed row gets the new model
 * as its payload and is rebound from that payload. Checkbox changes are reported through
 * onItemSelectionChanged with the row's teamId; the adapter does not store the selection itself.
 */
package com.dalrira.milb.ui.teampicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.milb.R
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.ui.teampicker.data.TeamUiModel

class TeamToAddAdapter(
    private val teamLogoLoader: TeamLogoLoader,
    private val onItemSelectionChanged: (teamId: String, isSelected: Boolean) -> Unit,
) : RecyclerView.Adapter<TeamToAddAdapter.TeamViewHolder>() {

    /**
     * Backing list for the rows; only updateData replaces its contents.
     */
    private val items: MutableList<TeamUiModel> = mutableListOf()
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.onboarding_team_to_add_view, parent, false)
        return TeamViewHolder(view)
    }

    override fun onBindViewHolder(holder: TeamViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, onItemSelectionChanged)
    }

    override fun onBindViewHolder(
        holder: TeamViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        if (payloads.isNotEmpty()) {
            // The payload is always the new TeamUiModel from getChangePayload; when several
            // changes are merged before a bind, the last one is the newest state.
            val item = payloads.last() as TeamUiModel
            holder.bind(item, onItemSelectionChanged)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    fun updateData(newData: List<TeamUiModel>) {
        // The snapshot is copied because items is cleared below, and the diff callback must still
        // compare against the old rows.
        val oldData = items.toList()
        val diffCallback = NotificationsDiffCallback(oldList = oldData, newList = newData)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items.clear()
        items.addAll(newData)
        // Updates are dispatched only after items holds newData, so the binds they trigger read
        // the new rows.
        diffResult.dispatchUpdatesTo(this)
    }

    inner class TeamViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val iconView: ImageView = view.findViewById(R.id.onboarding_team_to_add_icon)
        private val titleView: TextView = view.findViewById(R.id.onboarding_team_to_add_title)
        private val subtitleView: TextView = view.findViewById(R.id.onboarding_team_to_add_subtitle)
        private val checkView: CheckBox = view.findViewById(R.id.onboarding_team_to_add_check)
        fun bind(
            data: TeamUiModel,
            onItemSelectionChanged: (teamId: String, isSelected: Boolean) -> Unit,
        ) {
            // A click anywhere on the row toggles the checkbox, which fires the listener set
            // below.
            view.setOnClickListener { checkView.toggle() }
            teamLogoLoader.loadTeamLogoInView(data.teamId, iconView)
            titleView.text = data.title
            subtitleView.text = data.subtitle
            // Detach the listener so restoring the bound state doesn't report a selection change
            checkView.setOnCheckedChangeListener { _, _ -> }
            checkView.isChecked = data.isSelected
            // The listener is reattached on every bind so that it reports the teamId of the row's
            // current data, not a recycled row's.
            checkView.setOnCheckedChangeListener { _, isChecked ->
                onItemSelectionChanged(data.teamId, isChecked)
            }
        }
    }

    private class NotificationsDiffCallback(
        private val oldList: List<TeamUiModel>,
        private val newList: List<TeamUiModel>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Rows count as the same item when their teamId matches, even if their title or selection
         * changed.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.teamId == newItem.teamId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Content equality relies on TeamUiModel's equals; a row whose selection changed
            // compares unequal and is rebound.
            return oldItem == newItem
        }

        /**
         * The payload is the whole new model, so the payload bind can redraw the row from it
         * without looking up items.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
            return newList[newItemPosition]
        }
    }
}
