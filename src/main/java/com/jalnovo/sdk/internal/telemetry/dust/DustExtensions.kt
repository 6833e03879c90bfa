/*
 * Wraps Completable, Single, Maybe, Observable and a plain block so each run logs a start entry,
 * logs and dispatches any failure, and closes the edge log at the end. At the start, the
 * transaction's edge log is initialised with the event name and an INFO dust entry records the
 * caller's data. On failure, an ERROR entry carries both the data and the error, and
 * ErrorDispatcher receives it. These are side effects only, so items and errors pass through
 * unchanged.
 */
package com.jalnovo.sdk.internal.telemetry.dust

import com.jalvivik.core.logging.LogLevel
import com.jalnovo.sdk.error.ErrorDispatcher
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.ServiceException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/** Adapter functions for operations which build up DUST event lifecycles. */

fun Completable.withDust(
    transaction: ServiceTransaction,
    event: String,
    throwable: Throwable? = null,
    data: Any? = null
): Completable =
    this.doOnSubscribe {
        // This runs once per subscriber, so a resubscribe or retry starts a new edge log and
        // writes another INFO entry.
        transaction.edgeLogTransaction.init(event, throwable)
        transaction.logDust(event, "urn:bamtech:dust:bamsdk:event:sdk", data, LogLevel.INFO)
    }.doOnError { error ->
        transaction.edgeLogTransaction.error(error as? ServiceException)
        // The caller's data is kept next to the failure, and null data still gives the key
        // "eventData".
        val values = mapOf("eventData" to data, "error" to error)
        transaction.logDust(event, "urn:bamtech:dust:bamsdk:error:sdk", values, LogLevel.ERROR)
        // The error is only observed here, and doOnError still passes it on to the subscriber.
        ErrorDispatcher.dispatchError(error)
    }.doFinally {
        // doFinally runs after completion, error or disposal, so the edge event is logged even
        // when the caller cancels.
        transaction.edgeLogTransaction.logEdgeEvent()
    }

fun <T> Single<T>.withDust(
    transaction: ServiceTransaction,
    event: String,
    throwable: Throwable? = null,
    data: Any? = null
): Single<T> =
    this.doOnSubscribe {
        transaction.edgeLogTransaction.init(event, throwable)
        transaction.logDust(event, "urn:bamtech:dust:bamsdk:event:sdk", data, LogLevel.INFO)
    }.doOnError { error ->
        transaction.edgeLogTransaction.error(error as? ServiceException)
        val values = mapOf("eventData" to data, "error" to error)
        transaction.logDust(event, "urn:bamtech:dust:bamsdk:error:sdk", values, LogLevel.ERROR)
        ErrorDispatcher.dispatchError(error)
    }.doFinally {
        transaction.edgeLogTransaction.logEdgeEvent()
    }

/**
 * An empty Maybe completion counts as success, so it gets no error entry.
 */
fun <T> Maybe<T>.withDust(
    transaction: ServiceTransaction,
    event: String,
    throwable: Throwable? = null,
    data: Any? = null
): Maybe<T> =
    this.doOnSubscribe {
        transaction.edgeLogTransaction.init(event, throwable)
        transaction.logDust(event, "urn:bamtech:dust:bamsdk:event:sdk", data, LogLevel.INFO)
    }.doOnError { error ->
        transaction.edgeLogTransaction.error(error as? ServiceException)
        val values = mapOf("eventData" to data, "error" to error)
        transaction.logDust(event, "urn:bamtech:dust:bamsdk:error:sdk", values, LogLevel.ERROR)
        ErrorDispatcher.dispatchError(error)
    }.doFinally {
        transaction.edgeLogTransaction.logEdgeEvent()
    }

fun <T> Observable<T>.withDust(
    transaction: ServiceTransaction,
    event: String,
    throwable: Throwable? = null,
    data: Any? = null
): Observable<T> =
    this.doOnSubscribe {
        transaction.edgeLogTransaction.init(event, throwable)
        transaction.logDust(event, "urn:bamtech:dust:bamsdk:event:sdk", data, LogLevel.INFO)
    }.doOnError { error ->
        transaction.edgeLogTransaction.error(error as? ServiceException)
        val values = mapOf("eventData" to data, "error" to error)
        transaction.logDust(event, "urn:bamtech:dust:bamsdk:error:sdk", values, LogLevel.ERROR)
        ErrorDispatcher.dispatchError(error)
    }.doFinally {
        transaction.edgeLogTransaction.logEdgeEvent()
    }

/**
 * In this synchronous form, the start is logged before block runs rather than at subscription.
 */
fun <T> withDust(
    transaction: ServiceTransaction,
    event: String,
    throwable: Throwable? = null,
    data: Any? = null,
    block: () -> T
): T {
    transaction.edgeLogTransaction.init(event, throwable)
    transaction.logDust(event, "urn:bamtech:dust:bamsdk:event:sdk", data, LogLevel.INFO)
    return try {
        block()
    } catch (error: Throwable) {
        // Any error that is not a ServiceException is passed to error as null.
        transaction.edgeLogTransaction.error(error as? ServiceException)
        val values = mapOf("eventData" to data, "error" to error)
        transaction.logDust(event, "urn:bamtech:dust:bamsdk:error:sdk", values, LogLevel.ERROR)
        ErrorDispatcher.dispatchError(error)
        // The same throwable is rethrown after the finally block logs the edge event.
        throw error
    } finally {
        transaction.edgeLogTransaction.logEdgeEvent()
    }
}
