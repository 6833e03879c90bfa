/*
 * Builds one instance lazily from the argument of the first getInstance call and returns that same
 * instance on every later call, whatever argument is passed.
 */
package mlb.atbat.util

/** A generic singleton holder that follows the standard safe double-checked locking.*/
open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null
    fun getInstance(arg: A): T {
        val valCheck = instance
        if (valCheck != null) {
            return valCheck
        }
        return synchronized(this) {
            val valCheck2 = instance
            if (valCheck2 != null) {
                valCheck2
            } else {
                val created = creator!!(arg)
                instance = created
                // Clearing the creator lets its lambda and anything it captured be
                // garbage-collected once the instance exists.
                creator = null
                created
            }
        }
    }
}
