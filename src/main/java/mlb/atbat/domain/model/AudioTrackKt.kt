/*
 * Helpers over AudioTrack lists that mark the playing track, keep only TV and radio tracks, build
 * display labels and pick a default track from the device locale.
 */
@file:JvmName("AudioTrackKt")

package mlb.atbat.domain.model

import java.util.Locale
import mlb.atbat.domain.enumerable.Language

/**
 * Changes the tracks in place and returns the same list; if no name matches, the first track is
 * marked current, so a non-empty list always ends with at least one current track.
 */
fun List<AudioTrack>.setCurrentTrack(currentTrackName: String): List<AudioTrack> {
    if (this.isEmpty()) return this
    this.forEach {
        it.apply { isCurrentTrack = it.name == currentTrackName }
    }
    if (this.none { it.isCurrentTrack }) {
        this.first().isCurrentTrack = true
    }
    return this
}

fun List<AudioTrack>.filterForAudioTrackTypes(): List<AudioTrack> {
    return this.filter { it.type == AudioTrack.AudioTrackType.TV || it.type == AudioTrack.AudioTrackType.RADIO }
}

fun AudioTrack.formatDisplay(tvString: String, radioString: String, spanish: String): String {
    val typeString = when (type) {
        AudioTrack.AudioTrackType.TV -> "$tvString - "
        AudioTrack.AudioTrackType.RADIO -> "$radioString - "
        else -> ""
    }
    val languageString = when (language) {
        Language.SPANISH -> " - $spanish"
        else -> ""
    }
    return "$typeString$name$languageString"
}

fun List<AudioTrack>?.firstOrSpanishOrNull(): AudioTrack? {
    if (isNullOrEmpty()) return null

    // Prefers a Spanish track only when the device language is one of the SPANISH variants;
    // otherwise, or if none is Spanish, the first track is used.
    return if (Language.SPANISH.variants.contains(Locale.getDefault().language)) {
        this.firstOrNull { it.language == Language.SPANISH } ?: this.first()
    } else {
        this.first()
    }
}
