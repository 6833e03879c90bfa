package mlb.atbat.data.network

import java.io.IOException
import java.net.MalformedURLException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

/**
 * OkHttp3 interceptor that wraps all requests and catches any
 * thrown exception.  In such a case, a [Response] is defined with
 * code:
 *          [NETWORK_EXCEPTION_CODE] -> [Throwable] ...
 *          [MalformedURLException] -> URL is definitively wrong
 *          [IOException] -> Some kind of network error occurred
 */
class NetworkExceptionHandler : Interceptor {

    companion object {
        /**
         * Both codes lie outside standard HTTP status ranges, so callers can tell them apart from
         * server responses.
         */
        const val NETWORK_EXCEPTION_CODE = 999
        const val RECOVERABLE_NETWORK_EXCEPTION_CODE = 666
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Failures never reach the caller as exceptions: the return inside onFailure exits
        // intercept, so getOrThrow only runs on success.
        return runCatching { chain.proceed(chain.request()) }.onFailure { error ->
            Timber.d(error, "Intercepted network exception [${chain.request().url}]")
            var code = NETWORK_EXCEPTION_CODE
            // MalformedURLException is an IOException, so it must be matched first to keep code
            // 999 rather than 666.
            when (error) {
                is MalformedURLException -> Timber.e(error, "Malformed url [${chain.request().url}]")
                is IOException -> code = RECOVERABLE_NETWORK_EXCEPTION_CODE
                else -> {
                    // do nothing
                }
            }
            return createResponse(chain.request(), error.message.orEmpty(), code)
        }.getOrThrow() // to keep return type non-nullable
    }

    private fun createResponse(request: Request, message: String, code: Int): Response {
        return Response.Builder()
            .request(request)
            .message(message)
            .code(code)
            .protocol(Protocol.HTTP_1_1)
            .body("".toResponseBody(null))
            .build()
    }
}
