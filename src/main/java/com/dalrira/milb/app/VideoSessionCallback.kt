/*
 * Callbacks for reporting when a video session or a sign-in has finished.
 */
package com.dalrira.milb.app

interface VideoSessionCallback {
    fun onVideoSessionCompleted()

    fun onSignInCompleted()
}
