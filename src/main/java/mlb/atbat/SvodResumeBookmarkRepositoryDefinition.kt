/*
 * Koin definition that builds SvodResumeBookmarkRepository over the scope's AtBatDatabase, in the
 * same way as the feed bookmark definition.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.repository.SvodResumeBookmarkRepository
import mlb.atbat.domain.repository.SvodBookmarkRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SvodResumeBookmarkRepositoryDefinition : Lambda<SvodBookmarkRepository>(2), Function2<Scope, ParametersHolder, SvodBookmarkRepository> {
    /**
     * Uses the unqualified AtBatDatabase binding and ignores the ParametersHolder; resolution
     * fails if no database is declared.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SvodBookmarkRepository = SvodResumeBookmarkRepository(scope.get(AtBatDatabase::class, null, null))
}
