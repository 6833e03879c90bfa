/*
 * Holds the QoE state that event dispatchers read and update during playback: download totals that
 * build up between resets, the current audio and subtitle track metadata, ad context and a
 * playback duration timer. Track fields change only through the setter methods, which copy values
 * from player metadata, and the subtitle checks compare new metadata against these stored values.
 * reset() clears the byte and time totals and resets the timer, while reset(true) also clears the
 * download count and every other field.
 */
package com.jalnovo.sdk.media.qoe

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdMetadata
import com.jalnovo.sdk.media.PlaybackDurationTimer
import com.jalnovo.sdk.media.adapters.AbstractPlayerAdapter

class QOEStateHolder(val playbackDurationTimer: PlaybackDurationTimer = PlaybackDurationTimer()) {

    var adMetaData: AdMetadata? = null
    var adPodRequestedMonotonicTimestamp: Int? = null
        private set
    var artificialDelay: Boolean? = null
    var maxAllowedVideoBitrate: Long? = null
    /**
     * Grows through addBytesDownloaded and returns to 0 on every reset, so it covers only the span
     * since the last reset.
     */
    var mediaBytesDownloaded: Long = 0L
        private set
    var mediaDownloadTime: Long = 0L
        private set
    /**
     * Unlike the byte and time totals, this count survives a partial reset, and only reset(true)
     * sets it back to 0.
     */
    var mediaDownloadTotalCount: Int = 0
        private set
    var playbackAudioChannels: Int? = null
        private set
    var playlistAudioCode: String? = null
        private set
    var playlistAudioLanguage: String? = null
        private set
    var playlistAudioName: String? = null
        private set
    var playlistSubtitleLanguage: String? = null
        private set
    var playlistSubtitleName: String? = null
        private set
    private var presentationTypeValue: PresentationType? = null
    // Falls back to unknown until a presentation type has been set
    var presentationType: PresentationType
        get() = presentationTypeValue ?: PresentationType.unknown
        set(value) {
            presentationTypeValue = value
        }
    var subtitleVisibility: Boolean? = null
        private set

    fun setAdPodRequestedMonotonicTimestamp(timestamp: Int) {
        adPodRequestedMonotonicTimestamp = timestamp
    }

    fun addBytesDownloaded(bytesDownloaded: Long) {
        mediaBytesDownloaded += bytesDownloaded
    }

    fun addDownloadTimeSpent(downloadTimeMs: Long) {
        mediaDownloadTime += downloadTimeMs
    }

    fun incrementDownloadTotalCount() {
        mediaDownloadTotalCount += 1
    }

    /**
     * A null meta sets all seven track fields to null.
     */
    fun setPlaylistAudioAndSubtitleValues(meta: AbstractPlayerAdapter.QosMetadata?) {
        playbackAudioChannels = meta?.audioChannels
        playlistAudioCode = meta?.audioCodec
        playlistAudioLanguage = meta?.audioLanguage
        playlistAudioName = meta?.audioName
        playlistSubtitleLanguage = meta?.subtitleLanguage
        playlistSubtitleName = meta?.subtitleName
        subtitleVisibility = meta?.subtitleVisibility
    }

    /**
     * Leaves the subtitle fields untouched, so the subtitle state from earlier metadata stays in
     * place.
     */
    fun setPlaylistAudioValues(meta: AbstractPlayerAdapter.QosMetadata?) {
        playbackAudioChannels = meta?.audioChannels
        playlistAudioCode = meta?.audioCodec
        playlistAudioLanguage = meta?.audioLanguage
        playlistAudioName = meta?.audioName
    }

    fun setPlaylistSubtitleValues(meta: AbstractPlayerAdapter.QosMetadata?) {
        playlistSubtitleLanguage = meta?.subtitleLanguage
        playlistSubtitleName = meta?.subtitleName
        subtitleVisibility = meta?.subtitleVisibility
    }

    /**
     * True when subtitles are visible and the language or name differs from the stored value, or
     * when visibility itself differs. For example, a stored null with a meta visibility of false
     * counts as a change, and so does a null meta with a stored true.
     */
    fun subtitlesChanged(meta: AbstractPlayerAdapter.QosMetadata?): Boolean =
        (meta?.subtitleVisibility == true && playlistSubtitleLanguage != meta.subtitleLanguage)
                || (meta?.subtitleVisibility == true && playlistSubtitleName != meta.subtitleName)
                || (subtitleVisibility != meta?.subtitleVisibility)


    /**
     * Only a stored true followed by an explicit false counts, so a null meta or a null visibility
     * returns false.
     */
    fun subtitlesTurnedOff(meta: AbstractPlayerAdapter.QosMetadata?): Boolean =
        subtitleVisibility == true && meta?.subtitleVisibility == false

    fun reset(all: Boolean = false) {
        if (all) {
            mediaDownloadTotalCount = 0
            artificialDelay = null
            maxAllowedVideoBitrate = null
            playbackAudioChannels = null
            playlistAudioCode = null
            playlistAudioLanguage = null
            playlistAudioName = null
            playlistSubtitleLanguage = null
            playlistSubtitleName = null
            subtitleVisibility = null
            adPodRequestedMonotonicTimestamp = null
            adMetaData = null
            presentationTypeValue = null
        }

        mediaBytesDownloaded = 0L
        mediaDownloadTime = 0L

        // The timer is reset on both paths, so partial and full resets both restart duration
        // tracking.
        playbackDurationTimer.reset()
    }
}
