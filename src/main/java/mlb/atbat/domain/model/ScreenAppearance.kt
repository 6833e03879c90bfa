/*
 * Title, subtitle, integer theme and optional drawable for one screen.
 */
package mlb.atbat.domain.model

import android.graphics.drawable.Drawable

class ScreenAppearance(
        val title: String,
        val subtitle: String,
        var theme: Int,
        var drawable: Drawable?
)
