/*
 * Holds a pitch's break and spin values, each null when absent.
 */
package mlb.atbat.domain.model

data class PitchBreaks(val breakAngle: Float? = null, val breakLength: Float? = null, val breakY: Float? = null, val spinRate: Float? = null, val spinDirection: Float? = null)
