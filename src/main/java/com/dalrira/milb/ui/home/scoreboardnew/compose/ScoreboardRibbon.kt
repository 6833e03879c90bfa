/*
 * Draws a row of two-line tabs followed by an icon button, on the surface1 colour. Tapping a tab
 * starts an animated scroll of the shared PagerState in the caller's coroutine scope. Which tab
 * looks selected comes only from selectedTabIndex, so the caller must pass the new index back
 * after the pager moves for the highlight to follow. The button only forwards taps to
 * onTeamScheduleClicked.
 */
package com.dalrira.milb.ui.home.scoreboardnew.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalrira.milb.R
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardRibbonTabUiModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object ScoreboardRibbon {
    /**
     * A tab's position in ribbonTabs is used directly as the pager page, so tab i always asks for
     * page i; each label and the bold flag come from that tab's ui model.
     */
    @Composable
    fun AllTabsView(
        scope: CoroutineScope,
        pagerState: PagerState,
        ribbonTabs: List<ScoreboardRibbonTabUiModel>,
        selectedTabIndex: Int,
        onTeamScheduleClicked: () -> Unit
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.surface_surface1))
                .padding(4.dp)
        ) {
            // With empty indicator and divider lambdas, the only selection cues are the drawable
            // background and text colour chosen below; weight(1f) gives the tabs all the row width
            // left after the 48dp button.
            TabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = Modifier
                    .weight(1f)
                    .background(colorResource(R.color.surface_surface1)),
                backgroundColor = colorResource(R.color.surface_surface1),
                indicator = {},
                divider = {},
                tabs = {
                    ribbonTabs.forEachIndexed { index, uiModel ->
                        val selected = selectedTabIndex == index
                        // The Text below sets its own colours, which take precedence over these
                        // transparent content colours, so the labels stay visible.
                        Tab(
                            selected = selected,
                            onClick = {
                                scope.launch {
                                    // animateScrollToPage is a suspend call, so it must run in a
                                    // coroutine; the click handler returns at once and does not
                                    // change selectedTabIndex itself.
                                    pagerState.animateScrollToPage(index)
                                }

                            },
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .padding(top = 4.dp),
                            selectedContentColor = Color.Transparent,
                            unselectedContentColor = Color.Transparent
                        ) {
                            // The selected and unselected states use different drawables, and this
                            // choice is made again on every recomposition as selectedTabIndex
                            // changes.
                            val tabBackground = if (selected) {
                                R.drawable.scoreboard_ribbon_tab_selected_background
                            } else {
                                R.drawable.scoreboard_ribbon_tab_background
                            }

                            // FillBounds stretches the drawable to the Column's measured size,
                            // which is set by the two text lines, so a longer label widens the
                            // background with it.
                            Column(
                                modifier = Modifier
                                    .paint(
                                        painter = painterResource(id = tabBackground),
                                        contentScale = ContentScale.FillBounds
                                    ),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center
                            ) {
                                // The top line always uses W500, and it switches to the primary
                                // colour only when this tab is selected.
                                Text(
                                    text = uiModel.ribbonTabTopText,
                                    color = colorResource(
                                        if (selected) R.color.milb_text_primary else R.color.text_secondary
                                    ),
                                    fontWeight = FontWeight.W500,
                                    fontSize = 12.sp,
                                    lineHeight = 12.sp,
                                    modifier = Modifier
                                        .padding(bottom = 2.dp)
                                )

                                // The bottom line is W700 when boldBottomText is true and W500
                                // otherwise; the 2dp padding here and on the top line together
                                // leave a 4dp gap.
                                Text(
                                    text = uiModel.ribbonTabBottomText,
                                    color = colorResource(
                                        if (selected) R.color.milb_text_primary else R.color.text_secondary
                                    ),
                                    fontWeight = if (uiModel.boldBottomText) FontWeight.W700 else FontWeight.W500,
                                    fontSize = 12.sp,
                                    lineHeight = 12.sp,
                                    modifier = Modifier.padding(top = 2.dp)
                                )
                            }

                        }
                    }
                }
            )

            // Padding is applied after size, so the 48dp box keeps its size and its content area
            // is 40dp wide after 4dp on each side.
            IconButton(
                onClick = {
                    onTeamScheduleClicked()
                },
                modifier = Modifier
                    .size(48.dp)
                    .padding(horizontal = 4.dp)
            ) {
            }
        }
    }
}
