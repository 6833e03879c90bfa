/*
 * Binds the token provider interfaces to their implementations, and also pulls in
 * InternalTokenServiceModule's bindings. Four interfaces resolve to TokenExchangeManager, so
 * changing that class affects each of them.
 */
package com.jalnovo.sdk.internal.token

import com.bamtech.shadow.dagger.Binds
import com.bamtech.shadow.dagger.Module
import com.jalnovo.sdk.internal.annotations.SdkScope

@Module(
        includes = [InternalTokenServiceModule::class]
)
internal interface TokenServiceModule {

    @Binds
    @SdkScope
    fun temporaryTokenExchangeProvider(impl: TokenExchangeManager): TemporaryTokenExchangeProvider

    @Binds
    @SdkScope
    fun refreshTokenExchangeProvider(impl: TokenExchangeManager): RefreshTokenExchangeProvider

    @Binds
    @SdkScope
    fun accountTokenExchangeProvider(impl: TokenExchangeManager): AccountTokenExchangeProvider

    /**
     * The only binding here whose implementation is not TokenExchangeManager.
     */
    @Binds
    @SdkScope
    fun accessTokenUpdater(impl: DefaultAccessContextUpdater): AccessContextUpdater

    @Binds
    @SdkScope
    fun externalTokenExchangeProvider(impl: TokenExchangeManager): ExternalTokenExchangeProvider
}
