package com.dalrira.identity

import com.okta.authfoundation.AuthFoundationDefaults
import okhttp3.OkHttpClient

/**
 * The identity kit's fixed QA hosts (sign-in, profile service, SSO configuration) are served by
 * the local identity stand-in: the OkHttp client the Okta SDK and the kit are handed sends them
 * to 127.0.0.1. The Okta SDK's client can be set once per process, so every test shares it and
 * points it at its own stand-in through [port].
 */
object IdentityRouting {
    @Volatile
    var port = 0

    private val hosts = setOf("auth-test.example", "ids-test.example", "static-test.example")

    val client: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url
            val routed = if (url.host in hosts) url.newBuilder().scheme("http").host("127.0.0.1").port(port).build() else url
            chain.proceed(chain.request().newBuilder().url(routed).build())
        }.build()
    }

    private var installed = false

    /** Routes the kit's hosts to the stand-in listening on [port]. */
    fun install(port: Int = this.port) {
        this.port = port
        if (!installed) {
            AuthFoundationDefaults.okHttpClientFactory = { client }
            installed = true
        }
    }
}
