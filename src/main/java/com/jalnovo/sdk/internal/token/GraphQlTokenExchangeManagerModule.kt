/*
 * Dagger module that supplies DefaultGraphQlTokenExchangeManager wherever
 * GraphQlTokenExchangeManager is injected. It includes the converter and GraphQL manager modules,
 * so their bindings come along with it.
 */
package com.jalnovo.sdk.internal.token

import com.bamtech.shadow.dagger.Binds
import com.bamtech.shadow.dagger.Module
import com.jalnovo.sdk.internal.graphql.GraphQlManagerModule
import com.jalnovo.sdk.internal.networking.GraphQlConverterModule

@Module(
    includes = [
        GraphQlConverterModule::class,
        GraphQlManagerModule::class
    ]
)
interface GraphQlTokenExchangeManagerModule {
    @Binds
    fun bindGraphQlTokenExchangeManager(graphQlTokenExchangeManager: DefaultGraphQlTokenExchangeManager): GraphQlTokenExchangeManager
}
