/*
 * Collects the networking settings that the injector supplies: a user agent, two OkHttp client
 * builders told apart by qualifier annotations, and a source of service transactions. It exposes
 * each of them unchanged through the NetworkConfigurationProvider interface.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.internal.networking.DefaultOkHttpBuilder
import com.jalnovo.sdk.internal.networking.MediaOkHttpBuilder
import com.jalnovo.sdk.internal.networking.converters.annotations.UserAgent
import com.jalnovo.sdk.internal.service.ServiceTransaction
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient

internal class DefaultNetworkConfigurationProvider @Inject constructor(
    @UserAgent override val userAgent: String,
    @DefaultOkHttpBuilder override val okHttpClientBuilder: OkHttpClient.Builder,
    @MediaOkHttpBuilder override val mediaOkHttpBuilder: OkHttpClient.Builder,
    override val transactionProvider: Provider<ServiceTransaction>
) : NetworkConfigurationProvider
