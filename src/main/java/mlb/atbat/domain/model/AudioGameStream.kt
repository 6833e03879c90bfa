/*
 * Describes one audio feed of a game as a parcelable value that can be passed between Android
 * components. Every property has a default, so a no-argument instance is allowed.
 */
package mlb.atbat.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mlb.atbat.domain.enumerable.MediaState

@Parcelize
data class AudioGameStream(
    override val contentId: String = "",
    override val mediaId: String = "",
    override val mediaState: MediaState = MediaState.UNKNOWN,
    override val gamePk: Int = 0,
    override val feedType: MediaFeedType = MediaFeedType.UNKNOWN,
    override val callLetters: String = "",
    override val streamTitle: String = "",
    override val language: String = "",
    override val isNational: Boolean = false,
    val permissions: StreamPermissions = StreamPermissions.Unknown(),
) : GameEpg.PlayableStream, Parcelable
