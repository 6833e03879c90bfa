/*
 * Shows notification settings as a RecyclerView list of header, description and toggle rows,
 * inflating a layout and view holder for each item kind. New lists come in through updateData,
 * which diffs them against the current items so DiffUtil dispatches fine-grained updates. A
 * changed row gets its new item as a payload and is rebound straight from it. Toggle rows report
 * taps through onSettingToggled with the requested state, the item's tag and the row's index under
 * its nearest header. The switch itself only follows the model's isEnabled on each bind.
 */
package com.dalrira.milb.ui.settings.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.milb.R
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.ui.components.TextViewAlignment
import com.dalrira.milb.ui.components.TextViewContentsFormatter
import com.dalrira.milb.ui.settings.notifications.data.NotificationItemUiModel

/**
 * Called with the inverted switch state, the toggle's tag and its index within its header group.
 */
class NotificationSettingsAdapter(
    val teamLogoLoader: TeamLogoLoader,
    private val onSettingToggled: (isChecked: Boolean, tag: String, index: Int) -> Unit
) : RecyclerView.Adapter<NotificationSettingsAdapter.NotificationViewHolder>() {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_DESCRIPTION = 1
        const val VIEW_TYPE_TOGGLE = 2
    }

    /**
     * Replaced only by updateData, so item positions always match what DiffUtil last dispatched.
     */
    private val items = mutableListOf<NotificationItemUiModel>()

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is NotificationItemUiModel.Header -> VIEW_TYPE_HEADER
        is NotificationItemUiModel.Description -> VIEW_TYPE_DESCRIPTION
        is NotificationItemUiModel.Toggle -> VIEW_TYPE_TOGGLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder =
        when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.notification_settings_item_header, parent, false)
            )
            VIEW_TYPE_DESCRIPTION -> DescriptionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.notification_settings_item_description, parent, false)
            )
            VIEW_TYPE_TOGGLE -> ToggleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.notification_settings_item_toggle, parent, false)
            )
            else -> throw IllegalStateException("Unknown ViewHolder Type")
        }

    override fun onBindViewHolder(
        holder: NotificationViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads come from getChangePayload, so each one is the newer item for the row. When
        // several stack up before a bind, the last one is the most recent.
        if (payloads.isNotEmpty()) {
            holder.bind(payloads.last() as NotificationItemUiModel)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun updateData(newData: List<NotificationItemUiModel>) {
        // Snapshot the old items first, because the list is cleared below and the callback must
        // compare against the previous contents.
        val diffCallback = NotificationsDiffCallback(items.toList(), newData)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // Swap the data before dispatching so that every bind triggered by the notifications reads
        // the new items.
        items.clear()
        items.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * A toggle row resolves to its own header's text, a header row to its text, and a description
     * row to null.
     */
    fun getHeaderTextForPosition(position: Int): String? =
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> (items[position] as? NotificationItemUiModel.Header)?.text
            VIEW_TYPE_TOGGLE -> (items[position] as? NotificationItemUiModel.Toggle)?.header?.text
            else -> null
        }

    // Index of the item relative to the closest header before it, never below 0.
    private fun itemIndexWithinParentGroup(globalPosition: Int): Int {
        // Stays 0 when no header precedes the position. For example, in [Toggle, Toggle] position
        // 1 gives 1 - 0 - 1 = 0.
        var headerPosition = 0

        // A negative position, such as NO_POSITION from an unbound holder, skips the scan and ends
        // up clamped to 0.
        if (globalPosition >= 0) {
            for (i in 0..globalPosition) {
                if (items[i] is NotificationItemUiModel.Header) {
                    headerPosition = i
                }
                if (i == globalPosition) {
                    break
                }
            }
        }

        // With [Header, Toggle, Toggle, Header, Toggle], position 2 gives 2 - 0 - 1 = 1 and
        // position 4 gives 4 - 3 - 1 = 0. A header's own position gives -1, which is clamped to 0.
        val width = globalPosition - headerPosition - 1
        return width.takeIf { it >= 0 } ?: 0
    }

    /**
     * Each subclass casts the item to its own kind in bind, so an item must always reach a holder
     * created for its view type.
     */
    abstract class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(data: NotificationItemUiModel)
    }

    inner class HeaderViewHolder(val view: View) : NotificationViewHolder(view) {

        val text: TextView = view.findViewById(R.id.notification_settings_item_header_text)

        override fun bind(data: NotificationItemUiModel) {
            (data as NotificationItemUiModel.Header).apply {
                this@HeaderViewHolder.text.text = this.text
            }
        }
    }

    inner class DescriptionViewHolder(val view: View) : NotificationViewHolder(view) {

        val text: TextView =
            view.findViewById(R.id.notification_settings_item_description_text)

        override fun bind(data: NotificationItemUiModel) {
            (data as NotificationItemUiModel.Description).apply {
                this@DescriptionViewHolder.text.text = this.text
            }
        }
    }

    /**
     * Inner, so that binding can reach the adapter's teamLogoLoader, onSettingToggled and
     * group-index helper.
     */
    inner class ToggleViewHolder(val view: View) : NotificationViewHolder(view) {

        private val imageView: ImageView =
            view.findViewById(R.id.notification_settings_item_toggle_icon)
        private val text: TextView = view.findViewById(R.id.notification_settings_item_toggle_text)
        private val switchContainer: FrameLayout =
            view.findViewById(R.id.notification_settings_item_toggle_container)
        private val switch: SwitchCompat =
            view.findViewById(R.id.notification_settings_item_toggle)

        override fun bind(data: NotificationItemUiModel) {
            (data as NotificationItemUiModel.Toggle).apply {
                // The icon is either loaded as the team logo for teamId or set from
                // defaultIconRes, and it is hidden when showIcon is false.
                if (showIcon) {
                    if (loadTeamIcon) {
                        teamLogoLoader.loadTeamLogoInView(
                            teamId = teamId,
                            intoView = imageView
                        )
                    } else {
                        imageView.setImageResource(defaultIconRes)
                    }
                    imageView.isVisible = true
                } else {
                    imageView.isGone = true
                }

                TextViewContentsFormatter.formatText(
                    textView = this@ToggleViewHolder.text,
                    wholeText = this.text,
                    icons = textIcons,
                    alignment = TextViewAlignment.START
                )

                // The position is read when the click happens, not when the row is bound, so the
                // reported index follows later moves. The value sent is the opposite of what the
                // switch shows now; the switch changes only when a new model is bound.
                switchContainer.setOnClickListener {
                    onSettingToggled(
                        !switch.isChecked,
                        tag,
                        itemIndexWithinParentGroup(bindingAdapterPosition)
                    )
                }

                // A no-op listener replaces any listener set on this switch earlier, so setting
                // isChecked from the model below reports nothing back.
                switch.setOnCheckedChangeListener { _, _ -> }
                switch.isChecked = isEnabled
            }
        }
    }

    /**
     * Compares the adapter's old snapshot with the incoming list for DiffUtil.
     */
    private class NotificationsDiffCallback(
        private val oldList: List<NotificationItemUiModel>,
        private val newList: List<NotificationItemUiModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows of different kinds never match. Headers match by headerType, descriptions by text
         * and toggles by tag.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return when {
                oldItem is NotificationItemUiModel.Header && newItem is NotificationItemUiModel.Header -> oldItem.headerType == newItem.headerType
                oldItem is NotificationItemUiModel.Description && newItem is NotificationItemUiModel.Description -> oldItem.text == newItem.text
                oldItem is NotificationItemUiModel.Toggle && newItem is NotificationItemUiModel.Toggle -> oldItem.tag == newItem.tag
                else -> false
            }
        }

        /**
         * Equality of the whole item decides whether a matched row needs rebinding.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        /**
         * Hands the new item to the payload bind path, which rebinds the row from it without a
         * full rebind.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
            newList[newItemPosition]
    }
}
