package com.dalrira.milb.ui.settings.about.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dalrira.milb.R

/**
 * Kept as a lambda value so it can be passed as a composable slot.
 */
val AboutToolbarBackIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_back_arrow),
        contentDescription = ""
    )
}
