package mlb.atbat.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Delivers the first value (or the current one, if set) to [onChanged] and then stops observing.
 * Observes without a lifecycle owner, so it must be called on the main thread.
 */
fun <T> LiveData<T>.observeOnce(onChanged: (T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            onChanged(value)
        }
    })
}
