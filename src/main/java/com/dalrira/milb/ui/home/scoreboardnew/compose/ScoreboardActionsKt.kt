/*
 * Renders the action strip in the IDE preview with one, two and three buttons, showing how the
 * equal-weight layout divides the width as buttons are added. The JVM class holding these
 * top-level functions is named ScoreboardActionsKt rather than the name derived from the file.
 */
@file:JvmName("ScoreboardActionsKt")

package com.dalrira.milb.ui.home.scoreboardnew.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardActionType
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardActionUiModel

@Preview(showBackground = true)
@Composable
fun ScoreboardActions_OneButton() {
    // Only type and title are passed, so the model's other fields take their declared defaults.
    // The click lambda ignores all four values, so tapping does nothing here.
    ScoreboardActions.ScoreboardActionsView(
        actions = listOf(
            ScoreboardActionUiModel(
                type = ScoreboardActionType.Preview,
                title = "Preview"
            ),
        ),
        onActionClick = { _, _, _, _ -> }
    )
}

@Preview(showBackground = true)
@Composable
fun ScoreboardActions_TwoButtons() {
    ScoreboardActions.ScoreboardActionsView(
        actions = listOf(
            ScoreboardActionUiModel(
                type = ScoreboardActionType.Preview,
                title = "Preview"
            ),
            ScoreboardActionUiModel(
                type = ScoreboardActionType.TV,
                title = "MiLB.TV"
            ),
        ),
        onActionClick = { _, _, _, _ -> }
    )
}

@Preview(showBackground = true)
@Composable
fun ScoreboardActions_ThreeButtons() {
    // Three actions is the largest case shown, where each button gets a third of the padded row.
    ScoreboardActions.ScoreboardActionsView(
        actions = listOf(
            ScoreboardActionUiModel(
                type = ScoreboardActionType.Preview,
                title = "Preview"
            ),
            ScoreboardActionUiModel(
                type = ScoreboardActionType.TV,
                title = "MiLB.TV"
            ),
            ScoreboardActionUiModel(
                type = ScoreboardActionType.Audio,
                title = "Audio"
            ),
        ),
        onActionClick = { _, _, _, _ -> }
    )
}
