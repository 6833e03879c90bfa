/*
 * Provides MediaContentRepository by wrapping the BamSdkMediaSource<Any> taken from the Koin
 * scope.
 */
package mlb.atbat

import mlb.atbat.data.datasource.BamSdkMediaSource
import mlb.atbat.data.repository.MediaContentRepositoryImpl
import mlb.atbat.domain.repository.MediaContentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin `single` definition. */
internal object MediaContentRepositoryDefinition : (Scope, ParametersHolder) -> MediaContentRepository {
    /**
     * The type argument Any matches the BamSdkMediaSource<Any> return type of the media source
     * definition, and the parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaContentRepository =
        MediaContentRepositoryImpl(scope.get<BamSdkMediaSource<Any>>())
}
