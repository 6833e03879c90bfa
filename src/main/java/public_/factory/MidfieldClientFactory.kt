/*
 * Builds a new client on each build call, choosing the backend from config.implementation.
 */
package public_.factory

import apollo.MiLBApolloMidfieldClient

import public_.MidfieldClient
import public_.config.MidfieldConfig
import public_.config.MidfieldImplementation

public class MidfieldClientFactory(private val config: MidfieldConfig) {
    public fun build(): MidfieldClient {
        return when (config.implementation) {
            // A non-null serverUrl overrides the environment's baseUrl; for example, null under
            // MILB_QA yields the QA endpoint.
            MidfieldImplementation.APOLLO ->
                MiLBApolloMidfieldClient(config.environment, config.serverUrl ?: config.environment.baseUrl)
        }
    }
}
