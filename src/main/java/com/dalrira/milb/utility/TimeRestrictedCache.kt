package com.dalrira.milb.utility

/**
 * A cache for arbitrary data.  This can be used to store a value that we can only retrieve
 * for a certain period of time.  If this data is newer then the valid window, we use it.
 * otherwise, we pull together the data again.
 */
@Suppress("MemberVisibilityCanBePrivate") //public API details
class TimeRestrictedCache<T>(private var value: T?,
    private var timestamp: Long,
    private val validStoreInterval: Long,
) {
    /**
     * Returns null when nothing is cached or the entry is older than the allotted cache time.
     * In that case, a recalculation of the value is warranted.
     * @return The cached value of this entry.
     */
    fun readValue(): T? {
        // With timestamp 1000 and interval 500, the value is returned until 1499 ms and null from
        // 1500 on. A stored null also reads as null.
        val oldEnough = timestamp.plus(validStoreInterval) > System.currentTimeMillis()
        return if (oldEnough) value else null
    }

    /**
     * After a cache is checked and newly calculated data should be stored, this method will update
     * the internal value and update the timestamp to the current time.
     * @param newValue The value to store.
     */
    fun writeValue(newValue: T?) {
        this.value = newValue
        // Writing restarts the window even when newValue is null.
        this.timestamp = System.currentTimeMillis()
    }
}
