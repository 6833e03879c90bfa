/*
 * Describes an error state as a string resource message with up to two optional buttons.
 */
package mlb.atbat.model.error

import androidx.annotation.StringRes

class ErrorUiStateModel(
    @StringRes val labelResourceId: Int,
    val primaryButton: ErrorButtonModel? = null,
    val secondaryButton: ErrorButtonModel? = null
)
