/*
 * Declares poll, returning a Flow of the suspending callback's results, and stop.
 */
package com.dalrira.milb.data

import kotlinx.coroutines.flow.Flow

interface Poller<T> {
    fun poll(delayInterval: Long, callback: suspend () -> T): Flow<T>
    fun stop()
}
