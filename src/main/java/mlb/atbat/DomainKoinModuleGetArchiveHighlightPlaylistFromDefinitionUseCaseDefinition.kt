/*
 * Supplies Koin with a two-argument function that turns a Scope and a ParametersHolder into a
 * GetArchiveHighlightPlaylistFromDefinitionUseCase backed by the scope's unqualified
 * StitchRepository.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.domain.repository.StitchRepository
import mlb.atbat.usecase.epg.GetArchiveHighlightPlaylistFromDefinitionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UnusedPrivateProperty")
internal object DomainKoinModuleGetArchiveHighlightPlaylistFromDefinitionUseCaseDefinition :
    Lambda<GetArchiveHighlightPlaylistFromDefinitionUseCase>(2), Function2<Scope, ParametersHolder, GetArchiveHighlightPlaylistFromDefinitionUseCase>
    {
  /**
   * Resolves the repository from the receiving scope on every invocation; the ParametersHolder is
   * ignored and only one constructor argument is passed.
   */
  override fun invoke(
    `$this$single`: Scope,
    it: ParametersHolder,
  ): GetArchiveHighlightPlaylistFromDefinitionUseCase =
      GetArchiveHighlightPlaylistFromDefinitionUseCase(`$this$single`.get<StitchRepository>(qualifier
          = null, parameters = null))
}
