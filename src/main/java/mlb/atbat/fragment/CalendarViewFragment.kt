/*
 * Shows one month of days as a seven-column grid and stores the tapped day so navigation can pass
 * it back. Callers build the arguments with buildBundle, onCreateView reads them back to set up
 * the adapter and grid, and onViewCreated then fills the adapter with the month's days. A tap
 * flows from the adapter into the day callback, which writes the day's epoch milliseconds under
 * "dateSelectedInMillis" in the current back stack entry's saved state. Because the adapter is
 * lateinit, onViewCreated relies on onCreateView having run first.
 */
package mlb.atbat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mlb.atbat.adapter.GameCountCalendarAdapter
import mlb.atbat.data.model.DatePickerCalendarDayHolder
import mlb.atbat.data.model.DatePickerCalendarMonthHolder
import mlb.atbat.uicomponents.databinding.FragmentCalendarViewBinding
import org.joda.time.DateTime

/**
 * Span count for GridLayoutManager, so days wrap onto a new row after every seventh cell.
 */
private const val CALENDAR_GRID_WIDTH = 7

class CalendarViewFragment : Fragment() {

    /**
     * Read from arguments in onCreateView; stays null when no holder was passed, in which case the
     * grid gets an empty list.
     */
    private var monthHolder: DatePickerCalendarMonthHolder? = null
    /**
     * Created in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gameCountCalendarAdapter: GameCountCalendarAdapter

    // Hands the picked day back to the previous screen through the back stack entry.
    private var onDatePickerCalendarDayHolder: (DatePickerCalendarDayHolder) -> Unit = {
        val navBackStackEntry = findNavController().currentBackStackEntry
        navBackStackEntry?.savedStateHandle?.set(
            "dateSelectedInMillis",
            it.dateTime.millis
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        monthHolder = arguments?.getParcelable(MONTH_HOLDER_KEY)

        // Bundle.getLong returns 0 for a missing key, so initialDate is null only when there are
        // no arguments at all. The value is cut back to midnight, so a time of 15:30 becomes 00:00
        // of the same day in the default time zone.
        val initialDate: DateTime? = arguments?.getLong(INITIAL_DATE_KEY)?.let {
            DateTime(it).withTimeAtStartOfDay()
        }

        val forceDarkMode = arguments?.getBoolean(FORCE_DARK_MODE) ?: false

        gameCountCalendarAdapter =
            GameCountCalendarAdapter(
                onDateClicked = onDatePickerCalendarDayHolder,
                initialDate = initialDate,
                forceDarkMode = forceDarkMode
            )

        val binding = FragmentCalendarViewBinding.inflate(inflater, container, false)

        val isDarkModeForced = arguments?.getBoolean(FORCE_DARK_MODE) ?: false
        binding.isDarkModeForced = isDarkModeForced

        val calendarView: RecyclerView = binding.gridCalendarView
        calendarView.adapter = gameCountCalendarAdapter
        calendarView.layoutManager = GridLayoutManager(calendarView.context, CALENDAR_GRID_WIDTH)
        calendarView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the adapter exists here; a null month holder submits an
        // empty list rather than leaving the grid without data.
        gameCountCalendarAdapter.submitList(monthHolder?.calendarDays ?: emptyList())
    }

    companion object {

        private const val MONTH_HOLDER_KEY = "monthHolder"
        private const val INITIAL_DATE_KEY = "initialDate"
        private const val FORCE_DARK_MODE = "forceDarkMode"

        /**
         * Packs the three values under the same private keys onCreateView reads; the date travels
         * as epoch millis and is rebuilt as a DateTime there.
         */
        fun buildBundle(
            monthHolder: DatePickerCalendarMonthHolder,
            initialDate: DateTime,
            forceDarkMode: Boolean
        ): Bundle {
            return Bundle().apply {
                putParcelable(MONTH_HOLDER_KEY, monthHolder)
                putLong(INITIAL_DATE_KEY, initialDate.millis)
                putBoolean(FORCE_DARK_MODE, forceDarkMode)
            }
        }
    }
}
