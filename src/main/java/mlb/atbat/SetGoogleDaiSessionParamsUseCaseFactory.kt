/*
 * Koin factory function that builds a SetGoogleDaiSessionParamsUseCase: seven collaborators are
 * resolved from the scope by type, and three plain configuration values are looked up by name.
 */
package mlb.atbat

import mlb.atbat.usecase.dai.SetGoogleDaiSessionParamsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SetGoogleDaiSessionParamsUseCaseFactory :
  (Scope, ParametersHolder) -> SetGoogleDaiSessionParamsUseCase {
  override operator fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): SetGoogleDaiSessionParamsUseCase =
    SetGoogleDaiSessionParamsUseCase(
      marketAdvertisingRepository = scope.get(), remoteConfigRepository = scope.get(),
      palNonceRepository = scope.get(), getDaiPrivacyString = scope.get(),
      getEntitlementTargetParam = scope.get(), currentUserInfo = scope.get(),
      userAbility = scope.get(), iuSuffixFormat = scope.get<String>(named("googleDaiIuSuffixFormat")),
      idType = scope.get<String>(named("googleDaiIdType")), isQA = scope.get<Boolean>(named("googleDaiEnvIsQA"))
    )
}
