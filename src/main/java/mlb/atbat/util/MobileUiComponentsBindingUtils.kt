/*
 * Binding adapters that recolor calendar and date-picker text views, using forced-dark colors when
 * the layout asks for them. The day-of-month adapter always sets a color. It picks one of four
 * color resources from the dark flag and from whether the day belongs to the current month. The
 * other two adapters set a color only when the dark flag is true and otherwise leave the view's
 * existing color untouched.
 */
package mlb.atbat.util

import android.content.Context
import android.content.res.ColorStateList
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import mlb.atbat.data.model.CalendarDayType
import mlb.atbat.uicomponents.R

/**
 * Both attributes must be bound for data binding to use this adapter, because requireAll defaults
 * to true.
 */
@BindingAdapter(
    "overrideDayOfMonthTextDarkMode",
    "calendarDayType"
)
fun dayOfMonthTextColor(
    textView: TextView,
    forceDarkMode: Boolean,
    calendarDayType: CalendarDayType
) {
    val context = textView.context
    val color = if (forceDarkMode) {
        if (calendarDayType == CalendarDayType.CURRENT_MONTH) {
            getColorStateList(R.color.calendar_day_text_color_force_dark, context)
        } else {
            getColorStateList(R.color.datepicker_day_of_month_text_color_other_month_force_dark, context)
        }
    } else {
        if (calendarDayType == CalendarDayType.CURRENT_MONTH) {
            getColorStateList(R.color.calendar_day_text_color, context)
        } else {
            getColorStateList(R.color.datepicker_day_of_month_text_color_other_month, context)
        }
    }
    textView.setTextColor(color)
}

@BindingAdapter(
    "overrideGameCountTextDarkMode"
)
fun gameCountTextColor(
    textView: TextView,
    forceDarkMode: Boolean
) {
    if (forceDarkMode) {
        val gameCountTextColor =
            getColorStateList(R.color.game_count_text_color_force_dark, textView.context)
        textView.setTextColor(gameCountTextColor)
    }
}

@BindingAdapter(
    "overrideDayHeaderTextDarkMode"
)
fun dayHeaderTextColor(
    textView: TextView,
    forceDarkMode: Boolean
) {
    if (forceDarkMode) {
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context,
                R.color.datepicker_separator_bar_force_dark
            )
        )
    }
}

/**
 * Resolving the resource against the context's theme lets theme attributes inside the color state
 * list take effect.
 */
private fun getColorStateList(@ColorRes color: Int, context: Context): ColorStateList {
    return context.resources.getColorStateList(color, context.theme)
}
