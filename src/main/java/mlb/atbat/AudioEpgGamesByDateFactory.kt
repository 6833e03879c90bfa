/*
 * Koin factory function that builds an AudioEpgGamesByDate around the unqualified EpgRepository
 * binding resolved from the calling scope; the parameters holder goes unused.
 */
package mlb.atbat

import mlb.atbat.domain.repository.EpgRepository
import mlb.atbat.usecase.AudioEpgGamesByDate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassNaming")
internal object `AudioEpgGamesByDateFactory` : Function2<Scope, ParametersHolder, AudioEpgGamesByDate> {
    override fun invoke(scope: Scope, params: ParametersHolder): AudioEpgGamesByDate {
        return AudioEpgGamesByDate(scope.get<EpgRepository>())
    }
}
