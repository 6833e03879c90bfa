/*
 * Supplies one CalendarViewFragment per month to a ViewPager2, keyed by each month's millis so
 * that saved fragment state follows its month when the list is replaced. Each page receives its
 * month together with the current initialDate and dark-mode flag.
 */
package mlb.atbat.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import mlb.atbat.data.model.DatePickerCalendarMonthHolder
import mlb.atbat.fragment.CalendarViewFragment

import org.joda.time.DateTime

class CalendarPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val forceDarkMode: Boolean = false,
    var initialDate: DateTime?
) : FragmentStateAdapter(fm, lifecycle) {
    /**
     * Replacing the list calls notifyDataSetChanged, so every page is rebound rather than diffed.
     */
    var months: List<DatePickerCalendarMonthHolder> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun containsItem(millis: Long): Boolean {
        return months.any { it.millis == millis }
    }

    override fun getItemId(position: Int): Long {
        return months[position].millis
    }

    override fun getItemCount(): Int {
        return months.size
    }

    override fun createFragment(position: Int): Fragment {
        val month = months[position]
        return CalendarViewFragment().apply {
            // When initialDate is null, the fragment is created with no arguments at all.
            initialDate?.let {
                arguments = CalendarViewFragment.buildBundle(month, it, forceDarkMode)
            }
        }
    }
}
