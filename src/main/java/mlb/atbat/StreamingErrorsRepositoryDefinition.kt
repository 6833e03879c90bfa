/*
 * Builds the streaming errors repository from a local and a remote source, each picked by its own
 * named qualifier.
 */
package mlb.atbat

import mlb.atbat.data.repository.StreamingErrorsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object StreamingErrorsRepositoryDefinition : Function2<Scope, ParametersHolder, StreamingErrorsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StreamingErrorsRepository {
        // These names must match the names the two sources are registered under, or Koin fails to
        // resolve them when this definition runs.
        return StreamingErrorsRepository(
            localSource = scope.get(named("streamingErrorsLocal")),
            remoteSource = scope.get(named("streamingErrorsRemote")),
        )
    }
}
