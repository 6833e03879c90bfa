package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalvivik.core.networking.Link
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Qualifier
import okhttp3.OkHttpClient

/** Qualifies the converter that reads the configuration document. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigurationConverter

/** Fetches the configuration document from [link]. */
interface ConfigurationClient {
    fun getConfigurationBlocking(transaction: ServiceTransaction, link: Link, dustLoggingAllowed: Boolean): Configuration
}

/** The HTTP settings the SDK's clients share. */
interface NetworkConfigurationProvider {
    val userAgent: String
    val okHttpClientBuilder: OkHttpClient.Builder
    val mediaOkHttpBuilder: OkHttpClient.Builder
    val transactionProvider: Provider<ServiceTransaction>
}

/**
 * The SDK's configuration: what the app gave at bootstrap ([bootstrapConfiguration]) and the
 * service map fetched from the configuration host, from which every client takes its links.
 */
interface ConfigurationProvider {
    val bootstrapConfiguration: BootstrapConfiguration

    fun getConfigurationBlocking(transaction: ServiceTransaction): Configuration

    fun <T> getServiceBlocking(transaction: ServiceTransaction, selector: (Services) -> T): T

    fun <T> getServiceConfiguration(transaction: ServiceTransaction, selector: (Services) -> T): Single<T>

    fun <T> getServiceConfigurationBlockingNoDust(transaction: ServiceTransaction, selector: (Services) -> T): T

    fun <T> getServiceConfigurationExtras(transaction: ServiceTransaction, selector: Services.() -> T): Single<T>

    fun getServiceLink(transaction: ServiceTransaction, selector: (Services) -> Link): Single<Link>

    fun getServiceLinkBlocking(transaction: ServiceTransaction, selector: (Services) -> Link): Link

    fun getServiceLinkNoDust(transaction: ServiceTransaction, selector: (Services) -> Link): Single<Link>

    /**
     * The link [linkSelector] picks from the service [serviceSelector] picks, for [region]: a
     * "{region}" in it is filled with the region. Fails with [errorCode] when there is no region.
     */
    fun <C : ServiceConfiguration> getDynamicServiceLink(
        transaction: ServiceTransaction,
        errorCode: String,
        region: String?,
        serviceSelector: Services.() -> C,
        linkSelector: C.() -> Link
    ): Single<Link>
}

/**
 * Reads the configuration once per SDK instance, from the configuration host the app chose, and
 * hands out its parts. The common headers (with "{apiKey}" filled) go on every service's links.
 */
class DefaultConfigurationProvider @Inject constructor(
    override val bootstrapConfiguration: BootstrapConfiguration,
    private val configurationClient: ConfigurationClient
) : ConfigurationProvider {

    @Volatile
    private var configuration: Configuration? = null

    /** The link of the configuration document for this app and environment. */
    internal val configurationLink: Link
        get() = Link(
            href = bootstrapConfiguration.configHostName.url.trimEnd('/') +
                "/sdk/configuration/android/${com.jalnovo.sdk.Version.CONFIGURATION}/${bootstrapConfiguration.environment.name.lowercase()}.json",
            headers = mapOf("Authorization" to "Bearer ${bootstrapConfiguration.apiKey}")
        )

    private fun load(transaction: ServiceTransaction, dust: Boolean): Configuration =
        configuration ?: synchronized(this) {
            configuration ?: configurationClient.getConfigurationBlocking(transaction, configurationLink, dust)
                .also { applyCommonHeaders(it) }
                .also { configuration = it }
        }

    private fun applyCommonHeaders(configuration: Configuration) {
        val headers = configuration.commonHeaders.mapValues { (_, value) ->
            value.replace("{apiKey}", bootstrapConfiguration.apiKey)
                .replace("{sdkVersion}", bootstrapConfiguration.sdkVersion)
        }
        Services::class.java.declaredFields
            .filter { ServiceConfiguration::class.java.isAssignableFrom(it.type) }
            .forEach {
                it.isAccessible = true
                (it.get(configuration.services) as ServiceConfiguration).client.headers = headers
            }
    }

    override fun getConfigurationBlocking(transaction: ServiceTransaction): Configuration = load(transaction, true)

    override fun <T> getServiceBlocking(transaction: ServiceTransaction, selector: (Services) -> T): T =
        selector(load(transaction, true).services)

    override fun <T> getServiceConfiguration(transaction: ServiceTransaction, selector: (Services) -> T): Single<T> =
        Single.fromCallable { getServiceBlocking(transaction, selector) }

    override fun <T> getServiceConfigurationBlockingNoDust(transaction: ServiceTransaction, selector: (Services) -> T): T =
        selector(load(transaction, false).services)

    override fun <T> getServiceConfigurationExtras(transaction: ServiceTransaction, selector: Services.() -> T): Single<T> =
        Single.fromCallable { load(transaction, true).services.selector() }

    override fun getServiceLink(transaction: ServiceTransaction, selector: (Services) -> Link): Single<Link> =
        Single.fromCallable { getServiceLinkBlocking(transaction, selector) }

    override fun getServiceLinkBlocking(transaction: ServiceTransaction, selector: (Services) -> Link): Link =
        selector(load(transaction, true).services)

    override fun getServiceLinkNoDust(transaction: ServiceTransaction, selector: (Services) -> Link): Single<Link> =
        Single.fromCallable { selector(load(transaction, false).services) }

    override fun <C : ServiceConfiguration> getDynamicServiceLink(
        transaction: ServiceTransaction,
        errorCode: String,
        region: String?,
        serviceSelector: Services.() -> C,
        linkSelector: C.() -> Link
    ): Single<Link> = Single.fromCallable {
        if (region.isNullOrBlank()) {
            throw com.jalnovo.sdk.service.InvalidStateException(transaction.id, listOf(com.jalnovo.sdk.internal.service.ServiceError(errorCode)))
        }
        load(transaction, true).services.serviceSelector().linkSelector().updateTemplates(mapOf("{region}" to region))
    }
}
