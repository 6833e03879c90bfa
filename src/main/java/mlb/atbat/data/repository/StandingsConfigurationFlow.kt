/*
 * Converts each Apollo response for the standings configuration query into a domain
 * StandingsConfiguration and emits one configuration per upstream response. The network data is
 * walked tab by tab, then section by section, then column by column. Null list entries are dropped
 * and missing strings become empty. Both the tab type mapping and the fallback configuration come
 * from the NetworkStandingsRepository passed in, so this flow depends on that repository's
 * extension and default builder.
 */
package mlb.atbat.data.repository

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mlb.atbat.data.model.StandingsConfigurationQuery
import mlb.atbat.domain.model.StandingsConfiguration
import mlb.atbat.domain.model.StandingsSection
import mlb.atbat.domain.model.StandingsTab
import mlb.atbat.domain.model.StandingsTabBlurb
import mlb.atbat.domain.model.StandingsTabColumn
import mlb.atbat.domain.model.StandingsTabColumnType

class StandingsConfigurationFlow(
    private val upstream: Flow<ApolloResponse<StandingsConfigurationQuery.Data>>,
    private val repository: NetworkStandingsRepository,
) : Flow<StandingsConfiguration> {
    override suspend fun collect(collector: FlowCollector<StandingsConfiguration>) {
        upstream.collect { data ->
            val configuration = data.data?.let {
                // If data is present but the slug lookup or its tab list is null, the result is a
                // configuration with no tabs, not the default one.
                StandingsConfiguration(
                    tabs = it.getStandingsConfigBySlug?.standingsTabs
                        ?.filterNotNull()
                        ?.map { tab ->
                            val type = with(repository) { tab.type.mapToStandingsType() }
                            val blurb =
                                StandingsTabBlurb(
                                    title = tab.blurb?.title ?: "",
                                    description = tab.blurb?.description ?: "",
                                    moreText = tab.blurb?.moreText ?: "",
                                    moreUrl = tab.blurb?.moreUrl ?: "",
                                )
                            val sections = tab.standingsSections?.filterNotNull()?.map { section ->
                                StandingsSection(
                                    section.columns?.filterNotNull()?.filter {
                                        // Columns whose field name is not a recognised
                                        // StandingsTabColumnType are dropped here so that
                                        // fromValue only ever sees valid names; a null name is
                                        // checked as an empty string.
                                        StandingsTabColumnType.isValid(it.fieldName ?: "")
                                    }?.map { column ->
                                        StandingsTabColumn(
                                            type = StandingsTabColumnType.fromValue(
                                                column.fieldName ?: "",
                                            ),
                                            name = column.name ?: "",
                                            shortName = column.displayName,
                                        )
                                    } ?: emptyList(),
                                )
                            }
                            // A missing year becomes 0 and a missing sections list becomes empty,
                            // while url is passed through as it is.
                            StandingsTab(
                                type = type,
                                year = tab.year ?: 0,
                                blurb = blurb,
                                sections = sections ?: emptyList(),
                                url = tab.url,
                            )
                        } ?: emptyList(),
                )
            } ?: run {
                // Used only when the response carries no data at all, so collectors still receive
                // a configuration for that response.
                repository.buildDefaultStandingsConfiguration()
            }
            collector.emit(configuration)
        }
    }
}
