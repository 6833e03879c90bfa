package com.dalrira.milb.data.remote.stats

/**
 * Extension to safely get batting hand as single letter
 */
fun PlayerSide.getBattingHand(): String = when (code) {
    "L", "LHP" -> "L"
    "R", "RHP" -> "R"
    else -> ""
}

/**
 * Extension to safely get pitching hand as single letter
 */
fun PlayerSide.getPitchHand(): String = when (code) {
    "L" -> "L"
    "R" -> "R"
    else -> ""
}
