/*
 * Builds a ZipCodeBlackoutRepository from an OkHttpClient, Gson, TeamRepository and
 * ResourceRepository pulled from the Koin scope. Unlike every other definition here, it is public
 * rather than internal.
 */
package mlb.atbat

import com.google.gson.Gson
import mlb.atbat.data.repository.ZipCodeBlackoutRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.TeamRepository
import mlb.atbat.domain.repository.UserBlackoutRepository
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin `single` definition. */
object UserBlackoutRepositoryDefinition : (Scope, ParametersHolder) -> UserBlackoutRepository {
    /**
     * All four dependencies are resolved eagerly by named argument, so any missing definition
     * makes this throw during construction rather than on first use.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserBlackoutRepository =
        ZipCodeBlackoutRepository(
            okHttpClient = scope.get(OkHttpClient::class),
            gson = scope.get(Gson::class),
            teamRepository = scope.get(TeamRepository::class),
            resourceRepository = scope.get(ResourceRepository::class)
        )
}
