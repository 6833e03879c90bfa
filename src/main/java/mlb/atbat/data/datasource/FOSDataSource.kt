/*
 * Wraps a GraphQL media server reached through Apollo, plus a raw OkHttp heartbeat POST.
 * registerDevice must succeed first: it sends device details and any stored device id, saves the
 * returned device id to preferences, and keeps the session id and session in fields that playback
 * then reads. find, mediaInfo and playback run on the IO dispatcher and turn GraphQL errors or
 * absent data into a linked chain of FOSError. sendHeartbeat turns an HTTP 401 into
 * ResumePlaybackException.
 */
package mlb.atbat.data.datasource

import android.content.Context
import android.os.Build
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mlb.atbat.data.model.fosserver.InitSessionMutation
import mlb.atbat.data.model.fosserver.MediaInfoQuery
import mlb.atbat.data.model.fosserver.PlaybackSessionMutation
import mlb.atbat.data.model.fosserver.StreamSearchQuery
import mlb.atbat.data.model.fosserver.type.ClientType
import mlb.atbat.domain.enumerable.DeviceType
import mlb.atbat.domain.enumerable.StoreType
import mlb.atbat.domain.exception.MediaPlaybackException.ResumePlaybackException
import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.model.DeviceConfig
import mlb.atbat.util.SharedPreferencesManager
import mlb.atbat.util.await
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime
import timber.log.Timber

class FOSDataSource(
    private val deviceConfig: DeviceConfig,
    private val apolloClient: ApolloClient,
    private val okHttpClient: OkHttpClient,
    private val context: Context
) {
    /**
     * Loaded once at construction from preferences; an empty stored value is treated as no id, so
     * registration sends the device id as absent rather than empty.
     */
    var deviceId: String? = SharedPreferencesManager
        .getFosDeviceId(context).let {
            if (it.isNotEmpty()) {
                it
            } else {
                null
            }
        }
    /**
     * Stays null until a registration succeeds and is reset to null when one fails, which makes
     * playback refuse to run.
     */
    var sessionId: String? = null

    var currentSession: InitSessionMutation.InitSession? = null

    /**
     * Any exception thrown while registering leaves sessionId null and surfaces as a
     * NetworkException carrying the original cause.
     */
    suspend fun registerDevice(): InitSessionMutation.InitSession =
        try {
            Timber.tag("GSTREAM:DM5").d("[DM5] attempting registration dev $deviceConfig")

            apolloClient
                .mutation(
                    InitSessionMutation(
                        Optional.presentIfNotNull(deviceConfig.appVersion),
                        Optional.present(deviceConfig.deviceType.displayableName),
                        Optional.presentIfNotNull(deviceConfig.language.code()),
                        Optional.present(Build.MANUFACTURER),
                        Optional.presentIfNotNull(Build.MODEL),
                        Optional.present("android"),
                        Optional.present(Build.VERSION.RELEASE),
                        getClientType(deviceConfig),
                        Optional.presentIfNotNull(deviceId)
                    )
                )
                .execute()
                .data
                ?.initSession
                ?.also {
                    // The stored device id is replaced only when the server returns one; sessionId
                    // and currentSession are overwritten even when the response leaves them null.
                    it.deviceId?.let { deviceId ->
                        SharedPreferencesManager
                            .setFosDeviceId(context, deviceId)
                        this.deviceId = deviceId
                    }
                    sessionId = it.sessionId
                    currentSession = it

                    Timber.tag("GSTREAM:DM5").i(
                        "Registration successful deviceId $deviceId sessionId $sessionId, features: " +
                            (it.features?.joinToString() ?: "[]")
                    )
                } ?: throw NetworkException("Unable to register device, missing response")
        } catch (e: Exception) {
            // deviceId and currentSession keep their previous values here; only the session id is
            // dropped.
            sessionId = null
            throw NetworkException("Unable to register device, communication error", e)
        }

    /**
     * The Amazon TV case must come before the plain TV case, which would otherwise match every TV;
     * tablets and unknown types both map to mobile.
     */
    private fun getClientType(deviceConfig: DeviceConfig): ClientType =
        if (deviceConfig.deviceType == DeviceType.TV && deviceConfig.storeType == StoreType.AMAZON) {
            ClientType.FIRE_TV
        } else if (deviceConfig.deviceType == DeviceType.TV) {
            ClientType.ANDROID_TV
        } else if (deviceConfig.deviceType == DeviceType.MOBILE) {
            ClientType.ANDROID_MOBILE
        } else if (deviceConfig.deviceType == DeviceType.TABLET) {
            ClientType.ANDROID_MOBILE
        } else {
            Timber.d("[FOS] unknown device type ${deviceConfig.deviceType}. Defaulting to mobile")
            ClientType.ANDROID_MOBILE
        }

    /**
     * Clauses are joined with commas, then the return list follows; for example gamePk 7 with no
     * dates yields "GamePk = 7 RETURNING Date, GamePk, MediaType, ContentRestriction,
     * AssetTrackingKey, HomeTeamName, AwayTeamName".
     */
    suspend fun find(gamePk: Int? = null, startDate: DateTime? = null, endDate: DateTime? = null): StreamSearchQuery.Data {
        val formattedQuery = listOfNotNull(
            buildDateQuery(startDate, endDate),
            buildGamePkQuery(gamePk)
        ).joinToString()

        return withContext(Dispatchers.IO) {
            val response = apolloClient.query(
                StreamSearchQuery(
                    query = "$formattedQuery RETURNING " + listOf(
                        "Date",
                        "GamePk",
                        "MediaType",
                        "ContentRestriction",
                        "AssetTrackingKey",
                        "HomeTeamName",
                        "AwayTeamName"
                    ).joinToString()
                )
            ).execute()

            // Errors are checked before data, so a response carrying partial data alongside errors
            // is still rejected.
            if (response.hasErrors()) throw response.createFOSError()
            response.data ?: throw response.createFOSError()
        }
    }

    suspend fun playback(mediaId: String): PlaybackSessionMutation.Data {
        // Both fields are mutable properties that cannot be smart-cast, so the "no-id" fallbacks
        // below exist only to satisfy non-null parameters after this check.
        if (deviceId == null || sessionId == null) {
            throw IllegalStateException("device id and session id are not set")
        }
        return withContext(Dispatchers.IO) {
            val response = apolloClient.mutation(PlaybackSessionMutation(mediaId, deviceId ?: "no-id", sessionId ?: "no-id")).execute()
            if (response.hasErrors()) throw response.createFOSError()
            response.data ?: throw response.createFOSError()
        }
    }

    /**
     * Sends an empty-body POST; failures other than 401 are only logged, and the response is
     * closed by use in every case.
     */
    suspend fun sendHeartbeat(url: String) {
        val heartBeatRequest = Request.Builder()
            .url(url)
            .post("".toRequestBody())
            .build()
        val call = okHttpClient.newCall(heartBeatRequest)
        call.await().use { response ->
            response.run {
                if (!isSuccessful) {
                    Timber.d("Heartbeat was unsuccessful: code: ${this.code}")
                    if (this.code == 401) {
                        val bodyResponse = this.body?.string().orEmpty()
                        // The server's body is cut to its first 100 characters to form the
                        // exception message.
                        throw ResumePlaybackException(bodyResponse.take(100))
                    }
                }
            }
        }
    }

    suspend fun mediaInfo(mediaId: String): MediaInfoQuery.Data =
        withContext(Dispatchers.IO) {
            val response = apolloClient.query(MediaInfoQuery(listOf(mediaId))).execute()

            if (response.hasErrors()) throw response.createFOSError()
            response.data ?: throw response.createFOSError()
        }

    /**
     * Both dates give a braced range, a start date alone gives an equality clause, and an end date
     * alone gives null, so no date filter is applied.
     */
    private fun buildDateQuery(startDate: DateTime?, endDate: DateTime?) =
        if (startDate != null && endDate != null) {
            "Date = { ${startDate.toString("YYYY-MM-dd")}, ${endDate.toString("YYYY-MM-dd")} }"
        } else if (startDate != null && endDate == null) {
            "Date = ${startDate.toString("YYYY-MM-dd")}"
        } else null

    private fun buildGamePkQuery(gamePk: Int?) =
        gamePk?.let { "GamePk = $it" }

    // Chains all reported errors so that each one points to the one after it
    private fun ApolloResponse<*>.createFOSError(): FOSError =
        this.errors?.map {
            // The code comes from the error's extensions under the "code" key, falling back to
            // UNKNOWN when that entry is absent.
            FOSError(
                it.extensions?.get(ERROR_CODE_KEY)?.toString() ?: ERROR_CODE_UNKNOWN,
                it.message,
                null,
                this
            )
        }?.reduceRight { e1, e2 -> e1.next = e2; e1 }
            ?: FOSError(
                ERROR_CODE_UNKNOWN,
                "Error present, but no error codes available: ${this.dataAssertNoErrors}",
                null,
                this
            )

    /**
     * Extends Error, so it is thrown as a Throwable; as an iterator it walks the chain, where
     * next() returns the following error and never yields the one it is called on.
     */
    class FOSError(val code: String, message: String, var next: FOSError? = null, val response: ApolloResponse<*>? = null) : Error(message), Iterator<FOSError> {
        override fun hasNext() = next != null
        override fun next(): FOSError =
            next?.let { it } ?: throw IllegalAccessError("No next available")
    }

    companion object {
        const val ERROR_CODE_UNKNOWN = "UNKNOWN"
        const val ERROR_CODE_KEY = "code"
    }
}
