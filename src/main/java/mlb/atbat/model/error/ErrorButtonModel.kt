/*
 * Pairs a string resource label with a click action that does nothing by default.
 */
package mlb.atbat.model.error

import androidx.annotation.StringRes

data class ErrorButtonModel(
    @StringRes val labelResourceId: Int,
    val onClick: () -> Unit = {}
)
