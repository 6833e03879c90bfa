/*
 * Koin definition that builds the feed bookmark repository over the scope's AtBatDatabase.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.repository.FeedResumeBookmarkRepository
import mlb.atbat.domain.repository.FeedBookmarkRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedResumeBookmarkRepositoryDefinition : Lambda<FeedBookmarkRepository>(2), Function2<Scope, ParametersHolder, FeedBookmarkRepository> {
    /**
     * The database comes from the default unqualified binding, so the repository uses whatever
     * instance that binding supplies, and the ParametersHolder is not read.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): FeedBookmarkRepository = FeedResumeBookmarkRepository(scope.get(AtBatDatabase::class, null, null))
}
