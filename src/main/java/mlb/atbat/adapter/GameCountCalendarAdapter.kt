/*
 * Shows one month page of day cells, each showing its game count and forwarding taps to
 * onDateClicked only when that count is above zero. The list is submitted through ListAdapter and
 * diffed by millis. The inner view holder reads the adapter's initialDate and forceDarkMode to
 * mark the pressed day and apply dark styling.
 */
package mlb.atbat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import mlb.atbat.data.model.DatePickerCalendarDayHolder
import mlb.atbat.uicomponents.databinding.GameCountCalendarCellBinding

import org.joda.time.DateTime

private const val CALENDAR_MONTH_CELL_COUNT = 42
private const val NUMBER_OF_WEEKS = 6
private const val DAYS_IN_A_WEEK = 7

class GameCountCalendarAdapter(
    private val onDateClicked: (DatePickerCalendarDayHolder) -> Unit,
    private val initialDate: DateTime?,
    private val forceDarkMode: Boolean = false
) : ListAdapter<DatePickerCalendarDayHolder, GameCountCalendarAdapter.CalendarDayViewHolder>(CalendarDayCellDiffUtil()) {

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GameCountCalendarCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run {
                CalendarDayViewHolder(this, onDateClicked)
            }

    /**
     * Stable ids come from each day's millis, matching the diff callback's identity check.
     */
    override fun getItemId(position: Int) = currentList[position].millis

    /**
     * getItem indexes currentList, and getItemCount is fixed at 42, so the submitted list must
     * hold at least 42 days or binding fails with an index error.
     */
    override fun onBindViewHolder(holder: CalendarDayViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // Six weeks of seven days per month page.
    override fun getItemCount() = CALENDAR_MONTH_CELL_COUNT

    /**
     * Declared inner so that bind can read forceDarkMode and initialDate from the adapter.
     */
    inner class CalendarDayViewHolder(
        private val binding: GameCountCalendarCellBinding,
        private val onDateClicked: (DatePickerCalendarDayHolder) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        internal fun bind(calendarDayHolder: DatePickerCalendarDayHolder) {
            binding.isDarkModeForced = forceDarkMode
            binding.dayType = calendarDayHolder.type
            binding.dayOfMonth.text = calendarDayHolder.dayOfMonth.toString()
            binding.accessibilityAnnouncement = calendarDayHolder.accessibilityAnnouncement

            // Mark the initial date as pressed.
            binding.root.isPressed = calendarDayHolder.dateTime == initialDate

            // Only dates that have a game count are selectable.
            if (calendarDayHolder.gameCount > 0) {
                enableDate(calendarDayHolder, onDateClicked)
            } else {
                disableDate()
            }
        }

        /**
         * Holders are recycled, so the count background, text and listener left by an earlier
         * enabled day are cleared here.
         */
        private fun disableDate() {
            binding.gameCount.background = null
            binding.gameCount.text = null
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false
        }

        private fun enableDate(calendarDayHolder: DatePickerCalendarDayHolder, onDateClicked: (DatePickerCalendarDayHolder) -> Unit) {
            binding.gameCount.text = calendarDayHolder.gameCount.toString()
            // setOnClickListener also makes the view clickable, undoing the isClickable=false that
            // disableDate may have left on a recycled holder.
            binding.root.setOnClickListener { onDateClicked(calendarDayHolder) }
        }
    }

    class CalendarDayCellDiffUtil : DiffUtil.ItemCallback<DatePickerCalendarDayHolder>() {
        override fun areItemsTheSame(
            oldItem: DatePickerCalendarDayHolder,
            newItem: DatePickerCalendarDayHolder
        ) =
            oldItem.millis == newItem.millis

        /**
         * Content equality looks only at year, month and dayOfMonth.
         */
        override fun areContentsTheSame(
            oldItem: DatePickerCalendarDayHolder,
            newItem: DatePickerCalendarDayHolder
        ) =
            oldItem.year == newItem.year &&
                    oldItem.month == newItem.month &&
                    oldItem.dayOfMonth == newItem.dayOfMonth
    }
}
