/*
 * Process-wide PublishSubject fed by dispatchError. Subscribers get only errors dispatched after
 * they subscribe, because nothing is replayed.
 */
package com.jalnovo.sdk.error

import io.reactivex.subjects.PublishSubject

class ErrorDispatcher {

    companion object {
        @JvmStatic
        val errorSubject: PublishSubject<Throwable> = PublishSubject.create<Throwable>()

        fun dispatchError(t: Throwable) {
            errorSubject.onNext(t)
        }
    }
}
