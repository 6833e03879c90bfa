/*
 * Dagger module that binds DefaultGraphQlManager and DefaultGraphQlManagerBlocking to their
 * interfaces and includes GraphQlClientModule.
 */
package com.jalnovo.sdk.internal.graphql

import com.bamtech.shadow.dagger.Binds
import com.bamtech.shadow.dagger.Module
import com.jalnovo.sdk.internal.networking.GraphQlClientModule

@Module(includes = [GraphQlClientModule::class])
internal interface GraphQlManagerModule {
    @Binds
    fun bindGraphQlManager(manager: DefaultGraphQlManager): GraphQlManager

    @Binds
    fun bindGraphQlManagerBlocking(manager: DefaultGraphQlManagerBlocking): GraphQlManagerBlocking
}
