/*
 * Creates a LiveGameStreamByGamePk use case around the SingleGameRepository from the Koin scope.
 */
package mlb.atbat

import mlb.atbat.data.usecase.LiveGameStreamByGamePk
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LiveGameStreamByGamePkDefinition :
  Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(
    name = "it"
  ) ParametersHolder, LiveGameStreamByGamePk> {
  /**
   * Returns a fresh use case object on each call, with the repository resolved at that moment.
   */
  override fun invoke(
    `$this$factory`: Scope,
    it: ParametersHolder,
  ): LiveGameStreamByGamePk = LiveGameStreamByGamePk(singleGameRepository =
      `$this$factory`.get<mlb.atbat.domain.repository.SingleGameRepository>())
}
