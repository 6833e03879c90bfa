/*
 * Compose text helpers: a bold title, and an HTML renderer that hosts a classic TextView so links
 * in the markup stay clickable. The HTML is parsed and its link spans replaced on every
 * recomposition. The style's font is resolved to a platform Typeface and applied with size and
 * colors once when the view is created; later updates only push the new text.
 */
package mlb.atbat.composables

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import mlb.atbat.uicomponents.R

@Composable
fun Title(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        fontSize = 38.sp,
        modifier = modifier,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun HtmlText(
    modifier: Modifier,
    text: String,
    style: TextStyle = largeBody
) {
    // Legacy mode parses the HTML into a Spanned; copying it into a SpannableString makes it
    // mutable so link spans can be replaced.
    val spanned: Spannable = SpannableString.valueOf(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
    spanned.removeLinkUnderline()
    val fontResolver = LocalFontFamilyResolver.current
    // Keyed on resolver and style, so the font is resolved again only when one of them changes.
    val typeface = remember(fontResolver, style) {
        fontResolver.resolve(
            fontFamily = style.fontFamily,
            fontWeight = style.fontWeight ?: FontWeight.Normal,
            fontStyle = style.fontStyle ?: FontStyle.Normal
        )
    }.value as Typeface

    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(context).apply {
                // TextView.textSize is read as sp, so the raw number is passed; 16.sp becomes 16.
                textSize = style.fontSize.value
                this.typeface = typeface
                // Without this movement method, taps on URLSpans do nothing.
                movementMethod = LinkMovementMethod.getInstance()
                setLinkTextColor(resources.getColor(R.color.paywall_link, resources.newTheme()))
                setTextColor(style.color.toArgb())
                this.text = spanned
            }
        },
        update = { it.text = spanned }
    )
}

@Preview
@Composable
fun PreviewTitle() {
    Title("Title")
}

// Covers each link with a URLSpan that draws without an underline.
fun Spannable.removeLinkUnderline() {
    getSpans(0, this.length, URLSpan::class.java).forEach { urlSpan ->
        val url: String = urlSpan.url
        this.setSpan(
            object : URLSpan(url) {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Cleared after super, which turns the underline on.
                    ds.apply { isUnderlineText = false }
                }
            },
            this.getSpanStart(urlSpan),
            this.getSpanEnd(urlSpan),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
