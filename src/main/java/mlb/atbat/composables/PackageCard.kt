/*
 * Renders one paywall package as a Compose card from a PaywallSection, with sample sections that
 * feed the preview. PackageCard sets the card height from the section size and draws the optional
 * layered background. Over it sits a column: a header row with subtext and badge, then the title
 * with an optional price line, the description and a stack of buttons. Each part is skipped when
 * its field is null or empty. A button tap passes the tapped PaywallButton back to the caller
 * through onButtonClick. Hex color strings from the model are parsed with
 * android.graphics.Color.parseColor and fall back to transparent or to theme colors.
 */
package mlb.atbat.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import mlb.atbat.domain.model.BackgroundLayer
import mlb.atbat.domain.model.BackgroundLayerType
import mlb.atbat.domain.model.PaywallBackground
import mlb.atbat.domain.model.PaywallBadge
import mlb.atbat.domain.model.PaywallButton
import mlb.atbat.domain.model.PaywallButtonAction
import mlb.atbat.domain.model.PaywallButtonStyle
import mlb.atbat.domain.model.PaywallProduct
import mlb.atbat.domain.model.PaywallSection
import mlb.atbat.domain.model.PaywallSectionSize
import mlb.atbat.domain.model.Product

/**
 * Sample card section used by the preview. It has four background layers, one of type NONE, and
 * two buttons: the first has a style with a background color, while the second has no style and so
 * draws on a transparent background.
 */
val section = PaywallSection(
    title = "All Access Pass",
    subText = "7 day free trial",
    description = "Watch <b>every team's</b> out-of-market games LIVE or on demand.",
    background = PaywallBackground(
        backgroundImageUrl = null,
        backgroundLayers = listOf(
            BackgroundLayer(
                type = BackgroundLayerType.SOLID_COLOR,
                colorList = listOf("#000000")
            ),
            BackgroundLayer(
                type = BackgroundLayerType.LINEAR,
                angle = 45,
                colorList = listOf("#004599", "#00114D"),
                alpha = 0.7f
            ),
            BackgroundLayer(
                type = BackgroundLayerType.NONE
            ),
            BackgroundLayer(
                type = BackgroundLayerType.LINEAR,
                angle = 45,
                colorList = listOf("#42ABFF", "#4297FF"),
                alpha = 0.2f
            )
        )
    ),
    displayType = PaywallSection.SectionType.CARD,
    buttons = listOf(
        PaywallButton(
            label = "Get Stream Pass",
            action = PaywallButtonAction.IAP,
            subtext = "SubText",
            product = Product(
                sku = "sku",
                title = "title",
                price = "$24.99",
                isPurchased = false
            ),
            style = PaywallButtonStyle(
                textColor = null,
                backgroundColor = "#FF006EF5",
                borderColor = null
            )
        ),
        PaywallButton(
            label = "Buy now",
            action = PaywallButtonAction.IAP,
            subtext = "SubText",
            product = Product(
                sku = "sku",
                title = "title",
                price = "$24.99",
                isPurchased = false
            )
        )
    ),
    badge = PaywallBadge(
        label = "Best Value",
        backgroundColor = "#FF006EF5",
        backgroundImageUrl = null,
        textColor = "#FFFFFF"
    ),
    product = PaywallProduct(price = "$24.99", duration = "season"),
    sectionSize = PaywallSectionSize.MEDIUM
)

/**
 * Sample group section that nests the sample card twice; its subText holds inline anchor markup
 * rather than plain text.
 */
val cardList = PaywallSection(
    subText = "Looking for other subscriptions? <a href=\"https://app.example/live-stream-games/blackout-mobile\">Jump to Options</a>",
    displayType = PaywallSection.SectionType.GROUP_SECTION,
    paywallGroupOffer = "Yearly",
    paywallSections = listOf(section, section)
)

/**
 * Shared inset for the header row, title, description and button column, so their left edges line
 * up.
 */
private val padding = 16.dp


/**
 * The card height comes from the section's sectionSize through toSize(), and a null size falls
 * back to MediumCardSize.
 */
@Composable
fun PackageCard(
    section: PaywallSection,
    isFocused: Boolean,
    onButtonClick: (PaywallButton) -> Unit
) {
    // Price repeats this same fallback to cap its width, so both places must change together to
    // keep the price width in step with the card size.
    val size = with(section) { this.sectionSize?.toSize() ?: MediumCardSize }

    Card(
        modifier = Modifier
            .height(size.height.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        // The background is emitted before the Column inside the Card, so the content draws on top
        // of it; a null background leaves the plain Card surface.
        section.background?.run {
            LayeredBackground(this)
        }
        Column(
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start
        ) {
            // There is no end padding here, so the badge sits against the card's right edge, which
            // matches its square right corners.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = padding,
                        top = padding,
                        bottom = padding
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                section.subText?.run { Text(this, style = smallBody) }
                section.badge?.run { CardBadge(this) }
            }
            PackageTitle(section)

            section.description?.run {
                HtmlText(Modifier.padding(horizontal = padding), this, smallBody)
            }
            // When the list is empty, the whole button column is left out, including its bottom
            // padding.
            if (section.buttons.isNotEmpty()) CardButtons(section.buttons, onButtonClick)
        }
    }
}

/**
 * Draws a pill-like tag that is rounded only on its start corners, with an optional image before
 * the label.
 */
@Composable
private fun CardBadge(badge: PaywallBadge) {
    Box(
        modifier = Modifier
            .background(
                badge.backgroundColor?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.Transparent,
                shape = RoundedCornerShape(
                    topStart = 4.dp,
                    topEnd = 0.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 4.dp
                )
            )
            .padding(
                start = 8.dp,
                top = 4.dp,
                end = 16.dp,
                bottom = 4.dp
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The null contentDescription makes accessibility services skip the image and read
            // only the label.
            badge.backgroundImageUrl?.run { AsyncImage(this, contentDescription = null) }
            badge.label?.run { Text(this, style = promoTag) }
        }
    }
}

/**
 * Lays out the price and the optional duration side by side. Each one is shown only when present,
 * and each is limited to one line with an ellipsis.
 */
@Composable
private fun Price(section: PaywallSection) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        section.product?.price?.run {
            Text(
                this,
                modifier = Modifier.widthIn(
                    max = (with(section) {
                        this.sectionSize?.toSize() ?: MediumCardSize
                    }.width * .65f).dp
                ),
                style = price,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // The duration is prefixed with " /", so price "$24.99" and duration "season" read as
        // "$24.99 /season".
        section.product?.duration?.run {
            Text(
                " /$this",
                style = largeBody,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@Composable
private fun PackageTitle(section: PaywallSection) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val title = section.title
        // isNotBlank also hides a title that holds only whitespace, not just an empty one.
        if (title.isNotBlank())
            Text(
                section.title,
                modifier = Modifier.padding(end = padding),
                style = cardTitle
            )
        // Price is only entered when a product exists; inside it, price and duration are still
        // each optional.
        if (section.product != null) {
            Price(section)
        }
    }
}

/**
 * Stacks full-width 48 dp buttons with 8 dp gaps and reports each tap with the button that was
 * tapped.
 */
@Composable
private fun CardButtons(
    buttons: List<PaywallButton>,
    onButtonClick: (PaywallButton) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = padding, end = padding, top = 4.dp, bottom = padding),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        buttons.forEach { button ->
            val style = button.style
            // A missing style or background color gives a transparent button; the label color
            // falls back the same way, to smallBodyBold's own color.
            val buttonColors = ButtonDefaults.buttonColors(
                backgroundColor = style?.backgroundColor?.let { Color(android.graphics.Color.parseColor(it)) }
                    ?: Color.Transparent
            )
            // This is the percent overload, so the corners are rounded as far as the shape allows
            // and the button ends are fully round.
            val shape = RoundedCornerShape(100)
            // Setting all five elevation states to zero keeps the button flat in the default,
            // pressed, disabled, hovered and focused states.
            val elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
            Button(
                onClick = { onButtonClick.invoke(button) },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .height(48.dp),
                elevation = elevation,
                shape = shape,
                colors = buttonColors,
            ) {
                Text(
                    button.label,
                    color = style?.textColor?.let { Color(android.graphics.Color.parseColor(it)) } ?: smallBodyBold.color,
                    style = smallBodyBold,
                )
            }
        }
    }
}

@Composable
@Preview
fun PreviewPackageCard() {
    // Previews the sample section unfocused, with a click handler that does nothing.
    MlbTheme { PackageCard(section, false) {} }
}
