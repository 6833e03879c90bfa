/*
 * Pairs a fixed subgraph with a mutable environment label that starts at PROD.
 */
package mlb.atbat.data.apollo

class ContentfulApolloSubgraphEnvironment(val subgraph: ContentfulApolloSubgraph) {
    var environment: ContentfulEnvironmentLabel = ContentfulEnvironmentLabel.PROD
}
