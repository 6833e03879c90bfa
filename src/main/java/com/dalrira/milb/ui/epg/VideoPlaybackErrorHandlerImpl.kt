package com.dalrira.milb.ui.epg

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrira.milb.R
import com.dalrira.milb.utility.createAcknowledgementDialog

class VideoPlaybackErrorHandlerImpl<T>(
        private val videoPlaybackErrorHandler: VideoPlaybackErrorHandler<T>
) {


    /**
     * Matching is case-insensitive on the whole toString(), so the exception class name counts as
     * well as the message. Any error without "cred" goes to the login error screen, and the game
     * is not kept.
     */
    fun respondToPlaybackServerError(error: Throwable, game: T) = when {
        error.toString().contains("cred", true) -> {
            // A "cred" error most likely means the authentication tokens are
            // invalid or stale, so the user is asked to sign in again.

            // The game is remembered so that playback can continue once
            // the user has signed in again.
            videoPlaybackErrorHandler.setGameToPlayAfterLogin(game)
            videoPlaybackErrorHandler.showLoginScreen()

        }

        else -> videoPlaybackErrorHandler.showLoginErrorScreen()
    }

    fun respondToMissingEntitlementError(context: Context, onDismiss: () -> Unit = {}) {
        createAcknowledgementDialog(
                context,
                R.string.dialog_error_message_missing_entitlement, onDismiss
        )
    }

    fun respondToContentUnavailableError(context: Context, onDismiss: () -> Unit = {}) {
        createAcknowledgementDialog(
                context,
                R.string.dialog_error_message_video_url, onDismiss)
    }

    fun askToSignIn() {
        videoPlaybackErrorHandler.showLoginScreen()
    }

    /**
     * Recorded as a non-fatal in Crashlytics. Nothing is shown to the user.
     */
    fun reportAuthError(error: Throwable){
        FirebaseCrashlytics.getInstance().recordException(error)
    }

}
