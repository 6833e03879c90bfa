/*
 * Renders the scoreboard in Compose from one ScoreboardUiModel. It shows a wrapped View skeleton
 * while loading and a paged game view once content is ready. One PagerState, seeded from the
 * model's selected index, is shared by the ribbon and the pager, so the highlighted tab follows
 * the visible page. Each page reads its banner, team rows, metadata line and action buttons from
 * per-page lists in the model by page index. Clicks leave only through the two callbacks, and two
 * previews render each state with fixed data.
 */
package com.dalrira.milb.ui.home.scoreboardnew.compose

import android.widget.FrameLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.dalrira.milb.ui.compose.theme.MilbDefaultMaterialTheme
import com.dalrira.milb.ui.components.loading.MilbComponentLoaderScoreboardView
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.dalrira.milb.R
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardActionType
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardActionUiModel
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardRibbonTabUiModel
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardSituationUiModel
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardTeamUiModel
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardUiModel

/**
 * The redesigned scoreboard: the ribbon of game days above a pager with one page per game (state
 * banner and situation, both teams, metadata line and action buttons), or the skeleton while
 * loading. Nothing is drawn when there is neither.
 */
object ScoreboardUi {

    @Composable
    fun ContentView(
        ui: ScoreboardUiModel,
        onTeamScheduleClick: () -> Unit,
        onActionClick: (type: ScoreboardActionType, link: String, teamId: String, gamePk: String) -> Unit,
    ) {
        // showLoading is tested before showContent, so a model with both flags set shows only the
        // skeleton.
        MilbDefaultMaterialTheme(false) {
            when {
                ui.showLoading -> SkeletonLoaderView()
                ui.showContent -> {
                    // The scope is created inside the content branch, so it is cancelled when the
                    // model switches to loading and this branch leaves composition. The ribbon
                    // receives it together with the pager state.
                    val scope = rememberCoroutineScope()
                    // The pager state is remembered, so initialPage is read only when it is first
                    // created and a later change to selectedPageIndex does not move the pager. The
                    // page-count lambda is read again as pageCount changes. Example:
                    // selectedPageIndex 1 with pageCount 4 opens on the second of four pages.
                    val pagerState = rememberPagerState(initialPage = ui.selectedPageIndex) { ui.pageCount }
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The ribbon gets the same PagerState and the pager's currentPage, so its
                        // selected tab moves with swipes. ribbonTabs lines up with pages by index.
                        ScoreboardRibbon.AllTabsView(
                            scope,
                            pagerState,
                            ui.ribbonTabs,
                            pagerState.currentPage,
                            onTeamScheduleClick
                        )
                        // Each page index picks its entries from the per-page lists below. teams,
                        // metadata and actions must each hold an element at every index below
                        // pageCount, or composing that page throws IndexOutOfBoundsException.
                        HorizontalPager(state = pagerState) { page ->
                            Column(modifier = Modifier.fillMaxWidth()) {
                                // The banner receives the whole model and the page index rather
                                // than a single entry.
                                GameState.GameStateView(ui, page)
                                // Pair.first and Pair.second give the two team rows, drawn in that
                                // order.
                                ScoreboardGameTeam.SingleTeamView(ui.teams[page].first)
                                ScoreboardGameTeam.SingleTeamView(ui.teams[page].second)
                                ScoreboardMetadata.ScoreboardMetadataView(ui.metadata[page])
                                // The same onActionClick is passed unchanged to the buttons on
                                // every page.
                                ScoreboardActions.ScoreboardActionsView(ui.actions[page], onActionClick)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hosts the View-based skeleton loader inside the Compose tree for the loading state.
     */
    @Composable
    fun SkeletonLoaderView() {
        AndroidView(
            factory = { context ->
                MilbComponentLoaderScoreboardView(context).apply {
                    // Full width with wrapped height, so the skeleton keeps its own height instead
                    // of stretching vertically.
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                }
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Preview of the loading state alone, with no model involved.
 */
@Composable
@Preview(
    showBackground = true,
    showSystemUi = false,
    name = "Loading View",
    device = "id:Nexus S"
)
fun ScoreboardUiPreview_Loading() {
    ScoreboardUi.SkeletonLoaderView()
}

@Composable
@Preview(
    showBackground = true,
    showSystemUi = false,
    name = "Default View",
    device = "id:Nexus S"
)
fun ScoreboardUiPreview_Default() {

    // Four pages with index 1 selected, so the preview opens on the "Wed 3" / LIVE tab. The
    // banner, situation and metadata lists each hold four entries.
    val value = ScoreboardUiModel(
        selectedPageIndex = 1,
        pageCount = 4,
        ribbonTabs = listOf(
            ScoreboardRibbonTabUiModel(ribbonTabTopText = "Tue 2", ribbonTabBottomText = "L 0 - 10", boldBottomText = false),
            ScoreboardRibbonTabUiModel(ribbonTabTopText = "Wed 3", ribbonTabBottomText = "LIVE", boldBottomText = true),
            ScoreboardRibbonTabUiModel(ribbonTabTopText = "Thu 4", ribbonTabBottomText = "6:35 PM", boldBottomText = false),
            ScoreboardRibbonTabUiModel(ribbonTabTopText = "Fri 5", ribbonTabBottomText = "8:15 AM", boldBottomText = false),
        ),
        showContent = true,
        gameStateBannerText = listOf("FINAL", "LIVE", "6:35 PM", "8:15 PM"),
        situations = listOf(
            ScoreboardSituationUiModel(
                showSituation = false,
                basepathIndicator = R.drawable.scoreboard_bases_off_on_on,
                innings = "TOP 9",
                count = "3 - 2",
                outs = ", 1 OUT",
            ),
            ScoreboardSituationUiModel(
                showSituation = true,
                basepathIndicator = R.drawable.scoreboard_bases_off_on_on,
                innings = "TOP 2",
                count = "3 - 2",
                outs = ", 2 OUTS",
            ),
            ScoreboardSituationUiModel(
                showSituation = true,
                basepathIndicator = R.drawable.scoreboard_bases_off_off_on,
                innings = "TOP 4",
                count = "3 - 2",
                outs = ", 1 OUT",
            ),
            ScoreboardSituationUiModel(
                showSituation = true,
                basepathIndicator = R.drawable.scoreboard_bases_on_on_on,
                innings = "TOP 9",
                count = "3 - 2",
                outs = ", 3 OUTS",
            ),
        ),
        teams = listOf(
            Pair(
                first = ScoreboardTeamUiModel(
                    imageUrl = "",
                    circleColor = Color.Black,
                    title = "Jersey Shore BlueClaws",
                    subtitle = "",
                    largeTextEnd = "0",
                    smallTextEnd = "",
                ),
                second = ScoreboardTeamUiModel(
                    imageUrl = "",
                    circleColor = Color.Red,
                    title = "Aberdeen IronBirds",
                    subtitle = "",
                    largeTextEnd = "1",
                    smallTextEnd = "",
                ),
            )
        ),
        metadata = listOf(
            "PCL Championship Game 2  |  Watch free on MiLB.TV",
            "PCL Championship Game 2", "", "Watch free on MiLB.TV"
        ),
        actions = listOf(
            listOf(
                ScoreboardActionUiModel(
                    type = ScoreboardActionType.Preview,
                    title = "Preview",
                ),
                ScoreboardActionUiModel(
                    type = ScoreboardActionType.TV,
                    title = "MiLB.TV",
                ),
                ScoreboardActionUiModel(
                    type = ScoreboardActionType.Audio,
                    title = "Audio",
                )
            )
        )
    )

    // Action callbacks do nothing here. The four action-click arguments are ignored.
    ScoreboardUi.ContentView(
        ui = value,
        onTeamScheduleClick = {},
        onActionClick = { _, _, _, _ ->
        }
    )
}
