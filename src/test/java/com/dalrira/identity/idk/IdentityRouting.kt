package com.dalrira.identity.idk

import com.okta.authfoundation.AuthFoundationDefaults
import okhttp3.OkHttpClient

/**
 * Sends the sign-in kit's QA hosts to the local stand-in on [port] (127.0.0.1). The Okta client's
 * HTTP factory can be set only before its first use in the process, so it is installed once, by
 * the first test that starts the kit or the app, and each test points [port] at its own stand-in.
 */
object IdentityRouting {
    @Volatile
    var port = 0

    val client: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url
            val routed = if (url.host == "auth-test.example" || url.host == "ids-test.example") {
                url.newBuilder().scheme("http").host("127.0.0.1").port(port).build()
            } else {
                url
            }
            chain.proceed(chain.request().newBuilder().url(routed).build())
        }.build()
    }

    private var installed = false

    fun install() {
        if (!installed) {
            AuthFoundationDefaults.okHttpClientFactory = { client }
            installed = true
        }
    }
}
