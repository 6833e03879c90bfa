/*
 * Describes a tappable span of text with its action. By default it is drawn in text_action and in
 * text_secondary while pressed.
 */
package com.dalrira.milb.ui.components

import androidx.annotation.ColorRes
import com.dalrira.milb.R

data class TextViewClickablePart(
    val text: String,
    @ColorRes val color: Int = R.color.text_action,
    @ColorRes val pressedColor: Int = R.color.text_secondary,
    val onClick: () -> Unit
)
