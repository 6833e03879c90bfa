/*
 * Renders the About screen from a flow of AboutContentUiModel. ContentView turns the flow into
 * Compose state that starts at EMPTY, then draws a toolbar and a lazy list. Each row of the list
 * is picked by the runtime type of an AboutViewData item. The back tap and the long press on the
 * version text are only passed to the caller's callbacks, and the composable keeps no other state
 * of its own.
 */
package com.dalrira.milb.ui.settings.about.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrira.milb.R
import com.dalrira.milb.ui.compose.theme.MilbDefaultMaterialTheme
import com.dalrira.milb.ui.settings.about.data.*
import kotlinx.coroutines.flow.Flow

/**
 * An icon lambda built from the back-arrow drawable. It is kept apart from the toolbar, which
 * draws its own icon from Icons.Default.
 */
val AboutToolbarBackIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_back_arrow),
        contentDescription = ""
    )
}

object AboutUI {

    @Composable
    fun ContentView(
        contentState: Flow<AboutContentUiModel>,
        onBack: () -> Unit,
        onBuildNumberLongClick: (String) -> Unit,
    ) {
        // Read from the composition's lifecycle owner, so collection pauses and resumes with the
        // host screen.
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        // Collects the content only while the lifecycle is at least started.
        val contentUiModelState by produceState<AboutContentUiModel>(
            initialValue = AboutContentUiModel.EMPTY
        ) {
            // produceState has no keys here. Its producer starts once when ContentView enters
            // composition, so a different Flow passed on a later recomposition is not collected.
            contentState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // Each emission replaces the state and recomposes the screen. Until the first
                    // one arrives, EMPTY is shown: a blank title and the version, divider and
                    // environment rows with blank text.
                    value = it
                }
        }

        MilbDefaultMaterialTheme(false) {
            // The gray background shows only behind the toolbar, because the white Box below takes
            // all the remaining height.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = colorResource(id = R.color.background_gray))
            ) {
                Toolbar(
                    title = contentUiModelState.toolbarTitle,
                    onClick = onBack
                )
                // weight(1f) gives this Box whatever height the toolbar leaves, so the list
                // scrolls inside it rather than pushing the Column.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .background(color = colorResource(id = R.color.background_white))
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // The top and bottom spacers are list items, so they scroll with the
                        // content instead of staying fixed.
                        item {
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                        // viewDataList is a getter that builds a new list on each read, and it is
                        // read again on every recomposition here. Items have no keys, so they are
                        // matched by position.
                        items(contentUiModelState.viewDataList) { contentData ->
                            when (contentData) {
                                is Title -> {
                                    // A section heading: secondary colour, 14sp, with 10dp top
                                    // padding that separates it from the row above.
                                    Text(
                                        text = contentData.title,
                                        modifier = Modifier
                                            .padding(start = 16.dp, end = 16.dp, top = 10.dp)
                                            .fillMaxWidth(),
                                        color = colorResource(R.color.text_secondary),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                }

                                is Body -> {
                                    // Color.Unspecified lets Text take its colour from the style
                                    // or the current content colour instead of a fixed resource.
                                    Text(
                                        text = contentData.body,
                                        modifier = Modifier
                                            .padding(start = 16.dp, end = 16.dp)
                                            .fillMaxWidth(),
                                        color = Color.Unspecified,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Start
                                    )
                                }

                                is Divider -> {
                                    // The start inset of 16dp lines the divider up with the text
                                    // rows, while the end runs to the edge.
                                    Divider(
                                        modifier = Modifier
                                            .padding(start = 16.dp)
                                            .fillMaxWidth(),
                                        color = colorResource(R.color.all_divider_color)
                                    )
                                }

                                is MailURL -> {
                                    // The whole padded row is clickable and calls the item's
                                    // altAction. The mail text itself is only displayed.
                                    Text(
                                        text = contentData.mail,
                                        modifier = Modifier
                                            .padding(start = 16.dp, end = 16.dp)
                                            .fillMaxWidth()
                                            .clickable { contentData.altAction() },
                                        color = Color.Unspecified,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Start
                                    )
                                }

                                is AppVersion -> {
                                    // The build number goes in next to the version, so the long
                                    // press can report the build number rather than the version
                                    // shown on screen.
                                    AppVersionNameView(
                                        label = contentData.appVersionNameTitle,
                                        version = contentData.appVersionName,
                                        buildNumber = contentData.appBuildNumberName,
                                        onBuildNumberLongClick = onBuildNumberLongClick
                                    )
                                }

                                is Environment -> {
                                    EnvironmentNameView(
                                        label = contentData.environmentLabel,
                                        value = contentData.environmentName
                                    )
                                }

                                else -> {}
                            }
                        }
                        item {
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                    }
                }
            }
        }
    }

    /**
     * The toolbar has a back button at the start and the title in the remaining width. The 50dp
     * spacer at the end offsets the button on the left, so the title sits near the middle of the
     * row.
     */
    @Composable
    private fun Toolbar(title: String, onClick: () -> Unit) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(
                onClick = onClick
            ) {
                // A tint of Color.Unspecified draws the icon in its own colours without tinting
                // it.
                Icon(
                    Icons.Default.ArrowBack,
                    contentDescription = "",
                    tint = Color.Unspecified
                )
            }
            Box(
                modifier = Modifier.weight(1F),
                contentAlignment = Alignment.TopStart
            ) {
                // align(Center) overrides the Box's TopStart alignment for this child, so the
                // title is centred in the weighted space.
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = colorResource(R.color.milb_text_primary)
                )
            }
            Spacer(modifier = Modifier.width(50.dp))
        }
    }

    /**
     * The label takes all spare width through weight(1f), which pushes the version text to the end
     * of the row.
     */
    @Composable
    private fun AppVersionNameView(
        label: String,
        version: String,
        buildNumber: String,
        onBuildNumberLongClick: (String) -> Unit,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.text_secondary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
            // Only the version text listens for the long press; the label does not. The gesture
            // hands back buildNumber, not the version it displays.
            Text(
                text = version,
                modifier = Modifier.pointerInput(Unit) {
                    detectTapGestures(
                        onLongPress = {
                            onBuildNumberLongClick(buildNumber)
                        }
                    )
                },
                color = colorResource(R.color.text_secondary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }

    /**
     * Same layout as the version row, with the label stretched and the value at the end, but with
     * no gesture handling.
     */
    @Composable
    private fun EnvironmentNameView(label: String, value: String) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.text_secondary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
            Text(
                text = value,
                color = colorResource(R.color.text_secondary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
