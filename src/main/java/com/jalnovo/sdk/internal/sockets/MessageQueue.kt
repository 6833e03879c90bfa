/*
 * Bounded, thread-safe FIFO queue. Once it holds maxSize items, each offer evicts from the head
 * before appending, so the newest items are kept.
 */
package com.jalnovo.sdk.internal.sockets

import io.reactivex.Flowable

import java.util.concurrent.ConcurrentLinkedQueue

import javax.inject.Inject

class MessageQueue<T> @Inject constructor() : ConcurrentLinkedQueue<T>() {
    companion object {
        val MAX_ELEMENTS = 100
    }

    constructor(maxSize: Int?) : this() {
        this.maxSize = maxSize ?: MAX_ELEMENTS
    }

    private var maxSize: Int = MAX_ELEMENTS

    @Synchronized
    override fun offer(e: T): Boolean {
        // Drop the oldest items until there is room for the new one.
        while (size >= maxSize) {
            // elementAt(0) is the head, which is the oldest item. With maxSize 100 and 100 items
            // held, one is removed before the add.
            remove(elementAt(0))
        }

        return super.offer(e)
    }

    @Synchronized
    fun removeAll(block: (T) -> Boolean) {
        // clean up in place
        this.forEach { item ->
            if (block(item)) {
                remove(item)
            }
        }
    }

    @Synchronized
    fun asFlowable(): Flowable<T> {
        // The Flowable reads the queue's items when it is subscribed to, not at this call.
        return Flowable.fromIterable(this)
    }

    @Suppress("RedundantOverride")
    override val size: Int
        get() = super.size
}
