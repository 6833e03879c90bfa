/*
 * Supplies the CastManager for Koin as a StreamCastManager built from the Android application plus
 * ten dependencies resolved from the scope. Callers get it through the CastManager type, so the
 * concrete class is chosen only here. The parameters holder is never read, so every instance is
 * configured the same way regardless of what the caller passes.
 */
package mlb.atbat

import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.media.player.CastManager
import mlb.atbat.usecase.AbilitiesAvailable
import mlb.atbat.usecase.CurrentAccessTokenUseCase
import mlb.atbat.usecase.CurrentUserInfo
import mlb.atbat.usecase.MarketAdvertising
import mlb.atbat.usecase.config.ShouldUseMlbExperienceUseCase
import mlb.atbat.usecase.identity.DaiPrivacyStringUseCase
import mlb.atbat.usecase.session.EntitlementJwtTokenUseCase
import mlb.atbat.util.ChromeCastUtils
import mlb.atbat.util.StreamCastManager

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CastManagerDefinition : (Scope, ParametersHolder) -> CastManager {
    /**
     * Each scope.get throws if its type has no definition in the running graph, and
     * androidApplication fails unless Koin was started with an Android context. So every one of
     * these must be registered before a CastManager is first requested.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CastManager = StreamCastManager(
        application = scope.androidApplication(),
        currentUserInfo = scope.get<CurrentUserInfo>(),
        advertisingUseCase = scope.get<MarketAdvertising>(),
        chromeCastUtils = scope.get<ChromeCastUtils>(),
        preferencesRepository = scope.get<PreferencesRepository>(),
        getEntitlementJwt = scope.get<EntitlementJwtTokenUseCase>(),
        abilitiesAvailable = scope.get<AbilitiesAvailable>(),
        shouldUseMlbExperienceUseCase = scope.get<ShouldUseMlbExperienceUseCase>(),
        currentAccessTokenUseCase = scope.get<CurrentAccessTokenUseCase>(),
        privacyStringUseCase = scope.get<DaiPrivacyStringUseCase>(),
        deviceConfigRepository = scope.get<DeviceConfigRepository>(),
    )
}
