/*
 * Holds a pitch's x and y coordinates, each null when absent.
 */
package mlb.atbat.domain.model

data class PitchCoordinates(val x: Float? = null, val y: Float? = null)
