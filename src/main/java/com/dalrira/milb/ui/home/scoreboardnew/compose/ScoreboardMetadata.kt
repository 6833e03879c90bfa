package com.dalrira.milb.ui.home.scoreboardnew.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalrira.milb.R

/**
 * Holds the metadata row composable as a stateless object, so callers reach it as
 * ScoreboardMetadata.ScoreboardMetadataView.
 */
object ScoreboardMetadata {
    /**
     * Renders a thin horizontal divider and centered secondary metadata text.
     *
     * The composable draws a full-width 1.dp divider styled with `R.color.border_neutral_decorative`,
     * a centered text with `R.color.text_secondary` and 12.sp / W400 / 18.sp line height, followed by
     * another 1.dp divider. The text is wrapped horizontally padded by `R.dimen.milb_space_space200`
     * and vertically padded by `R.dimen.milb_space_space100`.
     *
     * @param data The metadata text to display.
     */
    @Composable
    fun ScoreboardMetadataView(data: String) {
        // Both dividers use fillMaxWidth, which makes this Column as wide as its incoming
        // constraints allow. That full width lets the text's own CenterHorizontally overrule the
        // Start default and sit in the middle. An empty data string still leaves one padded line
        // between the dividers.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top horizontal divider
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = colorResource(R.color.border_neutral_decorative),
            )
            // Centered secondary text
            Text(
                color = colorResource(R.color.text_secondary),
                text = data,
                fontSize = 12.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.W400,
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.milb_space_space200),
                        vertical = dimensionResource(R.dimen.milb_space_space100)
                    )
                    .align(Alignment.CenterHorizontally)
            )
            // Bottom horizontal divider
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = colorResource(R.color.border_neutral_decorative),
            )
        }
    }
}
