/*
 * Builds an AnnotatedString from a Spannable's plain text and adds each span matched by a
 * SpanCopier, in enum order, while spans of other classes are dropped.
 */
package mlb.atbat.extension

import android.text.Spannable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

fun Spannable.toAnnotatedString(primaryColor: Color): AnnotatedString {
    // Offsets carry over unchanged because the builder holds the same text, so a MailClickableSpan
    // on 6 to 11 becomes a MAIL annotation on 6 to 11.
    val builder = AnnotatedString.Builder(this.toString())

    val context = CopierContext(primaryColor)
    SpanCopier.values().forEach { copier ->
        getSpans(0, length, copier.spanClass).forEach { span ->
            val start = getSpanStart(span)
            val end = getSpanEnd(span)

            copier.copySpan(span, start, end, builder, context)
        }
    }
    return builder.toAnnotatedString()
}
