/*
 * Wraps plain blocks as lazy RxJava sources, so each block runs anew on every subscription rather
 * than at creation.
 */
package com.jalnovo.sdk.internal.core.ktx

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

internal fun <T> asSingle(block: () -> T): Single<T> {
    return Single.fromCallable(block)
}

/**
 * A null result completes the Maybe empty instead of emitting.
 */
internal fun <T> asMaybe(block: () -> T): Maybe<T> {
    return Maybe.fromCallable(block)
}

internal fun asCompletable(block: () -> Unit): Completable {
    return Completable.fromCallable(block)
}
