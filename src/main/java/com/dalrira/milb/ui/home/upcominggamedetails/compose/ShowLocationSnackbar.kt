/*
 * Shows the short location snackbar in the given Scaffold's host, replacing any snackbar already
 * visible.
 */
package com.dalrira.milb.ui.home.upcominggamedetails.compose

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import com.dalrira.milb.R

suspend fun showLocationSnackbar(
    scaffoldState: ScaffoldState,
    context: Context,
) {
    // Without this dismissal, showSnackbar would wait in the queue until the current snackbar
    // ends.
    scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()

    scaffoldState.snackbarHostState.showSnackbar(
        message = context.getString(R.string.upcoming_game_details_snackbar_action_text),
        actionLabel = null,
        duration = SnackbarDuration.Short,
    )
}
