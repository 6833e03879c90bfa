/*
 * Renders the socials section in the Compose preview with eight hand-built items, one per icon
 * drawable, each on a blue background. This lets the row be checked without a view model or
 * mapper. The model sets showContent and a title, and leaves the loading and hide flags false.
 */
package com.dalrira.milb.ui.home.socials.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.dalrira.milb.R
import com.dalrira.milb.ui.home.socials.data.SocialItem
import com.dalrira.milb.ui.home.socials.data.SocialsUiModel

@Preview
@Composable
private fun Socials_Default() {
    // Only background and icon are set, so teamId, name and url keep their defaults.
    val item = SocialsUiModel(
        socialItems = listOf(
            SocialItem(
                backgroundColor = Color.Blue,
                iconRes = R.drawable.ic_socials_x,
            ),
            SocialItem(
                backgroundColor = Color.Blue,
                iconRes = R.drawable.ic_socials_facebook,
            ),
            SocialItem(
                backgroundColor = Color.Blue,
                iconRes = R.drawable.ic_socials_pinterest,
            ),
            SocialItem(
                backgroundColor = Color.Blue,
                iconRes = R.drawable.ic_socials_instagram,
            ),
            SocialItem(
                backgroundColor = Color.Blue,
                iconRes = R.drawable.ic_socials_snapchat,
            ),
            SocialItem(
                backgroundColor = Color.Blue,
                iconRes = R.drawable.ic_socials_tumblr,
            ),
            SocialItem(
                backgroundColor = Color.Blue,
                iconRes = R.drawable.ic_socials_tiktok,
            ),
            SocialItem(
                backgroundColor = Color.Blue,
                iconRes = R.drawable.ic_socials_youtube,
            )
        ),
        showContent = true,
        sectionTitle = "Connect with the Aberdeen IronBirds"
    )

    // The click callback ignores its four arguments, so tapping an item in the preview does
    // nothing.
    SocialsUi.SocialsSectionView(item) { teamId, type, title, url -> }
}
