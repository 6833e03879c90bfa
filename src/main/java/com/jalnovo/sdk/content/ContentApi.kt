/*
 * Wires content search into the plugin registry: ContentPlugin takes the response converter from
 * its extra, pulls the transaction, configuration and token providers from the registry, builds
 * one DefaultSearchApi and registers it as the ContentApi.
 */
package com.jalnovo.sdk.content

import com.jalnovo.sdk.content.search.DefaultSearchApi
import com.jalnovo.sdk.content.search.SearchApi
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.plugin.Plugin
import com.jalnovo.sdk.plugin.PluginApi
import com.jalnovo.sdk.plugin.PluginRegistry
import java.io.IOException
import java.lang.reflect.Type
import javax.inject.Provider
import okio.BufferedSource

/** The content service: search. */
interface ContentApi : PluginApi {
    val searchApi: SearchApi
}

/** What the app gives the content plugin: how to read the content service's answers. */
class ContentPluginExtra(val converter: GraphQlResponseConverter)

/** Reads the content service's answers from a buffered source. */
abstract class BufferedGraphQlResponseConverter {
    abstract fun <T : Any> serialize(t: T): String

    @Throws(IOException::class)
    abstract fun <T : Any> deserialize(source: BufferedSource, type: Type): GraphQlResponse<T>
}

/** Registers the [ContentApi]. */
class ContentPlugin : Plugin<ContentPluginExtra> {
    override fun initialize(registry: PluginRegistry, extra: ContentPluginExtra?) {
        // A null extra throws IllegalArgumentException with this message.
        val converter = requireNotNull(extra) { "ContentPlugin needs a ContentPluginExtra" }.converter
        @Suppress("UNCHECKED_CAST")
        val transactionProvider = registry.get(Provider::class.java) as Provider<ServiceTransaction>
        // Both lookups throw NullPointerException when that type isn't registered yet, so they
        // must be registered before initialize runs.
        val search = DefaultSearchApi(
            transactionProvider,
            registry.get(ConfigurationProvider::class.java)!!,
            registry.get(AccessTokenProvider::class.java)!!,
            converter
        )
        // The anonymous ContentApi always returns the one search instance built above.
        registry.registerPluginApi(ContentApi::class.java, object : ContentApi {
            override val searchApi: SearchApi = search
        })
    }
}
