/*
 * Renders a home-screen section of upcoming games in Jetpack Compose: a header with a title and an
 * action text, followed by either a skeleton loader or one bordered row per game.
 * UpcomingGamesSectionView reads the flags of UpcomingGamesUiModel to decide what to draw. It
 * reports taps upward through two callbacks: onItemClick for a game row and onShowAllGamesClick
 * for the header action. Each row combines DateInfo, a thin vertical divider, GameInfo and a
 * Glide-loaded logo. The composables hold no state of their own, and the functions at the end are
 * previews built from sample data.
 */
package com.dalrira.milb.ui.home.upcominggames.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.dalrira.milb.R
import com.dalrira.milb.ui.components.loading.MilbComponentLoaderUpcomingGameView
import com.dalrira.milb.ui.compose.theme.MilbDefaultMaterialTheme
import com.dalrira.milb.ui.home.upcominggames.data.UpcomingGamesItemModel
import com.dalrira.milb.ui.home.upcominggames.data.UpcomingGamesUiModel

/**
 * The first Int passed to onItemClick is the row's position in upcomingGamesList. The other two
 * values are the item's gamePk and dateToTrack, in that order.
 */
@Composable
fun UpcomingGamesSectionView(
    data: UpcomingGamesUiModel,
    onItemClick: (Int, eventId: String, bookTicketOffDate: String) -> Unit,
    onShowAllGamesClick: () -> Unit,
) {
    // The early return makes hideSection override showLoading, so nothing is emitted at all, not
    // even the header.
    if (data.hideSection) return
    MilbDefaultMaterialTheme(false) {
        // Children are spaced 16dp apart, so the header, every game row and the skeleton block
        // share the same vertical gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 40.dp)
                .padding(horizontal = 16.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderItem(
                title = data.sectionTitle,
                buttonText = data.sectionButtonText,
                onClick = onShowAllGamesClick
            )
            // While showLoading is true the list is ignored even if it already holds items. The
            // header stays visible, so its action can still be clicked.
            if (data.showLoading) {
                SkeletonLoaderView()
            } else {
                // An empty list leaves only the header on screen. The index comes from
                // forEachIndexed and is the one later passed to onItemClick.
                data.upcomingGamesList.forEachIndexed { index, item ->
                    UpcomingGameListItem(
                        index = index,
                        model = item,
                        onClick = onItemClick
                    )
                }
            }
        }
    }
}

@Composable
private fun HeaderItem(title: String, buttonText: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In a Row, weighted children are measured after unweighted ones, so the button text gets
        // its width first. The title then takes only what is left, wrapping to two lines and
        // ellipsizing rather than pushing the button out of the row.
        Text(
            modifier = Modifier.weight(1f, fill = false),
            text = title,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // With indication set to null, a tap on the action text still fires onClick but draws no
        // ripple.
        Text(
            modifier = Modifier.clickable(
                interactionSource = MutableInteractionSource(),
                indication = null
            ) { onClick() },
            text = buttonText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(id = R.color.text_action),
        )
    }
}

@Composable
private fun UpcomingGameListItem(
    index: Int,
    model: UpcomingGamesItemModel,
    onClick: (Int, eventId: String, bookTicketOffDate: String) -> Unit
) {
    // clickable is applied before border and padding, so the whole card, including its 12dp inner
    // padding, is the tap target. SpaceBetween pins the logo to the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(index, model.gamePk, model.dateToTrack) }
            .border(
                1.dp,
                colorResource(id = R.color.border_neutral_decorative),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight with fill = false lets the date and game text shrink or ellipsize first, so
        // the 36dp logo keeps its size on narrow screens.
        Row(
            modifier = Modifier.weight(1f, fill = false),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            DateInfo(model)

            // A 1dp by 46dp vertical rule that separates the date column from the game details.
            Divider(
                modifier = Modifier
                    .height(46.dp)
                    .width(1.dp),
                color = colorResource(id = R.color.border_neutral_decorative)
            )

            GameInfo(model)
        }
        // The only image in the row is the away team's logo.
        TeamImage(model.awayTeamLogoUrl)
    }
}

@Composable
private fun DateInfo(model: UpcomingGamesItemModel) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The day of the week sits above the larger day-of-month number, for example "Wed" over
        // "28".
        Text(
            text = model.dayOfWeek,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(id = R.color.milb_text_primary),
        )
        Text(
            text = model.date,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(id = R.color.milb_text_primary),
        )
    }
}

@Composable
private fun GameInfo(model: UpcomingGamesItemModel) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Long team names wrap to at most two lines and then end in an ellipsis.
        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = model.awayTeam,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(id = R.color.milb_text_primary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = model.time,
                fontSize = 14.sp,
                color = colorResource(id = R.color.text_secondary),
            )
            // The promotions text is drawn only when non-empty, 4dp after the time. For example
            // "4:14 PM" followed by "· 1 Promo" reads as one line.
            if (model.promotions.isNotEmpty()) {
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = model.promotions,
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.text_secondary),
                )
            }

        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun TeamImage(url: String) {
    // The fixed 36dp square keeps the row's layout stable whatever size the loaded image turns out
    // to be.
    GlideImage(
        model = url,
        contentDescription = "",
        modifier = Modifier
            .width(36.dp)
            .height(36.dp),
    )
}

/**
 * Shows four placeholder rows with the same 16dp spacing as the real list, so the section keeps a
 * similar height while loading.
 */
@Composable
fun SkeletonLoaderView() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        repeat(4) {
            // AndroidView hosts a classic View. The factory receives the Context as it and builds
            // one loader view per repeat slot.
            AndroidView(
                factory = { MilbComponentLoaderUpcomingGameView(it) },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun UpcomingUiShowSection() {
    // Sample section with a single game. Its empty dateToTrack is never read, because the
    // preview's click callback ignores its arguments.
    val data = UpcomingGamesUiModel(
        hideSection = false,
        upcomingGamesList = listOf(
            UpcomingGamesItemModel(
                "Aderdeen",
                "Wed",
                "28",
                "4:14 PM EDT",
                "· 1 Promo",
                gamePk = "12345",
                dateToTrack = "",
            )
        )
    )
    UpcomingGamesSectionView(
        data = data,
        onItemClick = { _, _, _ -> },
        onShowAllGamesClick = {}
    )
}

/**
 * Shows the header on its own with short sample texts.
 */
@Preview(showBackground = true)
@Composable
private fun HeaderItemPreview() {
    HeaderItem(
        title = "Upcoming Home Games",
        buttonText = "See All",
        onClick = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun UpcomingGameListItemPreview() {
    // Named arguments make clear which sample string lands in which field. The same values are
    // reused in the DateInfo and GameInfo previews below.
    val model = UpcomingGamesItemModel(
        date = "28",
        time = "4:14 PM",
        dayOfWeek = "Wed",
        awayTeamLogoUrl = "https://images.example/team-logo.svg",
        awayTeam = "Aderdeen",
        promotions = "· 1 Promo",
        gamePk = "12345",
        dateToTrack = "",
    )
    UpcomingGameListItem(
        index = 0,
        model = model,
        onClick = { _, _, _ -> },
    )
}

@Preview(showBackground = true)
@Composable
private fun DateInfoPreview() {
    DateInfo(
        model = UpcomingGamesItemModel(
            date = "28",
            time = "4:14 PM",
            dayOfWeek = "Wed",
            awayTeamLogoUrl = "https://images.example/team-logo.svg",
            awayTeam = "Aderdeen",
            promotions = "· 1 Promo",
            gamePk = "12345",
            dateToTrack = "",
        )
    )
}

@Preview(showBackground = true)
@Composable
private fun GameInfoPreview() {
    GameInfo(
        model = UpcomingGamesItemModel(
            date = "28",
            time = "4:14 PM",
            dayOfWeek = "Wed",
            awayTeamLogoUrl = "https://images.example/team-logo.svg",
            awayTeam = "Aderdeen",
            promotions = "· 1 Promo",
            gamePk = "12345",
            dateToTrack = "",
        )
    )
}

/**
 * The sample URL is only a placeholder, so whether an image appears in the preview depends on the
 * tooling.
 */
@Preview(showBackground = true)
@Composable
private fun TeamImagePreview() {
    TeamImage(
        url = "https://images.example/team-logo.svg"
    )
}

/**
 * Previews the four-row loading placeholder on its own.
 */
@Preview(showBackground = true)
@Composable
private fun SkeletonLoaderPreview() {
    SkeletonLoaderView()
}
