/*
 * Runs the caller's init block on a fresh builder and validates it. It then returns the provider
 * that SSOModule creates from the collected values.
 */
package com.dalrira.identity.sso.impl

import com.dalrira.identity.sso.api.BootstrapURLProvider
import com.dalrira.identity.sso.impl.internal.di.SSOModule

public fun sso(init: BootstrapURLProviderBuilder.() -> Unit): BootstrapURLProvider =
        BootstrapURLProviderBuilder().apply(init).run {
            validate()
            SSOModule(
                internalAppConfiguration,
                internalAndroidContext,
                internalHttpClient
            ).bootstrapUrlProvider
        }
