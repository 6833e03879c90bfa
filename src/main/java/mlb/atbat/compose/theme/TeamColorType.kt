/*
 * Wraps the one team color used by each team resource entry.
 */
package mlb.atbat.compose.theme

import androidx.compose.ui.graphics.Color

class TeamColorType (
    val spotColor: Color
)
