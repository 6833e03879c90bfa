/*
 * Defines the common shape of a parcelable playable stream: identity, flags, permissions, track
 * lists and Google DAI state. Only fguid, audioTracks, the three DAI fields and trackingData are
 * mutable, so implementations can fill them in after construction.
 */
package mlb.atbat.domain.model.media

import android.os.Parcelable
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.enumerable.MediaContentType
import mlb.atbat.domain.model.AudioTrack
import mlb.atbat.domain.model.StreamPermissions
import mlb.atbat.domain.model.dai.GoogleDaiParameters
import mlb.atbat.domain.model.dai.GoogleDaiSession

interface StreamElement : Parcelable {
    val title: String?
    val duration: Long?
    val vid: String?
    val isAudioOnly: Boolean
    val isLive: Boolean
    var fguid: String?
    val isAutoPlayed: Boolean
    val streamPermissions: StreamPermissions?
    val contentTags: MediaContentTags?
    val captionLanguages: List<Language>
    var audioTracks: List<AudioTrack>
    val defaultLanguage: Language?
    val playbackScenario: String
    val streamUri: String
    var daiParams: GoogleDaiParameters?
    var daiSession: GoogleDaiSession?
    var daiStreamId: String?
    var trackingData: Map<String, Map<String, Any>>
    /**
     * Defaults to false, so preroll is kept unless an implementation overrides this.
     */
    fun shouldBypassPreroll(): Boolean = false
    fun toContentType(): MediaContentType
}
