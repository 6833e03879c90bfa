/*
 * Shows a short status title as one bold 12sp line in the primary text color, with no state of its
 * own.
 */
package com.dalrira.milb.ui.home.scoreboardnew.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.dalrira.milb.R

object ScoreboardGameState {

    @Composable
    fun BannerView(title: String) {
        // Long titles are cut with an ellipsis instead of wrapping to a second line.
        Text(
            text = title,
            color = colorResource(R.color.milb_text_primary),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
