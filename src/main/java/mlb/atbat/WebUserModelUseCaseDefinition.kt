/*
 * Koin definition that assembles WebUserModelUseCase from nine collaborators, all looked up by
 * type in the given scope. Caller parameters are ignored.
 */
package mlb.atbat

import mlb.atbat.usecase.WebUserModelUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WebUserModelUseCaseDefinition : (Scope, ParametersHolder) -> WebUserModelUseCase {

    override fun invoke(scope: Scope, params: ParametersHolder): WebUserModelUseCase {
        // Each argument is resolved with get, so a missing binding for any of them makes this
        // creation fail rather than pass null.
        return WebUserModelUseCase(
            currentUserInfo = scope.get(),
            userAbility = scope.get(),
            getUserState = scope.get(),
            privacyStringUseCase = scope.get(),
            favoriteTeams = scope.get(),
            getFollowedPlayers = scope.get(),
            getEntitlementTargetingParam = scope.get(),
            isAutoplayEnabled = scope.get(),
            accessibilitySettingsChecker = scope.get(),
        )
    }
}
