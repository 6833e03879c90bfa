package com.jalnovo.sdk.plugin

/** Something an SDK instance offers its parts: a service (token provider, buffers, ...) by type. */
interface Extension

/** The API a plugin hands to the app. */
interface PluginApi

/** Finds the extension registered for a type. */
interface ExtensionRegistry {
    /** @throws IllegalStateException when none is registered. */
    fun <T : Extension> getExtension(type: Class<T>): T
}

/** Finds the instance registered for a type, or null. */
interface ExtensionInstanceProvider {
    fun <T : Any> get(type: Class<T>): T?
}

/** A part of the SDK an app turns on: it registers its extensions and APIs when initialized. */
interface Plugin<EXTRA> {
    fun initialize(registry: PluginRegistry, extra: EXTRA?)
}

/**
 * The SDK instance's registry of extensions (its internal services by type) and of the APIs its
 * plugins hand out.
 */
open class PluginRegistry : ExtensionRegistry, ExtensionInstanceProvider {
    private val extensions = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()
    private val apis = java.util.concurrent.ConcurrentHashMap<Class<*>, PluginApi>()

    fun <T : Any> registerExtension(type: Class<T>, instance: T) {
        extensions[type] = instance
    }

    fun <T : PluginApi> registerPluginApi(type: Class<T>, api: T) {
        apis[type] = api
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Extension> getExtension(type: Class<T>): T =
        extensions[type] as T? ?: throw IllegalStateException("No extension registered for ${type.name}")

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> get(type: Class<T>): T? = (extensions[type] ?: apis[type]) as T?

    @Suppress("UNCHECKED_CAST")
    fun <T : PluginApi> getPluginApi(type: Class<T>): T =
        apis[type] as T? ?: throw IllegalStateException("No plugin api registered for ${type.name}")
}
