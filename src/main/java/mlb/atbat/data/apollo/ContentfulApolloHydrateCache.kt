/*
 * Contract for a suspending step that fills the cache of the given ApolloClient.
 */
package mlb.atbat.data.apollo

import com.apollographql.apollo3.ApolloClient

interface ContentfulApolloHydrateCache {
    suspend fun hydrateCache(apolloClient: ApolloClient)
}
