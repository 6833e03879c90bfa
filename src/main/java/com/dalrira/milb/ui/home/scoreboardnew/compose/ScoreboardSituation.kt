/*
 * Draws the scoreboard's one-line game situation strip. GameSituationView lays out the innings
 * text, a tinted base-pathway icon, the count and the outs in a single row aligned to the trailing
 * edge, all as bold 12.sp text in the primary text color. The view only renders what the
 * ScoreboardSituationUiModel supplies, so the caller must preformat all wording and pick the
 * icon's drawable. Two previews feed it sample models for a top and a bottom half-inning.
 */
package com.dalrira.milb.ui.home.scoreboardnew.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrira.milb.R
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardSituationUiModel

object ScoreboardSituation {
    /**
     * Renders the current game situation row showing innings, base-pathway icon, count, and outs.
     *
     * @param situation UI model containing display strings and a drawable resource ID:
     *  - `innings`: innings text
     *  - `basepathIndicator`: drawable resource ID for the base pathway icon
     *  - `count`: count text
     *  - `outs`: outs text
     */
    @Composable
    fun GameSituationView(situation: ScoreboardSituationUiModel) {
        // Arrangement.End packs the children against the trailing edge. Only the icon carries
        // spacing, 8.dp on each side. Count and outs sit flush against each other, so outs must
        // supply its own leading separator. For example, innings "TOP 2", count "1 - 2" and outs
        // ", 2 OUTS" read as TOP 2, the icon, then 1 - 2, 2 OUTS.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            // Innings text
            Text(
                color = colorResource(R.color.milb_text_primary),
                text = situation.innings,
                fontSize = 12.sp,
                lineHeight = 12.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )

            // Basepath indicator icon
            Icon(
                modifier = Modifier
                    .defaultMinSize(minWidth = 18.dp, minHeight = 13.dp)
                    .fillMaxHeight()
                    .padding(horizontal = 8.dp, vertical = 0.dp),
                tint = colorResource(R.color.milb_text_primary),
                contentDescription = stringResource(id = R.string.empty_string),
                painter = painterResource(id = situation.basepathIndicator)
            )

            // Count text
            Text(
                color = colorResource(R.color.milb_text_primary),
                text = situation.count,
                fontSize = 12.sp,
                lineHeight = 12.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )

            // Outs text
            Text(
                color = colorResource(R.color.milb_text_primary),
                text = situation.outs,
                fontSize = 12.sp,
                lineHeight = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * This composable is shown only in the IDE preview pane, on a plain background sized to the Nexus
 * S device profile and without system bars.
 */
@Preview(
    showBackground = true,
    showSystemUi = false,
    name = "Top Situation View",
    device = "id:Nexus S"
)
@Composable
fun ScoreboardSituation_Top() {
    // This sample pairs a top half-inning label with the scoreboard_bases_off_off_off drawable and
    // a plural outs string.
    ScoreboardSituation.GameSituationView(
        situation = ScoreboardSituationUiModel(
            showSituation = true,
            basepathIndicator = R.drawable.scoreboard_bases_off_off_off,
            innings = "TOP 2",
            count = "1 - 2",
            outs = ", 2 OUTS",
        )
    )
}

@Preview(
    showBackground = true,
    showSystemUi = false,
    name = "Bottom Situation View",
    device = "id:Nexus S"
)
@Composable
fun ScoreboardSituation_Bottom() {
    // The second sample changes the drawable and uses the singular OUT. This shows that the base
    // icon and the wording of the outs both come from whoever builds the model, not from the view.
    ScoreboardSituation.GameSituationView(
        situation = ScoreboardSituationUiModel(
            showSituation = true,
            basepathIndicator = R.drawable.scoreboard_bases_off_on_on,
            innings = "BOTTOM 5",
            count = "3 - 2",
            outs = ", 1 OUT",
        )
    )
}
