/*
 * Dagger module that maps each token-service interface to its Default implementation.
 */
package com.jalnovo.sdk.internal.token

import com.bamtech.shadow.dagger.Binds
import com.bamtech.shadow.dagger.Module
import com.jalnovo.sdk.internal.annotations.SdkScope

/**
 * @suppress
 */

@Module
interface InternalTokenServiceModule {

    @Binds
    @SdkScope
    fun client(client: DefaultTokenClient): TokenClient

    @Binds
    @SdkScope
    fun accessTokenProvider(provider: DefaultAccessContextUpdater): AccessTokenProvider

    @Binds
    @SdkScope
    fun manager(manager: DefaultTokenExchangeManager): TokenExchangeManager

    @Binds
    @SdkScope
    fun refreshAccessContextHelper(helper: DefaultRefreshAccessContextHelper): RefreshAccessContextHelper

    @Binds
    @SdkScope
    fun refreshActionDecider(helper: DefaultRefreshActionPlanner): RefreshActionPlanner

    /**
     * DeviceAccessContextHelper is bound here to DefaultDeviceAccessContextHelper, even though
     * TokenExchangeManager also extends that interface.
     */
    @Binds
    @SdkScope
    fun refreshDeviceAccessContextHelper(helper: DefaultDeviceAccessContextHelper): DeviceAccessContextHelper

}
