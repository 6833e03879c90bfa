/*
 * Adapts a Kotlin function to an RxJava Consumer for subscribe callbacks.
 */
package mlb.atbat.auth

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val consumer: (T) -> Unit): Consumer<T> {
    override fun accept(t: T) {
        consumer(t)
    }
}
