/*
 * Routes custom Dust events either to transaction logging or to an edge socket, depending on
 * telemetry configuration read on each call. logAsync takes a fresh transaction, reads the
 * telemetry section of the service configuration, and goes on only when app events are permitted
 * and the event URN is not prohibited; otherwise it completes without doing anything. Correlation
 * ids are shared state guarded by locking their map, and transaction logging receives a snapshot
 * of them. The analytics provider is only stored and returned.
 */
package com.jalnovo.sdk.logging

import com.jalvivik.core.logging.LogLevel
import com.jalnovo.sdk.internal.annotations.SdkScope
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.CustEvent
import com.jalnovo.sdk.internal.telemetry.dust.CustomDustEvent
import com.jalnovo.sdk.internal.telemetry.dust.DataPair
import com.jalnovo.sdk.sockets.EdgeEnvelope
import com.jalnovo.sdk.sockets.SocketApi
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider

@SdkScope
class DefaultLoggingApi @Inject constructor(
        private val transactionProvider: Provider<ServiceTransaction>,
        private val configurationProvider: ConfigurationProvider,
        private val socketApi: SocketApi
) : LoggingApi {

    /**
     * Holds whatever setAnalyticsProvider last stored; null until then.
     */
    private var analyticsProvider: AnalyticsProvider? = null
    /**
     * One id per provider key, so registering the same key again replaces its id; LinkedHashMap
     * keeps insertion order in snapshots.
     */
    private val correlationIds: MutableMap<String, String> = LinkedHashMap()

    override fun setAnalyticsProvider(analyticsProvider: AnalyticsProvider) {
        this.analyticsProvider = analyticsProvider
    }

    override fun getAnalyticsProvider(): AnalyticsProvider? = analyticsProvider

    override fun registerCorrelationId(id: String, forProvider: String) {
        synchronized(correlationIds) { correlationIds[forProvider] = id }
    }

    override fun deregisterCorrelationId(forProvider: String) {
        synchronized(correlationIds) { correlationIds.remove(forProvider) }
    }

    /**
     * The transaction is taken when logAsync is called, even if the event is later dropped; the
     * work runs on the io scheduler once subscribed.
     */
    override fun logAsync(dustEvent: CustomDustEvent): Completable = transactionProvider.get()
            .let { transaction ->
                configurationProvider.getServiceConfiguration(transaction) { it.telemetry }.flatMapCompletable { config ->
                    if (config.extras.permitAppDustEvents && !config.extras.prohibited.urns.contains(
                            dustEvent.event
                        )
                    ) {
                        // edge events not enabled, revert to Dust logging through the transaction
                        if (!config.extras.isEventsAtEdgeEnabled) {
                            // Deferred so that logDust runs only on subscription, at INFO level,
                            // with a copy of the correlation ids taken at that moment, so later
                            // register calls cannot change it.
                            Completable.fromAction {
                                transaction.logDust(
                                    dustEvent.event,
                                    dustEvent.category,
                                    dustEvent.data,
                                    dustEvent.serverPayload,
                                    LogLevel.INFO,
                                    false,
                                    synchronized(correlationIds) { LinkedHashMap(correlationIds) }
                                )
                            }
                        } else { // otherwise, send it over the socket
                            // The bootstrap configuration supplies the socket source placed in the
                            // envelope.
                            val currentGet = configurationProvider.bootstrapConfiguration
                                val event = CustEvent(
                                        dustEvent.event,
                                        dustEvent.data.map { val (k, v) = it; DataPair(k, v) })
                                // Each envelope gets a random UUID plus the fixed schema name and
                                // location constants.
                                val envelope = EdgeEnvelope(
                                        event,
                                UUID.randomUUID(),
                                    SCHEMA_NAME,
                                    SCHEMA_LOCATION,
                                    currentGet.socketSource())
                                // The subject is set as a literal template; its placeholders are
                                // left as written here.
                                envelope.subject = "sessionId={sdkSessionIdSubject}{profileIdSubject}"
                                // The parameterized type EdgeEnvelope of CustEvent, built with
                                // Moshi Types, describes the generic payload.
                                socketApi.sendMessage(
                                        envelope,
                                        Types.newParameterizedType(
                                                EdgeEnvelope::class.java,
                                                CustEvent::class.java
                                        )
                                )
                            }
                        } else Completable.complete()
                 }.subscribeOn(Schedulers.io())
            }

    companion object {
        const val SCHEMA_NAME = "urn:dss:event:fed:app:event"
        const val SCHEMA_LOCATION = "https://git.example/schema-registry/schema-registry-sdk/blob/series/1.X.X/yaml/dss/event/client/custom/event.oas2.yaml"
    }
}
