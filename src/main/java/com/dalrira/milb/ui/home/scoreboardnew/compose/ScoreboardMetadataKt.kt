/*
 * Renders the metadata view with one fixed sample string so the layout can be checked in a
 * preview.
 */
@file:JvmName("ScoreboardMetadataKt")

package com.dalrira.milb.ui.home.scoreboardnew.compose

import androidx.compose.runtime.Composable

/**
 * Preview function for [ScoreboardMetadata.ScoreboardMetadataView].
 */
@Composable
fun ScoreboardMetadataPreview() {
    ScoreboardMetadata.ScoreboardMetadataView("Bally Live")
}
