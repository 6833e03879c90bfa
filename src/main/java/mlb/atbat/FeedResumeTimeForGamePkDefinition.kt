/*
 * Creates a FeedResumeTimeForGamePk use case wired to the FeedBookmarkRepository resolved from the
 * Koin scope.
 */
package mlb.atbat

import mlb.atbat.data.usecase.FeedResumeTimeForGamePk
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedResumeTimeForGamePkDefinition :
  Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(
    name = "it"
  ) ParametersHolder, FeedResumeTimeForGamePk> {
  /**
   * Builds a new use case object on every call and resolves the bookmark repository again each
   * time.
   */
  override fun invoke(
    `$this$factory`: Scope,
    it: ParametersHolder,
  ): FeedResumeTimeForGamePk = FeedResumeTimeForGamePk(bookmarkRepository =
      `$this$factory`.get<mlb.atbat.domain.repository.FeedBookmarkRepository>())
}
