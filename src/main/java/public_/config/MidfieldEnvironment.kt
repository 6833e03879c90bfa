/*
 * Maps each environment to the GraphQL endpoint that clients use when no serverUrl is given.
 */
package public_.config

public enum class MidfieldEnvironment(internal val baseUrl: String) {
    MILB_QA("https://data-graph-qa.example/graphql"),
    MILB_PROD("https://data-graph.example/graphql");
}
