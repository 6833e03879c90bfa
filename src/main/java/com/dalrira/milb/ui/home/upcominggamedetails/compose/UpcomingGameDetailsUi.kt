/*
 * Builds the Compose screen for one upcoming game's details: a back toolbar, title and date, a
 * tickets button, a list of promotions, the venue with a copy-location action, and the two teams.
 * ContentView is the entry point. It applies the app theme and passes the model and callbacks on
 * to ContentViewContent. The public section composables take plain strings or small models and
 * leave their placement to the caller. Taps are forwarded to callbacks, with a URL or the address
 * as the argument where one applies. The only coroutine work is the location snackbar, which is
 * launched in a scope the caller supplies.
 */
package com.dalrira.milb.ui.home.upcominggamedetails.compose

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.ui.res.painterResource
import com.dalrira.milb.R
import com.dalrira.milb.ui.compose.components.MilbPrimaryButtonRounded
import com.dalrira.milb.ui.compose.theme.MilbDefaultMaterialTheme
import com.dalrira.milb.ui.home.upcominggamedetails.data.UpcomingGameDetailsTeamUiModel
import com.dalrira.milb.ui.home.upcominggamedetails.data.UpcomingGameDetailsUiModel
import com.dalrira.milb.ui.home.upcominggamedetails.data.UpcomingGamePromotionUiModel
import com.google.accompanist.glide.rememberGlidePainter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Groups the screen's composables under one name. The private helpers are reachable only from the
 * public sections in this object.
 */
object UpcomingGameDetailsUi {

    @Composable
    private fun backIcon() {
        Icon(painter = painterResource(id = R.drawable.ic_back_arrow), contentDescription = "")
    }

    @Composable
    private fun locationIcon() {
        Icon(imageVector = Icons.Filled.LocationOn, contentDescription = "")
    }
    /**
     * Entry point for the screen. The four String-taking callbacks receive URLs or the venue
     * address. onCopyLocationClicked must return whether the copy happened, because
     * LocationSection uses that result to decide whether to show a snackbar.
     */
    @Composable
    fun ContentView(
        data: UpcomingGameDetailsUiModel,
        onBack: () -> Unit,
        onCopyLocationClicked: (String) -> Boolean,
        onBuyTickets: (String) -> Unit,
        onMoreInfoClicked: (String) -> Unit,
        onSpecialTicketClick: (String) -> Unit,
    ) {
        // Everything ContentViewContent emits is composed inside this theme, so its colors and
        // typography apply to the whole screen.
        MilbDefaultMaterialTheme {
            // ContentViewContent is called with the callbacks in a different order from
            // ContentView's own parameters, and the value it returns is invoked at once within the
            // theme's content.
            ContentViewContent(onBack, data, onBuyTickets, onMoreInfoClicked, onSpecialTicketClick, onCopyLocationClicked)()
        }
    }

    /**
     * Holds only the back button, which calls onBack directly with no confirmation or extra state.
     */
    @Composable
    fun Toolbar(onBack: () -> Unit) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) {
                backIcon()
            }
        }
    }


    /**
     * weight(1f, fill = false) lets the text take only as much width as it needs, never more than
     * the row, so long titles wrap instead of pushing past the edge.
     */
    @Composable
    fun Title(
        title: String,
    ) {
        Row(
            modifier = Modifier.padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f, fill = false),
                color = colorResource(id = R.color.milb_text_primary),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Visible
            )

        }
    }

    /**
     * Shows the date string exactly as given; any formatting has to happen before it reaches this
     * composable.
     */
    @Composable
    fun Date(
        date: String
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = date,
                modifier = Modifier.weight(1f, fill = false),
                color = colorResource(id = R.color.milb_text_primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Visible
            )

        }
    }


    /**
     * Unlike the promotion buttons, the click callback takes no argument, so the caller must
     * already know which ticket URL to open.
     */
    @Composable
    fun BuyTicketsButton(
        label: String,
        onClick: () -> Unit,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp, horizontal = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MilbPrimaryButtonRounded(
                modifier = Modifier.weight(1f, fill = false),
                label = label,
                action = onClick
            )
        }
    }


    /**
     * Emits the header and then each promotion straight into the caller's layout, with no
     * container of its own. An empty list therefore leaves just the header.
     */
    @Composable
    fun Promotions(
        title: String,
        list: List<UpcomingGamePromotionUiModel>,
        onMoreInfoClicked: (String) -> Unit,
        onSpecialTicketClick: (String) -> Unit,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(id = R.color.milb_text_primary),
            fontSize = 19.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Visible
        )
        // Promotions are drawn in list order, and each one gets the same two callbacks.
        list.forEach { promotion ->
            SinglePromotion(promotion, onMoreInfoClicked, onSpecialTicketClick)
        }

    }

    /**
     * Draws one promotion in this order: a title line, a description line with an optional More
     * Info link, an image, and an optional special-ticket button. Either text line is skipped when
     * its built string is empty.
     */
    @Composable
    private fun SinglePromotion(
        model: UpcomingGamePromotionUiModel,
        onMoreInfoClicked: (String) -> Unit,
        onSpecialTicketClick: (String) -> Unit
    ) {
        // Padding on an empty Spacer adds a 16dp gap above every promotion, including the first
        // one under the section header.
        Spacer(modifier = Modifier.padding(top = 16.dp))
        val annotatedTitle = buildAnnotatedString {
            var labelText = model.title
            val highlightedText = model.subtitle

            // Joins title and subtitle with ": " when both are present, otherwise uses whichever
            // one is non-empty. If both are empty, the result is empty and the title Text is
            // skipped.
            val finalText = if (labelText.isNotEmpty() && highlightedText.isNotEmpty()) {
                "$labelText: $highlightedText"
            } else if (labelText.isEmpty() && highlightedText.isNotEmpty()) {
                highlightedText
            } else {
                labelText
            }
            append(finalText)

            // The subtitle is always the tail of finalText, so its start is the length difference.
            // For example, "A: B" has length 4 and subtitle "B" has length 1, so the span is 3 to
            // 4.
            val highlightStart = if (highlightedText.isNotEmpty()) {
                finalText.length - highlightedText.length
            } else {
                -1
            }
            val highlightEnd = if (highlightedText.isNotEmpty()) {
                finalText.length
            } else {
                -1
            }

            // The Text below is Medium weight, so this span makes the subtitle part alone render
            // at Normal weight. When the subtitle is empty, both indices are -1 and no span is
            // added.
            if (highlightStart != -1 && highlightEnd != -1) {
                addStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Normal,
                    ),
                    start = highlightStart,
                    end = highlightEnd
                )
            }
        }

        // buildAnnotatedString always returns a value, so this emptiness check is what drops the
        // title line when both inputs are empty.
        if (annotatedTitle.isNotEmpty()) {
            Text(
                text = annotatedTitle,
                modifier = Modifier.padding(bottom = 8.dp),
                color = colorResource(id = R.color.milb_text_primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Visible
            )
        }

        // Builds the secondary line from the description, presentedBy and the More Info label,
        // joined with " | " in that fixed order. The label is included only when showMoreInfo is
        // true.
        val annotatedSubtitle = buildAnnotatedString {
            val descriptionText = model.description
            val presentedBy = model.presentedBy
            val showMoreInfo = model.showMoreInfo
            val moreInfoLabel = model.moreInfoLabel
            val moreInfoUrl = model.moreInfoUrl

            // Branches go from most parts to fewest. With description "D", presentedBy "P",
            // showMoreInfo true and label "More", the result is "D | P | More". When all three are
            // absent, the result is the empty description, so no Text is drawn.
            val finalText = if (descriptionText.isNotEmpty() && showMoreInfo && presentedBy.isNotEmpty()) {
                "$descriptionText | $presentedBy | $moreInfoLabel"
            } else if (descriptionText.isNotEmpty() && presentedBy.isNotEmpty()) {
                "$descriptionText | $presentedBy"
            } else if (descriptionText.isNotEmpty() && showMoreInfo) {
                "$descriptionText | $moreInfoLabel"
            } else if (descriptionText.isEmpty() && presentedBy.isNotEmpty() && showMoreInfo) {
                "$presentedBy | $moreInfoLabel"
            } else if (descriptionText.isEmpty() && presentedBy.isNotEmpty()) {
                presentedBy
            } else if (descriptionText.isEmpty() && showMoreInfo) {
                moreInfoLabel
            } else {
                descriptionText
            }

            append(finalText)

            // Styling and the link are added only when showMoreInfo is true, which matches the
            // branches above that append the label.
            if (model.showMoreInfo) {
                // Finds the first occurrence of the label. In "D | P | More", "More" starts at
                // index 8, so both the color span and the link cover 8 to 12.
                val moreInfoStart = finalText.indexOf(moreInfoLabel)
                addStyle(
                    style = SpanStyle(
                        color = colorResource(id = R.color.text_action),
                    ),
                    start = moreInfoStart,
                    end = moreInfoStart + moreInfoLabel.length
                )
                // Because a linkInteractionListener is supplied, tapping the link calls
                // onMoreInfoClicked with the URL instead of Compose opening the URL itself.
                addLink(
                    LinkAnnotation.Url(
                        url = moreInfoUrl,
                        linkInteractionListener = { onMoreInfoClicked(moreInfoUrl) }
                    ),
                    start = moreInfoStart,
                    end = moreInfoStart + moreInfoLabel.length
                )
            }
        }
        // Uses the same emptiness rule as the title line, so a promotion with no description, no
        // presentedBy and no More Info shows no secondary text.
        if (annotatedSubtitle.isNotEmpty()) {
            Text(
                text = annotatedSubtitle,
                modifier = Modifier.padding(bottom = 8.dp),
                color = colorResource(id = R.color.text_secondary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Visible
            )
        }
        // When shown in a preview, the welcome logo stands in for the network image. At runtime, 0
        // is passed as the placeholder.
        val imagePainter = rememberGlidePainter(
            request = model.imageUrl,
            previewPlaceholder = if (LocalInspectionMode.current) R.drawable.welcome_logo else 0
        )
        // requiredWidth forces the image to 100dp even if the parent offers less, and FillWidth
        // scales its height to keep the aspect ratio at that width.
        Image(
            painter = imagePainter,
            contentDescription = "",
            modifier = Modifier
                .padding(bottom = 8.dp)
                .requiredWidth(100.dp),
            contentScale = ContentScale.FillWidth,
        )

        // The button appears only when the flag is set. The label and link are passed through even
        // if empty.
        if (model.showSpecialPromoButton) {
            SpecialTicketsButton(model.specialPromoButtonLabel, model.specialPromoButtonLink, onSpecialTicketClick)
        }
    }

    /**
     * Binds buttonLink into the click lambda, so the shared String callback learns which
     * promotion's link was tapped.
     */
    @Composable
    private fun SpecialTicketsButton(
        buttonLabel: String,
        buttonLink: String,
        onClick: (String) -> Unit,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MilbPrimaryButtonRounded(
                modifier = Modifier.weight(1f, fill = false),
                label = buttonLabel,
                action = { onClick(buttonLink) }
            )
        }
    }

    /**
     * Shows the venue header, name and address, with a button that copies the address. The
     * ScaffoldState and CoroutineScope come from the caller and are used only to show the
     * confirmation snackbar.
     */
    @Composable
    fun LocationSection(
        state: ScaffoldState,
        scope: CoroutineScope,
        header: String,
        name: String,
        address: String,
        onCopyLocationClicked: (String) -> Boolean
    ) {
        // Read during composition because the onClick lambda below is not composable and cannot
        // read LocalContext itself. The snackbar needs this context.
        val context = LocalContext.current
        Text(
            text = header,
            modifier = Modifier.padding(vertical = 8.dp),
            color = colorResource(id = R.color.milb_text_primary),
            fontSize = 19.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Visible
        )
        // SpaceBetween pushes the name/address column to the start and the location button to the
        // end of the full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = name,
                    color = colorResource(id = R.color.milb_text_primary),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Visible
                )
                Text(
                    text = address,
                    color = colorResource(id = R.color.text_secondary),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Visible
                )
            }
            // The snackbar is launched only when the callback reports a successful copy and the
            // device runs API level S_V2 or lower. On newer versions, the copy happens with no
            // message from this code.
            IconButton(onClick = {
                if(onCopyLocationClicked(address) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    // Launched in the caller's scope because showing a snackbar through
                    // ScaffoldState is a suspending call and cannot run inside the click handler
                    // directly.
                    scope.launch {
                        showLocationSnackbar(state, context)
                    }
                }
            }) {
                locationIcon()
            }
        }
    }

    /**
     * Lists firstTeam above secondTeam in the order given. The 40dp bottom padding leaves space
     * below the last section of the screen.
     */
    @Composable
    fun TeamsMatchupSection(
        title: String,
        firstTeam: UpcomingGameDetailsTeamUiModel,
        secondTeam: UpcomingGameDetailsTeamUiModel
    ) {
        Column(
            modifier = Modifier.padding(bottom = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(vertical = 8.dp),
                color = colorResource(id = R.color.milb_text_primary),
                fontSize = 19.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Visible
            )
            // Each team is separated by this 8dp spacer plus the row's own 8dp vertical padding.
            Spacer(modifier = Modifier.height(8.dp))
            TeamRow(
                firstTeam.teamName,
                firstTeam.teamSubtitle,
                firstTeam.imageUrl
            )
            Spacer(modifier = Modifier.height(8.dp))
            TeamRow(
                secondTeam.teamName,
                secondTeam.teamSubtitle,
                secondTeam.imageUrl
            )
        }
    }

    /**
     * One team line: a logo with the name and subtitle stacked beside it.
     */
    @Composable
    private fun TeamRow(
        teamName: String,
        teamSubtitle: String,
        imageUrl: String
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Previews always use the generic placeholder image here, whereas the promotion image
            // uses a placeholder only in inspection mode.
            val imagePainter = rememberGlidePainter(
                request = imageUrl,
                previewPlaceholder = R.drawable.ic_image_placeholder
            )
            // The size is set before the padding, so the box is 40 by 40dp and the end padding is
            // taken from inside it. The logo is drawn in a 32dp-wide area, with the 8dp gap before
            // the text included.
            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .padding(end = 8.dp)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = teamName,
                    color = colorResource(id = R.color.milb_text_primary),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Visible
                )
                Text(
                    text = teamSubtitle,
                    color = colorResource(id = R.color.text_secondary),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Visible
                )
            }
        }
    }
}

/**
 * Shows ContentView with two sample promotions: one with presentedBy and More Info, and one with
 * the special-ticket button instead. Together they exercise both main subtitle branches and the
 * optional button.
 */
@Preview
@Composable
private fun GamePromotionDetails_DefaultPreview() {
    // Every callback is a no-op, and onCopyLocationClicked always returns false, so nothing in the
    // preview can navigate or send events.
    UpcomingGameDetailsUi.ContentView(
        data = UpcomingGameDetailsUiModel(
            title = "Omaha Storm Chasers at Louisville Bats",
            date = "Sat, Aug 17 at 6:05pm",
            buyTicketsButtonText = "Buy tickets",
            showPromotionsSection = true,
            promotionsSectionTitle = "Game Features",
            promotionItems = listOf(
                UpcomingGamePromotionUiModel(
                    subtitle = "Game Highlight - Test with a long text here to see what happens",
                    title = "Thirsty Thursday™",
                    description = "$2 Miller Lite & Coors Light from 5:30 PM till 8:30 PM $3 \"Regular\" Nachos & Chicken Tenders",
                    presentedBy = "Presented by Miller Lite & Coors Light",
                    showMoreInfo = true,
                    moreInfoLabel = "More Info",
                    moreInfoUrl = "",
                    imageUrl = "https://developer.android.com/static/develop/ui/compose/images/graphics-sourceimagesmall.jpg",
                    showSpecialPromoButton = false,
                    specialPromoButtonLabel = "",
                    specialPromoButtonLink = "",
                ),
                UpcomingGamePromotionUiModel(
                    subtitle = "Game Highlight",
                    title = "Thirsty Thursday™",
                    description = "$2 Miller Lite & Coors Light from 5:30 PM till 8:30 PM $3 \"Regular\" Nachos & Chicken Tenders",
                    presentedBy = "",
                    showMoreInfo = false,
                    moreInfoLabel = "More Info",
                    moreInfoUrl = "",
                    imageUrl = "https://developer.android.com/static/develop/ui/compose/images/graphics-sourceimageland.jpg",
                    showSpecialPromoButton = true,
                    specialPromoButtonLabel = "Buy special ticket",
                    specialPromoButtonLink = "https://developer.android.com/special_test",
                ),
            ),
            locationHeader = "Location",
            venueName = "Louisville Slugger Field",
            venueLocation = "401 East Main Street, Louisville, KY 40202",
            teamsMatchupHeader = "Teams",
            homeTeam = UpcomingGameDetailsTeamUiModel(
                teamName = "Louisville Bats",
                teamSubtitle = "Triple-A  |  Cincinatti Reds",
                imageUrl = "https://img.mlbstatic.com/mlb-photos/image/upload/v1/team/416/logo/cap/light/current",
            ),
            awayTeam = UpcomingGameDetailsTeamUiModel(
                teamName = "Omaha Storm Chasers",
                teamSubtitle = "Triple-A  |  Cincinatti Reds",
                imageUrl = "https://img.mlbstatic.com/mlb-photos/image/upload/v1/team/416/logo/cap/light/current",
            ),
        ),
        onBack = {},
        onCopyLocationClicked = { false },
        onBuyTickets = {},
        onMoreInfoClicked = {},
        onSpecialTicketClick = {},
    )
}
