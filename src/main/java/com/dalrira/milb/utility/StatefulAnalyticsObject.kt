package com.dalrira.milb.utility

/**
 * A base class for objects which CAN be invalidated for any number of reasons. Classes
 * should be constructed such that invalidating them forces us to let any interested party know that
 * it was invalidated.
 */
abstract class StatefulAnalyticsObject : AnalyticsObject {
    /**
     * Whether or not this object has changed state. If it is not dirty, theres no reason to pull it
     * from wherever it was already pulled and should be refreshed.
     */
    var isDirty: Boolean = false

    /**
     * Flag this object as dirty.  A dirty object is out of date and needs to be re-pulled and then
     * cleared.
     */
    fun invalidate() {
        // Repeated calls are harmless. Nothing is notified here, so holders must read isDirty.
        this.isDirty = true
    }

    /**
     * Clear the dirty flag.  Once the object has been re-pulled upon notification of dirty state,
     * we should let the dirty object we hold know that it is now clean so we don't continue to
     * pull it.
     */
    fun clearDirty() {
        // Call this after re-pulling, or the object stays dirty and gets pulled again.
        this.isDirty = false
    }
}
