/*
 * Enum of three media kinds, separating MLBTV_AUDIO from plain AUDIO.
 */
package mlb.atbat.domain.model

enum class MediaTitle {
    VIDEO, MLBTV_AUDIO, AUDIO
}
