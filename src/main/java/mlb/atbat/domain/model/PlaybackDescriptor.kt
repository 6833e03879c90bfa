/*
 * Wraps exactly one non-null Airing, which, unlike the fields of the other models, has no default.
 */
package mlb.atbat.domain.model

data class PlaybackDescriptor(val airing: Airing)
