/*
 * Renders a plain string into a TextView with inline drawables, colored substrings and tappable
 * substrings. formatText first swaps every icon marker (read from a string resource) for one space
 * and records where each listed drawable goes. It then layers ImageSpan, ForegroundColorSpan,
 * ClickableSpan and StyleSpan onto one SpannableString, assigns it, and sets gravity. Every span
 * uses offsets into the marker-stripped text, so icon indices must be computed against that same
 * replacement.
 */
package com.dalrira.milb.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.res.ResourcesCompat
import com.dalrira.milb.R

object TextViewContentsFormatter {

    /**
     * Each marker collapses to exactly this one character, which an ImageSpan then covers.
     */
    private const val ICON_REPLACE_PART = " "

    fun formatText(
        textView: TextView,
        wholeText: String,
        icons: List<Int> = emptyList(),
        coloredParts: List<TextViewColoredPart> = emptyList(),
        clickableParts: List<TextViewClickablePart> = emptyList(),
        alignment: TextViewAlignment,
        boldStyleForClickableParts: Boolean = false,
    ) {
        val iconStringResId: String = textView.resources.getString(getIconKeyStringResId())
        val iconParts: List<TextViewIconPart> = getAllIconParts(
            iconKey = iconStringResId,
            wholeText = wholeText,
            icons = icons
        )
        // Every marker is replaced here, including ones beyond the icons list, so those stay as
        // plain spaces.
        val textWithoutIcons = wholeText.replace(iconStringResId, ICON_REPLACE_PART)
        val spannableText = SpannableString(textWithoutIcons)

        // add all icons to text
        iconParts.forEach { icon ->
            addIcon(textView.resources, textView.lineHeight, spannableText, icon)
        }

        // color all necessary parts
        coloredParts.forEach {
            colorPart(textView.context, spannableText, it)
        }

        // create clickable parts and make them bold
        clickableParts.forEach {
            addClickablePart(
                textView = textView,
                spannableText = spannableText,
                wholeText = textWithoutIcons,
                clickablePart = it,
                boldStyleForClickableParts = boldStyleForClickableParts
            )
        }

        textView.text = spannableText

        // A transparent highlight keeps a tapped clickable part from showing the default highlight
        // color.
        textView.setHighlightColor(Color.Transparent.toArgb())

        textView.gravity = when (alignment) {
            TextViewAlignment.START -> Gravity.START
            TextViewAlignment.CENTER -> Gravity.CENTER
            TextViewAlignment.END -> Gravity.END
        }
        // Makes textAlignment follow the gravity set just above.
        textView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY

        // Clickable spans only receive taps through LinkMovementMethod, and it is set only when
        // clickable parts exist.
        if (clickableParts.isNotEmpty()) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Pairs drawables with markers in order, so the n-th drawable goes at the n-th marker. Each
     * found marker is replaced by one space before the next search, so later indices already match
     * the shortened text. For example, with marker KKK, "xKKKyKKK" gives index 1 and becomes "x
     * yKKK", which then gives index 3, matching "x y ".
     */
    private fun getAllIconParts(
        iconKey: String,
        wholeText: String,
        icons: List<Int>,
    ): List<TextViewIconPart> {
        val iconParts = mutableListOf<TextViewIconPart>()
        var text = wholeText
        icons.forEach { drawableRes ->
            val index = text.indexOf(iconKey)
            text = text.replaceFirst(
                oldValue = iconKey,
                newValue = ICON_REPLACE_PART,
            )

            val iconPart = TextViewIconPart(
                index = index,
                drawableRes = drawableRes
            )
            iconParts.add(iconPart)
        }
        return iconParts
    }

    private fun addIcon(
        resources: Resources,
        lineHeight: Int,
        spannableText: SpannableString,
        iconPart: TextViewIconPart,
    ) {
        // A drawable that does not resolve leaves its position as a plain space. The bounds are a
        // square one line tall, so the icon fits the line.
        val iconDrawable = ResourcesCompat.getDrawable(resources, iconPart.drawableRes, null)
        iconDrawable?.setBounds(0, 0, lineHeight, lineHeight)
        iconDrawable?.let {
            spannableText.setSpan(
                ImageSpan(it),
                iconPart.index,
                iconPart.index + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun colorPart(
        context: Context,
        spannableText: SpannableString,
        coloredPart: TextViewColoredPart,
    ) {
        // Only the first occurrence is colored. The color is a color resource id resolved through
        // the context.
        val start = spannableText.indexOf(coloredPart.text)
        val end = start + coloredPart.text.length
        val spanColor = ForegroundColorSpan(
            context.getColor(coloredPart.color)
        )
        spannableText.setSpan(
            spanColor,
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun addClickablePart(
        textView: TextView,
        spannableText: SpannableString,
        wholeText: String,
        clickablePart: TextViewClickablePart,
        boldStyleForClickableParts: Boolean,
    ) {
        // Styling is recomputed on every draw: no underline, then weight 500 or the default
        // typeface depending on the flag. The pressed color is used while the whole TextView is
        // pressed.
        val spanClickableStringColored = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                val context: Context = textView.context
                if (boldStyleForClickableParts) {
                    ds.typeface = Typeface.create(null, 500, false)
                } else {
                    ds.typeface = Typeface.DEFAULT
                }
                if (textView.isPressed) {
                    ds.color = context.getColor(clickablePart.pressedColor)
                } else {
                    ds.color = context.getColor(clickablePart.color)
                }
                textView.invalidate()
            }

            override fun onClick(view: View) {
                textView.invalidate()
                clickablePart.onClick()
            }
        }

        // Searches the marker-stripped text, which is the content the spannable holds, so the
        // offsets line up. Only the first occurrence becomes clickable.
        val start = wholeText.indexOf(clickablePart.text)
        val end = start + clickablePart.text.length
        spannableText.setSpan(
            spanClickableStringColored,
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // This bold span is added whatever boldStyleForClickableParts says.
        spannableText.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * The text passed to formatText must contain this resource's string at each icon position.
     */
    fun getIconKeyStringResId(): Int {
        return R.string.key_icon_part
    }
}
