/*
 * Acts as a QoS callback that takes a response, error, request and payload, any of which may be
 * null. For an online playback session with an id, it dispatches a QoS playback event and then a
 * diagnostics log, both through the blocking client. Everything else is ignored.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.internal.configuration.MediaServiceConfiguration
import com.jalnovo.sdk.internal.media.qos.QOSEventListener
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.PlaybackContext
import java.util.UUID
import okhttp3.Request
import okhttp3.Response

internal class QosCallback(
    private val playbackContext: PlaybackContext?,
    private val blocking: DefaultOnlineMediaClientBlocking,
    private val transaction: ServiceTransaction,
    private val eventListener: QOSEventListener,
    private val preferredDrm: UUID?,
    private val mediaConfig: MediaServiceConfiguration,
    private val descriptor: MediaDescriptor,
    private val scenario: String
) : Function4<Response?, Throwable?, Request?, MediaPayload?, Unit> {

    override fun invoke(
        response: Response?,
        error: Throwable?,
        request: Request?,
        payload: MediaPayload?
    ) {
        // Offline contexts are skipped. A null context passes this check but is stopped by the
        // next one.
        if (playbackContext?.offline != true) {
            val playbackSessionId = playbackContext?.playbackSessionId
            // Both a context and a session id are required, because the diagnostics log is sent
            // with the session id.
            if (playbackContext != null && playbackSessionId != null) {
                // runCatching keeps failures from reaching the caller. If the event dispatch
                // throws, the diagnostics log is not sent.
                runCatching {
                    blocking.dispatchQoSPlaybackEvent(
                        playbackContext,
                        preferredDrm,
                        blocking.createQoSServerRequest(transaction, request, response, error, eventListener),
                        mediaConfig,
                        descriptor,
                        scenario,
                        payload,
                        error
                    )
                    blocking.dispatchDustDiagnosticsLog(
                        transaction,
                        descriptor,
                        playbackSessionId,
                        mediaConfig
                    )
                }
            }
        }
    }
}
