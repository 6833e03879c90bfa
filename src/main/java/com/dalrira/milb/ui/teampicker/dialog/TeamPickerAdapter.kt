/*
 * A RecyclerView adapter for the team picker list, which holds one kind of row for the default
 * entry and another for each team, both built from the same layout. updateData diffs a copy of the
 * current list against the new one, replaces the list and dispatches the changes. Because the diff
 * callback hands back the whole new model as the change payload, partial binds draw from that
 * payload instead of from items. Each holder attaches its checkbox listener only after it has
 * restored the checked state, so the constructor's callbacks fire only on user toggles.
 */
package com.dalrira.milb.ui.teampicker.dialog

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
import com.dalrira.milb.ui.components.TextViewAlignment
import com.dalrira.milb.ui.components.TextViewContentsFormatter
import com.dalrira.milb.ui.teampicker.dialog.data.PickerItemUiModel

class TeamPickerAdapter(
    private val teamLogoLoader: TeamLogoLoader,
    private val onDefaultItemSelected: () -> Unit,
    private val onTeamItemSelected: (
        position: Int,
        teamId: String,
    ) -> Unit,
) : RecyclerView.Adapter<TeamPickerAdapter.PickerViewHolder>() {

    /**
     * Backing list, replaced only through updateData. getItemViewType, the full bind and the team
     * click handler all read it.
     */
    private val items = ArrayList<PickerItemUiModel>()

    override fun getItemViewType(position: Int) =
        when (items[position]) {
            is PickerItemUiModel.Default -> DEFAULT
            is PickerItemUiModel.Team -> TEAM
        }

    override fun getItemCount() = items.size

    /**
     * Both row kinds inflate the same layout, so only the holder class differs. Any view type
     * other than the two constants throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.team_picker_item_view, parent, false)
        return when (viewType) {
            DEFAULT -> DefaultViewHolder(view)
            TEAM -> TeamViewHolder(view)
            else -> throw IllegalArgumentException("Illegal view type")
        }
    }

    override fun onBindViewHolder(holder: PickerViewHolder, position: Int) {
        when (holder) {
            is DefaultViewHolder ->
                holder.bind(items[position] as PickerItemUiModel.Default, onDefaultItemSelected)
            is TeamViewHolder ->
                holder.bind(items[position] as PickerItemUiModel.Team, onTeamItemSelected)
        }
    }

    override fun onBindViewHolder(holder: PickerViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // Called again if payloads is empty
            onBindViewHolder(holder, position)
        } else {
            // Only the last payload is used because each payload is a complete new model, so
            // earlier ones are older states of the same row.
            when (holder) {
                is DefaultViewHolder ->
                    holder.bind(payloads.last() as PickerItemUiModel.Default, onDefaultItemSelected)
                is TeamViewHolder ->
                    holder.bind(payloads.last() as PickerItemUiModel.Team, onTeamItemSelected)
            }
        }
    }

    fun updateData(newData: List<PickerItemUiModel>) {
        // The copy keeps oldList fixed for the callback, which would otherwise see the clear and
        // addAll below.
        val diffCallback = NotificationsDiffCallback(ArrayList(items), newData)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // items must hold the new data before dispatch, because the rebinds that the notifications
        // trigger read from it.
        items.clear()
        items.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }

    private class NotificationsDiffCallback(
        private val oldList: List<PickerItemUiModel>,
        private val newList: List<PickerItemUiModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * isSelected is part of identity here. For example, a team going from unselected to
         * selected counts as a different item, so it is removed and inserted rather than changed.
         * Rows of different kinds never match.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            when {
                oldList[oldItemPosition] is PickerItemUiModel.Default && newList[newItemPosition] is PickerItemUiModel.Default -> {
                    val oldItem = oldList[oldItemPosition] as PickerItemUiModel.Default
                    val newItem = newList[newItemPosition] as PickerItemUiModel.Default
                    oldItem.title == newItem.title && oldItem.isSelected == newItem.isSelected
                }
                oldList[oldItemPosition] is PickerItemUiModel.Team && newList[newItemPosition] is PickerItemUiModel.Team -> {
                    val oldItem = oldList[oldItemPosition] as PickerItemUiModel.Team
                    val newItem = newList[newItemPosition] as PickerItemUiModel.Team
                    oldItem.teamId == newItem.teamId && oldItem.isSelected == newItem.isSelected
                }
                else -> false
            }

        /**
         * This relies on the models' equals. For data classes that means every constructor
         * property is compared.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any =
            newList[newItemPosition]
    }

    /**
     * Binds the default entry from its title, optional icon resource and selected flag.
     */
    inner class DefaultViewHolder(val view: View) : PickerViewHolder(view) {

        private val iconView: ImageView =
            view.findViewById(R.id.team_picker_item_icon)
        private val titleView: TextView =
            view.findViewById(R.id.team_picker_item_title)
        private val checkView: CheckBox =
            view.findViewById(R.id.team_picker_item_check)

        fun bind(
            data: PickerItemUiModel.Default,
            onItemSelected: () -> Unit
        ) {
            // A tap anywhere on the row toggles the checkbox, which then reports through the
            // listener set last in bind.
            view.setOnClickListener { checkView.toggle() }
            // An iconRes of -1 means no icon. The drawable is cleared so a recycled view does not
            // keep another row's icon.
            if (data.iconRes != -1) iconView.setImageResource(data.iconRes) else iconView.setImageDrawable(null)
            titleView.text = data.title
            // The listener is swapped for a no-op while the restored state is set, so rebinding a
            // recycled view does not report a selection.
            checkView.setOnCheckedChangeListener { _, _ -> }
            checkView.isChecked = data.isSelected
            checkView.setOnCheckedChangeListener { _, _ -> onItemSelected() }
        }
    }

    inner class TeamViewHolder(val view: View) : PickerViewHolder(view) {

        private val iconView: ImageView =
            view.findViewById(R.id.team_picker_item_icon)
        private val titleView: TextView =
            view.findViewById(R.id.team_picker_item_title)
        private val checkView: CheckBox =
            view.findViewById(R.id.team_picker_item_check)

        fun bind(
            data: PickerItemUiModel.Team,
            onItemSelected: (position: Int, teamId: String) -> Unit
        ) {
            view.setOnClickListener { checkView.toggle() }
            data.teamId.let {
                teamLogoLoader.loadTeamLogoInView(it, iconView)
            }
            with(TextViewContentsFormatter) {
                formatText(
                    titleView,
                    wholeText = data.title,
                    icons = data.titleIcons,
                    alignment = TextViewAlignment.START
                )
            }
            checkView.setOnCheckedChangeListener { _, _ -> }
            checkView.isChecked = data.isSelected
            // The position is looked up at click time with equals, so it gives -1 if this model is
            // no longer in items.
            checkView.setOnCheckedChangeListener { _, _ ->
                onItemSelected(items.indexOf(data), data.teamId)
            }
        }
    }

    /**
     * Being sealed lets the when blocks in onBindViewHolder cover both holders without an else
     * branch.
     */
    sealed class PickerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val DEFAULT = 0
        private const val TEAM = 1
    }
}
