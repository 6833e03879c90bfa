/*
 * Live situation fields for the panel; basepathIndicator defaults to 0, meaning no drawable.
 */
package com.dalrira.milb.ui.home.scoreboardnew.data

import androidx.annotation.DrawableRes

data class ScoreboardSituationUiModel (
    val showSituation: Boolean = false,
    val innings: String = "",
    @DrawableRes
    val basepathIndicator: Int = 0,
    val count: String = "",
    val outs: String = "",
)
