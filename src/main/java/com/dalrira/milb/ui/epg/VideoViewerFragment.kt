/*
 * Plain video viewer built on the base viewer fragment. It supplies its layout and player view
 * ids, reads its playback model from the fragment arguments, and adds a "please try again" error
 * dialog on top of the base handling when the player fails.
 */
package com.dalrira.milb.ui.epg

import android.os.Bundle
import androidx.media3.common.PlaybackException
import com.dalrira.milb.R
import com.dalrira.milb.model.epgmodels.VideoPlaybackModel
import com.dalrira.milb.utility.createPlayerErrorDialog

class VideoViewerFragment : BaseVideoViewerFragment() {

    override val fragmentLayoutRes: Int = R.layout.video_view_layout

    override val playerViewIdRes: Int = R.id.video_viewer

    override fun readModelFromArguments(fragmentArguments: Bundle): VideoPlaybackModel {
        return VideoPlaybackModel.simplePlaybackModelFromBundle(fragmentArguments)
    }

    override fun onExoPlayerError(error: PlaybackException) {
        // The base class's error handling runs before the dialog is shown.
        super.onExoPlayerError(error)
        // requireContext throws if the fragment is detached, so this relies on player errors
        // arriving while it is attached.
        createPlayerErrorDialog(requireContext()
                , R.string.dialog_error_message_failed_to_play
                , R.string.dialog_error_message_please_try_again
                , this)
    }
}
