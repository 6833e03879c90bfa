/*
 * Holds the session service's client definition and extras, each falling back to a default
 * instance, and looks up the getInfo link through the client under the session service name.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    override val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration {
    companion object {
        private const val SERVICE_NAME = "session"
    }

    val getSessionInfoLink: Link?
        get() = client.getLink("getInfo", SERVICE_NAME)
}
