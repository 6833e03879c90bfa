/*
 * Builds the graph endpoint URL. PROD uses the bare host, and any other label inserts a hyphen and
 * its lowercase name after data-graph; QA, for example, adds -qa.
 */
@file:JvmName("ContentfulApolloEnvironmentKt")

package mlb.atbat.data.apollo

internal fun buildUrl(environment: ApolloEnvironmentLabel): String =
    "https://data-graph${
        if (environment == ApolloEnvironmentLabel.PROD) {
            ""
        } else {
            "-${environment.name.lowercase()}"
        }
    }.dalrira.com/graphql"
