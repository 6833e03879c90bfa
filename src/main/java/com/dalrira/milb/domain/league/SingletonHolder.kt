package com.dalrira.milb.domain.league

// A Kotlin implementation of the double lock pattern for creating and maintaining a
// Singleton object that takes a required parameter. The creator is released once the
// instance has been built.
open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {

        return instance ?: synchronized(this) {
            // The second check, under the lock, stops two threads from both running creator. Later
            // args are ignored.
            instance ?: creator!!(arg).also {
                instance = it
                // Releases whatever creator captured.
                this@SingletonHolder.creator = null
            }
        }
    }
}
