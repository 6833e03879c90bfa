/*
 * Describes a span of text drawn in one color, text_secondary by default.
 */
package com.dalrira.milb.ui.components

import androidx.annotation.ColorRes
import com.dalrira.milb.R

data class TextViewColoredPart(
    val text: String,
    @ColorRes val color: Int = R.color.text_secondary
)
