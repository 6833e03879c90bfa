/*
 * Dagger module that supplies DefaultGraphQlDeviceManager wherever GraphQlDeviceManager is
 * injected, and includes the GraphQL converter and manager modules.
 */
package com.jalnovo.sdk.internal.device

import com.bamtech.shadow.dagger.Binds
import com.bamtech.shadow.dagger.Module
import com.jalnovo.sdk.internal.graphql.GraphQlManagerModule
import com.jalnovo.sdk.internal.networking.GraphQlConverterModule

@Module(
    includes = [
        GraphQlConverterModule::class,
        GraphQlManagerModule::class,
    ]
)
internal interface DefaultGraphQlDeviceManagerModule {
    @Binds
    fun defaultGraphQlDeviceManager(
        manager: DefaultGraphQlDeviceManager
    ): GraphQlDeviceManager
}
