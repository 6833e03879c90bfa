/*
 * Remembers the most recent message IDs, up to maxSize, so that repeated messages can be detected.
 */
package com.jalnovo.sdk.internal.sockets

import java.util.UUID

class MessageIdStore(val maxSize: Int){

    private val ids: ArrayList<UUID> = ArrayList(maxSize)

    @Synchronized
    fun checkAndAdd(id: UUID): Boolean {
        if (ids.contains(id)) {
            return true
        } else {
            while (ids.size >= maxSize) {
                ids.removeAt(0)
            }
            ids.add(id)
            return false
        }
    }

    @Synchronized
    fun reset() {
        ids.clear()
    }

    @Synchronized
    fun size(): Int{
        return ids.size
    }
}
