/*
 * Koin definition that builds LocalConfigs from four local config sources, each looked up by its
 * named qualifier in the order seasons, strings override, scoreboard flip, then menu. The
 * constructor infers each type, so only the qualifier names tell the sources apart.
 */
package mlb.atbat

import mlb.atbat.data.usecase.LocalConfigs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LocalConfigsDefinition :
    Function2<Scope, ParametersHolder, LocalConfigs> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = LocalConfigs(
        scope.get(
            qualifier = named(
                SEASONS_SOURCE_LOCAL
            )
        ),
        scope.get(
            qualifier = named(STRINGS_OVERRIDE_SOURCE_LOCAL)
        ),
        scope.get(
            qualifier = named(SCOREBOARD_SOURCE_LOCAL)
        ),
        scope.get(
            qualifier = named(
                MENU_SOURCE_LOCAL
            )
        )
    )
}
