/*
 * A text span that applies one stored color whenever the text it covers is drawn.
 */
package mlb.atbat.util

import android.text.TextPaint
import android.text.style.CharacterStyle

internal class TextColorDecorator : CharacterStyle {
    val color: Int

    constructor(color: Int) {
        this.color = color
    }

    /**
     * The framework calls this before drawing the covered text, and the stored color is handed to
     * the paint.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.updateDrawState(color)
    }
}
