/*
 * Holds a playback request's token, content, media and game identifiers, audio track, caption flag
 * and other strings as private immutable properties. It has no methods, so the values stay fixed
 * once constructed.
 */
package mlb.atbat.data.model.chromecast

import mlb.atbat.domain.model.AudioTrack

class MediaCustomData(private val oktaAuthToken: String,
                      private val contentId: String,
                      private val mediaId: String,
                      private val gamePk: String,
                      private val audioTrack: AudioTrack,
                      private val captions: Boolean,
                      private val isLat: Boolean,
                      private val adId: String,
                      private val ppId: String,
                      private val privacyString: String,
                      private val hl: String)
