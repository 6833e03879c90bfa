/*
 * Turns clickable link spans into Compose annotations. Each enum entry names the span class it
 * handles and copies one span into an AnnotatedString.Builder. toAnnotatedString uses spanClass to
 * query the matching spans, then passes each one to copySpan together with its range.
 */
package mlb.atbat.extension

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import android.text.style.CharacterStyle
import mlb.atbat.util.ChromeTabClickableSpan
import mlb.atbat.util.MailClickableSpan

internal enum class SpanCopier {
    MAIL {
        override val spanClass: Class<MailClickableSpan>
            get() = MailClickableSpan::class.java

        override fun copySpan(
            span: Any,
            start: Int,
            end: Int,
            destination: AnnotatedString.Builder,
            context: CopierContext
        ) {
            // The cast relies on the caller passing a span of spanClass, and any other type throws
            // ClassCastException.
            span as MailClickableSpan
            // The MAIL tag stores the email over start to end, so a tag lookup at any offset in
            // that range returns it, and the added style underlines the same range in the primary
            // color.
            destination.addStringAnnotation("MAIL", span.email, start, end)
            destination.addStyle(
                SpanStyle(
                    color = context.primaryColor,
                    textDecoration = TextDecoration.Underline
                ),
                start,
                end
            )
        }
    },
    URL {
        override val spanClass: Class<ChromeTabClickableSpan>
            get() = ChromeTabClickableSpan::class.java

        override fun copySpan(
            span: Any,
            start: Int,
            end: Int,
            destination: AnnotatedString.Builder,
            context: CopierContext
        ) {
            span as ChromeTabClickableSpan
            // Follows the same pattern as MAIL, but with the URL tag and the span's url.
            destination.addStringAnnotation("URL", span.url, start, end)
            destination.addStyle(
                SpanStyle(
                    color = context.primaryColor,
                    textDecoration = TextDecoration.Underline
                ),
                start,
                end
            )
        }
    };

    abstract val spanClass: Class<out CharacterStyle>

    abstract fun copySpan(
        span: Any,
        start: Int,
        end: Int,
        destination: AnnotatedString.Builder,
        context: CopierContext
    )
}
