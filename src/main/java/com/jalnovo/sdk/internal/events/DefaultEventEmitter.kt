/*
 * Base emitter that keeps a set of listener callbacks, while subclasses implement emit to deliver
 * EventType values to them.
 */
package com.jalnovo.sdk.internal.events

import com.jalnovo.sdk.session.EventEmitter
import java.util.concurrent.CopyOnWriteArraySet

abstract class DefaultEventEmitter<EventType, EmitType> : EventEmitter<EventType> {
    /**
     * CopyOnWriteArraySet lets emit iterate while handlers are added or removed. Adding the same
     * lambda instance twice keeps one entry.
     */
    internal val listeners: MutableSet<(EventType) -> Unit> = CopyOnWriteArraySet()

    @Synchronized
    override fun addEventHandler(handler: (EventType) -> Unit) {
        listeners.add(handler)
    }

    @Synchronized
    override fun removeEventHandler(handler: (EventType) -> Unit) {
        listeners.remove(handler)
    }

    abstract fun emit(event: EmitType)
}
