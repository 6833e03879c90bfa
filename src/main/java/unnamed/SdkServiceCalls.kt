package unnamed

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.DustServerPayload
import com.jalnovo.sdk.service.ServiceException
import com.jalvivik.core.logging.LogLevel
import com.jalvivik.core.networking.Request
import com.jalvivik.core.networking.Response
import com.jalvivik.core.networking.call
import com.jalvivik.core.networking.execute
import com.jalvivik.core.networking.prepareCall
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.IOException
import okhttp3.Call
import okhttp3.Response as OkHttpResponse

// The SDK's helpers for running a service request within a transaction and logging it as dust.

private const val EVENT_CATEGORY = "urn:bamtech:dust:bamsdk:event:sdk"
private const val ERROR_CATEGORY = "urn:bamtech:dust:bamsdk:error:sdk"

/** What the service answered, as dust reports it: host, path, method, status, request id, time. */
fun OkHttpResponse.getDustServerPayload(): DustServerPayload = DustServerPayload(
    host = request.url.host,
    path = request.url.encodedPath,
    method = request.method,
    statusCode = code,
    requestId = header("X-Request-ID"),
    roundTripTime = receivedResponseAtMillis - sentRequestAtMillis
)

val OkHttpResponse.dustServerPayload: DustServerPayload
    @JvmName("dustServerPayload") get() = getDustServerPayload()

/** Logs the start of [event]. */
fun ServiceTransaction.logRequest(event: String, data: Any? = null) =
    logDust(event, EVENT_CATEGORY, data, LogLevel.INFO)

/** Logs the success of [event], with the service's answer. */
fun ServiceTransaction.logSuccess(event: String, response: OkHttpResponse?, data: Any? = null) {
    edgeLogTransaction.error(null)
    logDust(event, EVENT_CATEGORY, mapOf("eventData" to data, "server" to response?.getDustServerPayload()), LogLevel.INFO)
}

/** Logs [event] as a response with [data], without the service's answer. */
fun ServiceTransaction.logResponse(event: String, data: Any? = null) =
    logDust(event, EVENT_CATEGORY, data, LogLevel.INFO)

/** Logs the failure of [event] with [error]. */
fun ServiceTransaction.logError(event: String, error: Throwable, data: Any? = null) {
    edgeLogTransaction.error(error as? ServiceException)
    logDust(event, ERROR_CATEGORY, mapOf("eventData" to data, "error" to error), LogLevel.ERROR)
}

/** Starts the edge record of [event] and logs its start, when subscribed. */
fun ServiceTransaction.logTransactionStart(event: String, telemetryContext: Any?): Consumer<Disposable> = Consumer {
    edgeLogTransaction.init(event, null)
    logRequest(event, telemetryContext)
}

/** Logs the failure of [event] and sends its edge record. */
fun ServiceTransaction.logErrorComplete(event: String, telemetryContext: Any?): Consumer<Throwable> = Consumer { error ->
    logError(event, error, telemetryContext)
    edgeLogTransaction.logEdgeEvent()
}

/** Runs [call] of [request] (from [prepareCall]) within this transaction. */
fun <OUT, EXTRA> ServiceTransaction.executeCall(request: Request<OUT, EXTRA>, call: Call): Single<Response<OUT>> =
    request.call(call)

/**
 * Runs the request on this thread and returns its body. With an [urn], the call is logged as
 * that dust event (start, success or error) and recorded on the edge.
 */
@Throws(IOException::class)
fun <OUT, EXTRA> Request<OUT, EXTRA>.executeRequestBlocking(transaction: ServiceTransaction, urn: String?): OUT {
    urn?.let {
        transaction.edgeLogTransaction.init(it, null)
        transaction.logRequest(it)
    }
    return try {
        val response = execute()
        urn?.let { transaction.logSuccess(it, response.rawResponse) }
        @Suppress("UNCHECKED_CAST")
        response.body as OUT
    } catch (e: Throwable) {
        urn?.let { transaction.logError(it, e) }
        throw e
    } finally {
        urn?.let {
            transaction.edgeLogTransaction.appendRequest()
            transaction.edgeLogTransaction.logEdgeEvent()
        }
    }
}

/** The request as a [Single] of its body, logged as [event] when given. */
fun <OUT, EXTRA> Request<OUT, EXTRA>.toSingle(transaction: ServiceTransaction, event: String? = null): Single<OUT> {
    val call = prepareCall()
    return transaction.executeCall(this, call)
        .doOnDispose { call.cancel() }
        .doOnSubscribe { event?.let { transaction.logRequest(it) } }
        .doOnSuccess { response -> event?.let { transaction.logSuccess(it, response.rawResponse) } }
        .doOnError { error -> event?.let { transaction.logError(it, error) } }
        .map {
            @Suppress("UNCHECKED_CAST")
            it.body as OUT
        }
}

/** The request as a [Completable], logged as [event]. */
fun <OUT, EXTRA> Request<OUT, EXTRA>.toCompletable(transaction: ServiceTransaction, event: String): Completable {
    val call = prepareCall()
    return transaction.executeCall(this, call)
        .doOnDispose { call.cancel() }
        .doOnSubscribe { transaction.logRequest(event) }
        .doOnSuccess { response -> transaction.logSuccess(event, response.rawResponse) }
        .doOnError { error -> transaction.logError(event, error) }
        .ignoreElement()
}
