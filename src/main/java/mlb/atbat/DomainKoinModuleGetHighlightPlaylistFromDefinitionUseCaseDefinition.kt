/*
 * Builds a GetHighlightPlaylistFromDefinitionUseCase from a Koin scope; unlike the archive
 * variant, which depends on StitchRepository, this one is given an EditorialVideosRepository.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.domain.repository.EditorialVideosRepository
import mlb.atbat.usecase.epg.GetHighlightPlaylistFromDefinitionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UnusedPrivateProperty")
internal object DomainKoinModuleGetHighlightPlaylistFromDefinitionUseCaseDefinition : Lambda<GetHighlightPlaylistFromDefinitionUseCase>(2),
    Function2<Scope, ParametersHolder, GetHighlightPlaylistFromDefinitionUseCase> {
  /**
   * The lookup is unqualified, so an unqualified EditorialVideosRepository definition must be
   * visible from this scope or resolution throws.
   */
  override fun invoke(
    `$this$single`: Scope,
    it: ParametersHolder,
  ): GetHighlightPlaylistFromDefinitionUseCase =
      GetHighlightPlaylistFromDefinitionUseCase(`$this$single`.get<EditorialVideosRepository>(qualifier
          = null, parameters = null))
}
