/*
 * Renders a section of social links in Compose from a SocialsUiModel. SocialsSectionView stacks a
 * header, an optional loader and an optional wrapping grid of items inside the app theme.
 * SingleSocialItem draws each item as a tappable circle with an icon. A tap passes the item's list
 * position, name, url and teamId up through ContentView to the caller's onItemClick, so the caller
 * decides what a tap does.
 */
package com.dalrira.milb.ui.home.socials.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalrira.milb.R
import com.dalrira.milb.ui.compose.theme.MilbDefaultMaterialTheme
import com.dalrira.milb.ui.home.socials.data.SocialItem
import com.dalrira.milb.ui.home.socials.data.SocialsUiModel

object SocialsUi {

    @Composable
    fun SocialsSectionView(
        data: SocialsUiModel,
        onItemClick: (Int, String, String, String) -> Unit
    ) {
        // Returning before the theme and Column means a hidden section emits nothing at all,
        // including its background and padding.
        if (data.hideSection) return
        MilbDefaultMaterialTheme(false) {
            // Parent Container
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = colorResource(R.color.surface_surface1))
                    .padding(
                        top = dimensionResource(R.dimen.milb_space_space200),
                        bottom = dimensionResource(R.dimen.milb_space_space300)
                    )
                    .padding(horizontal = dimensionResource(R.dimen.milb_space_space200))
                    .wrapContentHeight()
            ) {
                HeaderView(data.sectionTitle)
                // The loading and content flags are checked separately, so when both are true the
                // loader and the items show together, loader first.
                if (data.showLoading) {
                    SkeletonLoaderView()
                }
                if (data.showContent) {
                    ContentView(data.socialItems, onItemClick)
                }
            }
        }
    }

    // HEADER VIEW
    @Composable
    fun HeaderView(sectionTitle: String) {
        // Font size and line height are both 19sp, so each line of the title is exactly as tall as
        // the text size.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.milb_space_space100)),
            text = sectionTitle,
            color = colorResource(R.color.milb_text_primary),
            fontSize = 19.sp,
            fontWeight = FontWeight.W500,
            lineHeight = 19.sp,
        )
    }

    @Composable
    fun SkeletonLoaderView() {
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ContentView(
        socialItems: List<SocialItem>,
        onItemClick: (Int, String, String, String) -> Unit
    ) {
        // Social Icons FlexBox like UI
        Spacer(
            modifier = Modifier.height(
                height = dimensionResource(R.dimen.milb_space_space200)
            )
        )
        // FlowRow moves items to a new line once the row is full. Both gaps use space200, so
        // spacing between icons is the same across and down.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(
                space = dimensionResource(R.dimen.milb_space_space200),
                alignment = Alignment.Start
            ),
            verticalArrangement = Arrangement.spacedBy(
                space = dimensionResource(R.dimen.milb_space_space200),
                alignment = Alignment.CenterVertically
            ),
        ) {
            // Social Items
            socialItems.forEachIndexed { index, item ->
                SingleSocialItem(index, item, onItemClick)
            }
        }
    }

    @Composable
    fun SingleSocialItem(
        index: Int,
        item: SocialItem,
        onItemClick: (Int, String, String, String) -> Unit
    ) {
        // The box is a fixed 48dp square. drawCircle with no radius or center uses half the
        // smaller side at the box's center, giving a 24dp-radius disc that fills it. The 32dp icon
        // then leaves an 8dp ring of backgroundColor on each side.
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(48.dp)
                .drawBehind {
                    drawCircle(color = item.backgroundColor)
                }
                .clickable {
                    // The index is the item's position in the list given to ContentView, not an
                    // id. Callers rely on this argument order: index, name, url, teamId.
                    onItemClick(index, item.name, item.url, item.teamId)
                },
            contentAlignment = Alignment.Center
        ) {
            // ContentScale.FillWidth scales the icon to the 32dp width. A taller icon may be
            // cropped or overflow vertically, depending on its aspect ratio.
            Image(
                modifier = Modifier.width(32.dp).height(32.dp),
                painter = painterResource(id = item.iconRes),
                contentDescription = "",
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
