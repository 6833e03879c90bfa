/*
 * Lists the Contentful subgraphs. toHeaderKey lowercases the name and swaps underscores for
 * hyphens, so CONFIG gives config.
 */
package mlb.atbat.data.apollo

enum class ContentfulApolloSubgraph {
    CONFIG;

    fun toHeaderKey() =
        name.replace("_", "-").lowercase()
}
