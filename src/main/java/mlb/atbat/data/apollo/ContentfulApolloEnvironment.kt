/*
 * Holds the main graph environment, the URL derived from it and a Contentful label per subgraph,
 * all mutable. Defaults come from the stored environment_pref value, falling back to PROD when
 * there is no repository or the value is not matched. The subgraph list has one entry per
 * ContentfulApolloSubgraph value.
 */
package mlb.atbat.data.apollo

import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.util.Environment

data class ContentfulApolloEnvironment(
    private val preferencesRepository: PreferencesRepository? = null,
    var mainEnvironment: ApolloEnvironmentLabel =
        when (preferencesRepository?.get("environment_pref", Environment.PRODUCTION.name, String::class)) {
            Environment.PRODUCTION.name -> ApolloEnvironmentLabel.PROD
            Environment.BETA.name -> ApolloEnvironmentLabel.BETA
            Environment.QA.name -> ApolloEnvironmentLabel.QA
            else -> ApolloEnvironmentLabel.PROD
        },
    var url: String = buildUrl(mainEnvironment),
    val subgraphEnvironments: MutableList<ContentfulApolloSubgraphEnvironment> =
        ContentfulApolloSubgraph.values().map { ContentfulApolloSubgraphEnvironment(it) }.toMutableList(),
) {

    fun updateSubGraph(
        subGraph: ContentfulApolloSubgraph,
        environment: ContentfulEnvironmentLabel,
    ) {
        // Matches by enum name and does nothing when the subgraph has no entry.
        subgraphEnvironments.firstOrNull { it.subgraph.name == subGraph.name }?.environment = environment
    }

    fun updateAllSubGraphs(environment: ContentfulEnvironmentLabel) {
        subgraphEnvironments.forEach { it.environment = environment }
    }

    // Keeps url in step with mainEnvironment; assigning mainEnvironment directly leaves url stale.
    fun updateMainEnvironment(environment: ApolloEnvironmentLabel) {
        mainEnvironment = environment
        url = buildUrl(mainEnvironment)
    }

    fun description(): String {
        return "$mainEnvironment\nURL=$url"
    }
}
