/*
 * Draws a full-width strip of text buttons, one for each action in list order. Tapping a button
 * passes that action's type, url, team id and game pk back to the caller through a single
 * callback. The composable holds no state of its own, so the list and the callback alone decide
 * what is shown and what a tap does.
 */
package com.dalrira.milb.ui.home.scoreboardnew.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.dalrira.milb.R
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardActionType
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardActionUiModel

object ScoreboardActions {

    @Composable
    fun ScoreboardActionsView(
        actions: List<ScoreboardActionUiModel>,
        onActionClick: (
            type: ScoreboardActionType,
            link: String,
            teamId: String,
            gamePk: String,
        ) -> Unit,
    ) {
        // Padding is horizontal only, so an empty list leaves the row with no children and no
        // height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.surface_surface1))
                .padding(horizontal = dimensionResource(R.dimen.milb_space_space200)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f splits the width left after padding evenly, so with three actions each
            // button gets a third of it however long its title is.
            actions.forEach { action ->
                TextButton(
                    onClick = { onActionClick(action.type, action.url, action.teamId, action.gamePk) },
                    modifier = Modifier.weight(1f)
                ) {
                    // Titles stay on one line and are cut with an ellipsis when the button's share
                    // of the width is too narrow.
                    Text(
                        text = action.title,
                        color = colorResource(R.color.text_action),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        lineHeight = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
