/*
 * Draws one team's row of a scoreboard game card in Compose, entirely from a
 * ScoreboardTeamUiModel. SingleTeamView places three things in one horizontal Row: a 32 dp logo
 * circle, a weighted title column and up to two trailing texts. It reads each model field once and
 * keeps no state between recompositions. Empty strings mean "absent": the subtitle and both
 * trailing texts are skipped when empty, so a caller hides a slot by passing an empty string.
 * Colors, spacing and the placeholder logo all come from app resources.
 */
package com.dalrira.milb.ui.home.scoreboardnew.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.glide.rememberGlidePainter
import com.dalrira.milb.R
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardTeamUiModel

object ScoreboardGameTeam {
    /**
     * One team row: circular logo, title with optional subtitle, then optional
     * large and small texts at the end.
     */
    @Composable
    fun SingleTeamView(model: ScoreboardTeamUiModel) {

        // The row fills the width on the surface color. Children are centered vertically, so the
        // 32 dp logo lines up with the text stack whether the subtitle is shown or not.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.surface_surface1))
                .padding(horizontal = dimensionResource(id = R.dimen.milb_space_space200)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Team Logo
            Box(
                modifier = Modifier
                    .width(32.dp)
                    .height(32.dp)
                    .border(1.dp, colorResource(id = R.color.static_border_highlight), CircleShape)
                    .drawBehind {
                        // drawBehind comes after border in the modifier chain, so the fill is
                        // drawn as part of the border's content and the 1 dp ring stays visible on
                        // top of it. The circle takes the box's 32 dp size, so its diameter is 32
                        // dp.
                        drawCircle(model.circleColor)
                    },
                contentAlignment = Alignment.Center
            ) {
                // A 19 dp image centered in the 32 dp box leaves (32 - 19) / 2 = 6.5 dp of colored
                // circle on each side. The Glide painter gets the logo drawable as its placeholder
                // only when LocalInspectionMode reports a preview; everywhere else it gets 0.
                Image(
                    painter = rememberGlidePainter(
                        request = model.imageUrl,
                        previewPlaceholder = if (LocalInspectionMode.current) R.drawable.ic_logo_milb else 0
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .width(19.dp)
                        .height(19.dp),
                    contentScale = ContentScale.FillWidth,
                )
            }

            // The Title and Subtitle
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = dimensionResource(id = R.dimen.milb_space_space100)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The Title
                Text(
                    text = model.title,
                    color = colorResource(id = R.color.milb_text_primary),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )

                // The secondary text of small text.  Rendered only if subtitle is available
                if (model.subtitle.isNotEmpty()) {
                    // The subtitle sits under the title with a small top gap. Like the title it
                    // stays on one line and ellipsizes instead of wrapping.
                    Text(
                        text = model.subtitle,
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.milb_space_space25)),
                        color = colorResource(id = R.color.text_secondary),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W500,
                        lineHeight = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }

            // The Large Text - on the Right
            if (model.largeTextEnd.isNotEmpty()) {
                // The trailing texts have no weight, so they are measured at their natural width,
                // and the weighted title column gets the rest. A long title therefore ellipsizes
                // rather than pushing the score off the row.
                Text(
                    text = model.largeTextEnd,
                    color = colorResource(id = R.color.milb_text_primary),
                    fontSize = 23.sp,
                    fontWeight = FontWeight.W600,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }

            // The Small Text - on the Right
            if (model.smallTextEnd.isNotEmpty()) {
                // When both end texts are non-empty they sit side by side with no spacing between
                // them, large text first. With only this one present it sits alone at the row's
                // end.
                Text(
                    text = model.smallTextEnd,
                    color = colorResource(id = R.color.text_secondary),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }
    }
}
