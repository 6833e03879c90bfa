/*
 * Fetches a URL with a GET request and returns the body as a string, suspending the caller until
 * OkHttp's asynchronous callback resumes it. The client passes its builder through DataDogProvider
 * before adding logging and user-agent interceptors. Network failures are rethrown to the caller,
 * while non-2xx responses and missing bodies both yield an empty string.
 */
package com.dalrira.milb.data.remote

import com.dalrira.milb.app.logE
import com.dalrira.milb.domain.datadog.DataDogProvider
import com.dalrira.milb.utility.httpLoggingInterceptor
import com.dalrira.milb.utility.milbUserAgentInterceptor
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import kotlin.coroutines.resumeWithException

class ManualApiCallService {
    /**
     * Built on first use and then shared by every call on this instance.
     */
    private val client: OkHttpClient by lazy {
        DataDogProvider.syncWithDataDog(OkHttpClient.Builder())
            .addInterceptor(httpLoggingInterceptor(false))
            .addInterceptor(milbUserAgentInterceptor())
            .build()
    }

    suspend fun call(url: String): String {
        val request = Request.Builder()
            .url(url)
            .build()
        return client.newCall(request).await()
    }

    private suspend fun Call.await(): String = suspendCancellableCoroutine { continuation ->
        enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // A failed status is logged and returns an empty string, so callers cannot tell it
                // from an empty body.
                if (!response.isSuccessful) {
                    Timber.logE(TAG, "Unsuccessful response code [${response.code}] for url: ${response.request.url}")
                    response.close()
                    continuation.resume("") {}
                    return
                }

                val body = response.body
                try {
                    // If reading the body throws, the error goes to the caller, and the finally
                    // block closes the body either way.
                    continuation.resume(body?.string() ?: "") {}
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                } finally {
                    body?.close()
                }
            }
        })
    }

    companion object {
        private val TAG = ManualApiCallService::class.java.simpleName
    }
}
