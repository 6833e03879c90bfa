/*
 * Builds one ApolloClient for the current Contentful environment, keeps it, and rebuilds it only
 * when the environment changes. The constructor derives the starting environment from preferences
 * and builds the client at once. setEnvironment swaps in a new environment and replaces client.
 * The header builders read the snapshot stored alongside the live client, so they describe the
 * environment that client was built for.
 */
package mlb.atbat.data.apollo

import android.content.Context
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.normalizedCache
import com.apollographql.apollo3.cache.normalized.sql.SqlNormalizedCacheFactory
import com.apollographql.apollo3.network.http.ApolloClientAwarenessInterceptor
import com.apollographql.apollo3.network.okHttpClient
import mlb.atbat.domain.repository.PreferencesRepository
import okhttp3.OkHttpClient

class ContentfulApolloClientProvider(
    private val applicationContext: Context,
    private val okHttpClient: OkHttpClient,
    preferencesRepository: PreferencesRepository,
) {
    private var instance: ApolloClient? = null
    private var instanceEnvironment: ContentfulApolloEnvironment? = null
    private var environment = ContentfulApolloEnvironment(preferencesRepository)

    /**
     * Declared after the fields above so that they are initialised when getApolloClient runs
     * during construction; otherwise environment would still be null.
     */
    var client = getApolloClient(environment)
        private set

    /**
     * Takes the environment from DevSettings and replaces client, which builds a new one unless
     * the environment equals the stored snapshot.
     */
    fun setEnvironment(settings: DevSettings) {
        environment = settings.environment
        client = getApolloClient(environment)
    }

    private fun getApolloClient(environment: ContentfulApolloEnvironment): ApolloClient {
        // Reuse happens only when a client exists and data-class equality with the snapshot holds.
        // Any difference in main environment, URL or subgraph list builds a new client.
        if (instance != null && instanceEnvironment == environment) {
            return instance!!
        }

        val serverUrl = environment.url

        // The previous client is closed before it is replaced, so anyone still holding the old
        // value of client holds a closed client.
        instance?.close()
        instance = ApolloClient.Builder()
            .serverUrl(serverUrl)
            .normalizedCache(SqlNormalizedCacheFactory("apollo.db", applicationContext.getDatabasePath("apollo.db").parent))
            .fetchPolicy(FetchPolicy.NetworkFirst)
            .httpMethod(HttpMethod.Get)
            .okHttpClient(okHttpClient)
            .addHttpInterceptor(ApolloClientAwarenessInterceptor("mlb.mlbapp.android", "37.7.0"))
            .build()

        // Stored as a copy, so later changes to mainEnvironment or url on the caller's object make
        // it differ and force a rebuild.
        instanceEnvironment = environment.copy()

        return instance!!
    }

    /**
     * Builds an mlb-env header of key=value pairs separated by "|". Each key comes from
     * toHeaderKey and each value is the lowercased rawValue. The fold yields k1=v1|k2=v2|, and the
     * trim drops the trailing pipe.
     */
    fun buildEnvironmentHeader(): HttpHeader? {
        return instanceEnvironment?.let { env ->
            val removeLastPipeAndWhitespace = { input: String ->
                var result = ""
                for (i in input.indices.reversed()) {
                    // Keeps everything up to the last letter, which drops the trailing pipe.
                    // Trailing digits or other non-letters are cut too, and input with no letters
                    // yields an empty string.
                    if (input[i].isLetter()) {
                        result = input.substring(0, i + 1)
                        break
                    }
                }
                result
            }

            HttpHeader(
                name = "mlb-env",
                value = removeLastPipeAndWhitespace(
                    env.subgraphEnvironments.fold("") { acc: String, subGraphEnvironment ->
                        val prefix = subGraphEnvironment.subgraph.toHeaderKey()
                        val suffix = subGraphEnvironment.environment.rawValue.lowercase()
                        "$acc$prefix=$suffix|"
                    },
                ),
            )
        }
    }

    /**
     * Works like buildEnvironmentHeader but carries values only, e.g. v1|v2, with no subgraph
     * keys.
     */
    fun buildEnvironmentHeaderForPlayers(): HttpHeader? {
        return instanceEnvironment?.let { env ->
            val removeLastPipeAndWhitespace = { input: String ->
                var result = ""
                for (i in input.indices.reversed()) {
                    if (input[i].isLetter()) {
                        result = input.substring(0, i + 1)
                        break
                    }
                }
                result
            }

            HttpHeader(
                name = "mlb-env",
                value = removeLastPipeAndWhitespace(
                    env.subgraphEnvironments.fold("") { acc: String, subGraphEnvironment ->
                        val suffix = subGraphEnvironment.environment.rawValue.lowercase()
                        "$acc$suffix|"
                    },
                ),
            )
        }
    }
}
