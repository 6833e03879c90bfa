package com.jalnovo.sdk.internal.sockets.processors

import com.jalnovo.sdk.sockets.EdgeInMessage

/**
 * A chain of message processors: each node processes the messages it can handle and hands the
 * others to the next node.
 */
abstract class Chain {
    private var next: Chain? = null

    abstract fun canHandle(message: EdgeInMessage): Boolean

    abstract fun process(message: EdgeInMessage)

    /** Sets the node after this one and returns it, so nodes can be linked in a row. */
    fun setNext(next: Chain): Chain {
        this.next = next
        return next
    }

    fun handle(message: EdgeInMessage) {
        if (canHandle(message)) process(message) else next?.handle(message)
    }
}
