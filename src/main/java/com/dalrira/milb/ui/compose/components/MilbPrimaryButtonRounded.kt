/*
 * Draws a Material button with pill-shaped ends and the action text color as its background, and
 * shows a bold label cut to one line with an ellipsis; action runs on each click and the caller's
 * modifier sizes and places it.
 */
package com.dalrira.milb.ui.compose.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.dalrira.milb.R

/**
 * The primary call-to-action button of the compose screens: fully rounded, one line of label.
 */
@Composable
fun MilbPrimaryButtonRounded(
    modifier: Modifier = Modifier,
    label: String,
    action: () -> Unit
) {
    // A 50 percent corner takes half of the shorter side, so a 48dp-tall button gets 24dp radii
    // and round ends whatever its width.
    Button(
        onClick = action,
        modifier = modifier,
        shape = RoundedCornerShape(percent = 50),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.text_action))
    ) {
        Text(text = label, maxLines = 1, overflow = TextOverflow.Ellipsis, fontWeight = FontWeight.Bold)
    }
}
