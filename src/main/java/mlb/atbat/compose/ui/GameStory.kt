/*
 * Renders a clickable card for a game between two teams. GameStory carries the pair, and
 * GameStoryCard sizes the card from a CardSize, splits it diagonally into the two teams' colours,
 * and places each team's logo in opposite corners. Colours and logos are both looked up in
 * TeamResources by each Team's id. The preview stacks several matchups in a column, one of them at
 * Medium size.
 */
package mlb.atbat.compose.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mlb.atbat.compose.theme.TeamResources
import mlb.atbat.compose.theme.smallCornerRadius
import mlb.atbat.domain.model.Team

/**
 * homeTeam gets the lower-right half and the bottom-end logo; awayTeam gets the upper-left half
 * and the top-start logo.
 */
data class GameStory(
    val homeTeam: Team,
    val awayTeam: Team,
)

/**
 * The clickable Card overload used below is marked experimental in Material, so it needs this
 * opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GameStoryCard(
    model: GameStory,
    modifier: Modifier = Modifier,
    cardSize: CardSize = CardSize.Small,
    onClick: () -> Unit = {},
) {
    // This holds the caller's modifier fixed to the size's width and height, for example 54 by 78
    // dp for Small; the rounding itself comes from the Card shape.
    val corners =
        cardSize.let {
            modifier
                .width(it.width)
                .height(it.height)
        }
    Card(
        onClick = onClick,
        modifier = corners,
        shape = RoundedCornerShape(smallCornerRadius)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                contentAlignment = Alignment.TopStart,
            ) {

                // Diagonal split: away team colour in the upper-left triangle, home team in the lower-right
                androidx.compose.foundation.Canvas(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // A new Path starts at the origin, so this traces top-left, top-right,
                    // bottom-left; drawPath fills it as a closed upper-left triangle.
                    val trianglePath = Path().apply {
                        lineTo(size.width, 0f)
                        lineTo(0f, size.height)
                    }
                    // moveTo starts at top-right, so this fills the lower-right triangle; both
                    // triangles share the diagonal from top-right to bottom-left.
                    val triangleBottomPath = Path().apply {
                        moveTo(size.width, 0f) // Top right corner
                        lineTo(size.width, size.height) // Bottom right corner
                        lineTo(0f, size.height) // Bottom left corner
                    }
                    drawPath(
                        path = triangleBottomPath,
                        brush = SolidColor(TeamResources.fromId(model.homeTeam.id).colors.spotColor),
                    )
                    // The away triangle is drawn after the home one, so it paints over their
                    // shared edge.
                    drawPath(
                        path = trianglePath,
                        brush = SolidColor(TeamResources.fromId(model.awayTeam.id).colors.spotColor)
                    )
                }
                // Insets the logos vertically by the corner radius; horizontally they stay flush
                // with the card edges.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = smallCornerRadius)
                ) {
                    // Both logos use one square of logoSize, for example 26 dp on a Small card, a
                    // third of its 78 dp height.
                    val scoreModifier = Modifier
                        .size(cardSize.logoSize)
                    // Away logo sits top-start over the away colour; FillHeight scales it to the
                    // square's height.
                    Image(
                        painter = painterResource(id = TeamResources.fromId(model.awayTeam.id).logoRes),
                        contentDescription = null,
                        modifier = scoreModifier
                            .align(Alignment.TopStart),
                        contentScale = ContentScale.FillHeight
                    )
                    // Home logo mirrors it into the bottom-end corner over the home colour.
                    Image(
                        painter = painterResource(id = TeamResources.fromId(model.homeTeam.id).logoRes),
                        contentDescription = null,
                        modifier = scoreModifier
                            .align(Alignment.BottomEnd),
                        contentScale = ContentScale.FillHeight
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun GameStoryCardPreview() {
    // Four cards spaced 8 dp apart; all are Small except the second.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        GameStoryCard(
            GameStory(
                Team(109),
                Team(110),
            )
        )
        GameStoryCard(
            GameStory(
                Team(111),
                Team(112),
            ),
            cardSize = CardSize.Medium
        )
        GameStoryCard(
            GameStory(
                Team(113),
                Team(114),
            )
        )
        GameStoryCard(
            GameStory(
                Team(TeamResources.SD.teamId),
                Team(TeamResources.MIL.teamId),
            )
        )
    }
}
