package com.dalrira.milb.utility

/**
 * Single-method callback that implementers use to react when an error is acknowledged.
 */
interface PlaybackErrorListener {
    fun onErrorAcknowledge()
}
