/*
 * Pairs a handedness code with its description, plus extensions mapping codes to labels.
 */
package mlb.atbat.domain.model

data class PlayerSide (
    val code : String,
    val description : String) {
    companion object {
        const val rightHand = "R"
        const val leftHand = "L"
        const val RHP = "RHP"
        const val LHP = "LHP"
    }
}

/**
 * Turns "R" into "RHP" and "L" into "LHP"; other codes give "".
 */
val PlayerSide.pitchHand: String
    get() = when (code) {
        PlayerSide.rightHand -> PlayerSide.RHP
        PlayerSide.leftHand -> PlayerSide.LHP
        else -> ""
    }

val PlayerSide.battingHand: String
    get() = when (code) {
        "L" -> "L"
        "R" -> "R"
        // Pitcher labels map back, so "LHP" yields "L"; unknown codes give "".
        PlayerSide.LHP -> "L"
        PlayerSide.RHP -> "R"
        else -> ""
    }
