/*
 * Holds the primary color that span copiers apply to copied link text.
 */
package mlb.atbat.extension

import androidx.compose.ui.graphics.Color

internal data class CopierContext(
    val primaryColor: Color
)
