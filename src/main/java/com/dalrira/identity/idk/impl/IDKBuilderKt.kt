/*
 * Builds an IDK from a builder block: runs the caller's block on a fresh IDKBuilder, checks that
 * context and configuration were set, then passes them and the optional HTTP client to a
 * KoinResolver, which returns the IDK.
 */
@file:JvmName("IDKBuilderKt")

package com.dalrira.identity.idk.impl

import com.dalrira.identity.idk.api.IDK
import com.dalrira.identity.idk.impl.internal.di.KoinResolver
import com.dalrira.identity.idk.impl.internal.di.containers.InjectableContainer

/**
 * Builder method to initialize the [IDK] class and all the necessary entities.
 */
fun idk(init: IDKBuilder.() -> Unit): IDK {
    val idkBuilder = IDKBuilder()
    init.invoke(idkBuilder)
    // Must run after the block; otherwise reading an unset lateinit property below would throw an
    // uninitialized-property error instead of the clearer require message.
    idkBuilder.validate()
    val idkResolver = KoinResolver(
        androidContext = idkBuilder.internalAndroidContext,
        koinContainer = InjectableContainer(
            configuration = idkBuilder.internalAppConfiguration,
            httpClient = idkBuilder.internalHttpClient
        )
    )
    return idkResolver.build()
}
