/*
 * Shows a full-screen loading state: a cropped background image with a large white indeterminate
 * spinner centered over it. The Box stacks its children in declaration order, so the image is
 * drawn first and the indicator sits on top of it. A preview function renders the same screen in
 * the IDE's design view.
 */
package mlb.atbat.composables.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import mlb.atbat.composables.White
import mlb.atbat.uicomponents.R

@Composable
fun LoadingScreen() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Crop scales the image to cover the whole Box while keeping its aspect ratio, cutting off
        // the overflow instead of leaving empty bands.
        Image(
            painter = painterResource(id = R.drawable.paywall_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // With no progress value the indicator is indeterminate and animates continuously;
            // Round caps the ends of the 8dp stroke on the 90dp circle.
            CircularProgressIndicator(
                modifier = Modifier.size(90.dp),
                color = White,
                strokeWidth = 8.dp,
                strokeCap = StrokeCap.Round
            )
        }
    }
}

@Preview
@Composable
private fun PreviewLoadingScreen() {
    LoadingScreen()
}
