/*
 * Fetches Forge JSON over OkHttp and parses it with Gson into a video, an item or a playlist
 * response. Each method builds a GET request from the URL, runs it synchronously inside
 * suspendCancellableCoroutine on the caller's thread, and resumes with the parsed object. A
 * non-success status resumes with a RuntimeException holding the HTTP message. A missing body or a
 * parse error is caught and cancels the continuation with that throwable. getList also records the
 * network time and the parse time into a CarouselTrace.
 */
package mlb.atbat.data.datasource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import mlb.atbat.data.model.forge.ForgeItem
import mlb.atbat.data.model.forge.ForgePlaylistResponse
import mlb.atbat.data.model.forge.ForgeVideoItem
import mlb.atbat.util.CarouselTrace
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ForgeVideoListDataSource(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
) {
    suspend fun getVideo(url: String): ForgeVideoItem {
        val request = Request.Builder()
            .url(url)
            .build()
        return suspendCancellableCoroutine { continuation ->
            try {
                val call = okHttpClient.newCall(request)
                // execute() blocks the current thread until the response arrives, so the suspend
                // call holds its thread for the whole round trip.
                val response = call.execute()
                if (response.isSuccessful) {
                    // If the body is null, the elvis throws before resume is reached, and the
                    // catch below turns that into a cancel carrying the IllegalArgumentException.
                    continuation.resume(
                        response.body?.let { responseBody ->
                            gson.fromJson<ForgeVideoItem>(
                                responseBody.string(),
                                object : TypeToken<ForgeVideoItem>() {}.type
                            )
                        } ?: throw IllegalArgumentException("Response Body Empty")
                    )
                } else {
                    // Closing the response releases the unread error body and its connection
                    // before failing.
                    response.close()
                    continuation.resumeWithException(
                        RuntimeException(
                            response.message
                        )
                    )
                }

                // Set up cancellation callback
                continuation.invokeOnCancellation { cause ->
                    call.cancel()
                    Timber.i(
                        cause,
                        "Video request cancelled before completing: $url"
                    )
                }
            } catch (throwable: Throwable) {
                // Handle call and parsing errors
                continuation.cancel(throwable)
            }
        }
    }

    /**
     * Same flow as getVideo, but parses the body as a ForgeItem.
     */
    suspend fun getItem(url: String): ForgeItem {
        val request = Request.Builder()
            .url(url)
            .build()
        return suspendCancellableCoroutine { continuation ->
            try {
                val call = okHttpClient.newCall(request)
                val response = call.execute()
                if (response.isSuccessful) {
                    continuation.resume(
                        response.body?.let { responseBody ->
                            gson.fromJson<ForgeItem>(
                                responseBody.string(),
                                object : TypeToken<ForgeItem>() {}.type
                            )
                        } ?: throw IllegalArgumentException("Response Body Empty")
                    )
                } else {
                    response.close()
                    continuation.resumeWithException(
                        RuntimeException(
                            response.message
                        )
                    )
                }

                // Set up cancellation callback
                continuation.invokeOnCancellation { cause ->
                    call.cancel()
                    Timber.i(
                        cause,
                        "Playlist request cancelled before completing: $url"
                    )
                }
            } catch (throwable: Throwable) {
                // Handle call and parsing errors
                continuation.cancel(throwable)
            }
        }
    }

    /**
     * Same flow as getItem, but parses a ForgePlaylistResponse and records timings on the way.
     */
    suspend fun getList(url: String): ForgePlaylistResponse {
        val request = Request.Builder()
            .url(url)
            .build()
        return suspendCancellableCoroutine { continuation ->
            try {
                // The trace starts before the call, and only the success branch fills in timings
                // and stops it.
                val trace = CarouselTrace(CarouselTrace.Type.PLAYLIST_SINGLE_RESPONSE_TIME)
                trace.url = url
                trace.start()
                val call = okHttpClient.newCall(request)
                val response = call.execute()
                if (response.isSuccessful) {
                    val playlistResponse = response.body?.let { responseBody ->
                        trace.responseTimeMs =
                            response.receivedResponseAtMillis - response.sentRequestAtMillis
                        gson.fromJson<ForgePlaylistResponse>(
                            responseBody.string(),
                            object : TypeToken<ForgePlaylistResponse>() {}.type
                        )
                    }
                    // Measured from header receipt to now, so it covers reading the body and Gson
                    // parsing; for example, received at 1250 and now 1400 gives 150 ms. It is set
                    // even when the body was null.
                    trace.deserializationTimeMs =
                        System.currentTimeMillis() - response.receivedResponseAtMillis
                    trace.stop()
                    // The null check runs after stop, so an empty body still records a trace
                    // before failing.
                    continuation.resume(
                        playlistResponse ?: throw IllegalArgumentException("Response Body Empty")
                    )
                } else {
                    response.close()
                    continuation.resumeWithException(
                        RuntimeException(
                            response.message
                        )
                    )
                }

                // Set up cancellation callback
                continuation.invokeOnCancellation { cause ->
                    call.cancel()
                    Timber.i(
                        cause,
                        "Playlist request cancelled before completing: $url"
                    )
                }
            } catch (throwable: Throwable) {
                // Handle call and parsing errors
                continuation.cancel(throwable)
            }
        }
    }

}
