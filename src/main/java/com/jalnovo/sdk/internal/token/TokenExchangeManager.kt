package com.jalnovo.sdk.internal.token

/**
 * @suppress
 */
interface TokenExchangeManager :
        AccountTokenExchangeProvider,
        ExternalTokenExchangeProvider,
        RefreshTokenExchangeProvider,
        TemporaryTokenExchangeProvider,
        TokenDelegationExchangeProvider,
        DeviceAccessContextHelper
