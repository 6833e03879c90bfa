/*
 * Pairs a drawable resource with the single character index it replaces.
 */
package com.dalrira.milb.ui.components

import androidx.annotation.DrawableRes

data class TextViewIconPart(
    val index: Int,
    @DrawableRes val drawableRes: Int,
)
