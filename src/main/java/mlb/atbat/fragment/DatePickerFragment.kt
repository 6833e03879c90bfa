/*
 * Shows a bottom-sheet month calendar and hands the chosen date, as epoch milliseconds, back to
 * the previous navigation destination. onCreateView reads the arguments bundle, sets up
 * CalendarViewModel and builds a ViewPager2 of months. onViewCreated then observes the view
 * model's months and initial index to fill the pager and move it to the starting month. A date
 * comes either from the Today button or through this back stack entry's saved state, and both
 * paths go through reportDatePickerResult, which writes the date to the previous entry and
 * dismisses the sheet. The page callback and the page transformer read months.value at the pager's
 * current position to update the header and the content description.
 */
package mlb.atbat.fragment

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mlb.atbat.adapter.CalendarPagerAdapter
import mlb.atbat.data.model.DatePickerCalendarMonthHolder
import mlb.atbat.uicomponents.R
import mlb.atbat.viewmodel.CalendarViewModel
import org.joda.time.DateTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.os.Bundle

class DatePickerFragment : BottomSheetDialogFragment() {

    /**
     * Set at the end of onCreateView; the initialIndex observer and the page transformer both read
     * it, so they rely on onCreateView having run first.
     */
    private lateinit var calendarViewPager: ViewPager2
    private val calendarViewModel by viewModel<CalendarViewModel>()
    private lateinit var calendarPagerAdapter: CalendarPagerAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val forceDarkMode = arguments?.getBoolean(FORCE_DARK_MODE) ?: false
        // Null only when there is no arguments bundle at all; a bundle without the key gives
        // getLong's default of 0, which is the epoch.
        val selectedDate = arguments?.let { DateTime(it.getLong(SELECTED_TIME_IN_MILLIS)) }
        // The view model is configured before the adapter is built and before onViewCreated starts
        // observing its months.
        calendarViewModel.setIncludeMiLB(arguments?.getBoolean(INCLUDE_MiLB_GAMES) ?: false)
        calendarViewModel.setInitialDate(selectedDate)
        calendarPagerAdapter =
            CalendarPagerAdapter(childFragmentManager, lifecycle, forceDarkMode, selectedDate)
        val rootView = inflater.inflate(R.layout.fragment_date_picker, container, false)
        rootView.findViewById<Button>(R.id.date_picker_today).setOnClickListener {
            // Falls back to 0 when there is no arguments bundle, so the caller then receives the
            // epoch.
            reportDatePickerResult(arguments?.getLong(TODAY_BUTTON_RETURN_VALUE) ?: 0)
        }
        val calendarViewPager = rootView.findViewById<ViewPager2>(R.id.datepicker_viewpager)
        calendarViewPager.adapter = calendarPagerAdapter
        calendarViewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // The callback shows the header the first time a page is selected, so the loading view
            // stays up until then.
            registerOnPageChangeCallback(pageChangeCallback)
            setPageTransformer(pageTransformer)
        }

        this.calendarViewPager = calendarViewPager

        rootView.findViewById<View>(R.id.swipe_left_icon).setOnClickListener {
            // The arrows move one month at a time with animation; ViewPager2 clamps a target past
            // either end to the first or last page.
            calendarViewPager.setCurrentItem(calendarViewPager.currentItem - 1, true)
        }

        rootView.findViewById<View>(R.id.swipe_right_icon).setOnClickListener {
            calendarViewPager.setCurrentItem(calendarViewPager.currentItem + 1, true)
        }
        return rootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.apply {
            // Opens fully expanded, and skipCollapsed makes a downward drag hide the sheet instead
            // of stopping at the collapsed height.
            state = BottomSheetBehavior.STATE_EXPANDED
            isFitToContents = true
            skipCollapsed = true
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recolouring looks up children through view, which exists only after onCreateView has
        // returned, so it is done here.
        if (arguments?.getBoolean(FORCE_DARK_MODE) == true) {
            forceDarkMode()
        }
        subscribeToDateSelected()
        // Null emissions are ignored, so the adapter keeps its previous list of months.
        calendarViewModel.months.observe(viewLifecycleOwner, Observer<List<DatePickerCalendarMonthHolder>> {
            it?.let {
                calendarPagerAdapter.months = it
            }
        })
        calendarViewModel.initialIndex.observe(viewLifecycleOwner, Observer<Int> {
            // Jumps without animation so the sheet opens directly on the initial month; for
            // example, index 5 shows the sixth month at once.
            calendarViewPager.setCurrentItem(it, false)
        })
        super.onViewCreated(view, savedInstanceState)
    }

    private fun forceDarkMode() {
        context?.let {
            view?.findViewById<CardView>(R.id.date_picker_card_view)
                ?.setCardBackgroundColor(ContextCompat.getColor(it, R.color.date_picker_background_dark))
            view?.findViewById<TextView>(R.id.date_picker_month_presented)
                ?.setTextColor(ContextCompat.getColor(it, R.color.datepicker_month_displayed_text_color_force_dark))
            view?.findViewById<Button>(R.id.date_picker_today)
                ?.setTextColor(ContextCompat.getColor(it, R.color.datepicker_button_text_color_force_dark))
        }
    }

    // A date picked on the current back stack entry is passed on to the previous one.
    private fun subscribeToDateSelected() {
        // Without a current entry nothing is observed, but the Today button still reports its
        // value.
        val currentBackStackEntry = findNavController().currentBackStackEntry ?: return
        val savedStateHandle = currentBackStackEntry.savedStateHandle
        savedStateHandle.getLiveData<Long>(DATE_SELECTED_IN_MILLIS)?.observe(viewLifecycleOwner) { date ->
            reportDatePickerResult(date)
        }
    }

    private fun reportDatePickerResult(selectedDateMs: Long) {
        val previousBackStackEntry = findNavController().previousBackStackEntry
        // With no previous entry the result is dropped, but the sheet is still dismissed.
        previousBackStackEntry?.savedStateHandle?.set(DATE_SELECTED_IN_MILLIS, selectedDateMs)
        dismiss()
    }

    companion object {
        /**
         * Public because the same key names the result in the previous entry's saved state, where
         * the caller reads it.
         */
        const val DATE_SELECTED_IN_MILLIS = "dateSelectedInMillis"
        private const val TODAY_BUTTON_RETURN_VALUE = "todayButtonReturnValue"
        private const val FORCE_DARK_MODE = "forceDarkMode"
        private const val SELECTED_TIME_IN_MILLIS = "selectedTimeInMillis"
        private const val INCLUDE_MiLB_GAMES = "includeMiLBGames"
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            view?.let {
                val monthPresentedTextView =
                    it.findViewById<TextView>(R.id.date_picker_month_presented) ?: return
                val monthPresentedLeftIcon =
                    it.findViewById<View>(R.id.swipe_left_icon) ?: return
                val monthPresentedRightIcon =
                    it.findViewById<View>(R.id.swipe_right_icon) ?: return
                monthPresentedTextView.text =
                    calendarViewModel.months.value?.get(position)?.displayString ?: ""
                // While the header is not yet visible, this swaps the loading text for the pager,
                // the header and both arrows; once they are shown, later selections skip the
                // block.
                if (monthPresentedTextView.visibility != View.VISIBLE) {
                    it.findViewById<TextView>(R.id.date_picker_loading)?.visibility = View.GONE
                    it.findViewById<ViewPager2>(R.id.datepicker_viewpager)?.visibility =
                        View.VISIBLE
                    monthPresentedTextView.visibility = View.VISIBLE
                    monthPresentedLeftIcon.visibility = View.VISIBLE
                    monthPresentedRightIcon.visibility = View.VISIBLE
                }
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }
    }

    // Announces the currently shown month for accessibility.
    private val pageTransformer: ViewPager2.PageTransformer = object : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            calendarViewModel.months.value?.let {
                // Every page that is transformed gets the label of the pager's current item, so
                // the description follows the selected month.
                page.contentDescription = it[calendarViewPager.currentItem].displayString
            }
        }
    }

}
