/*
 * Pairs one Dai settings block with its Tracking data.
 */
package mlb.atbat.data.model.dai

data class DaiContentResponse(
    val dai: Dai,
    val tracking: Tracking
)
