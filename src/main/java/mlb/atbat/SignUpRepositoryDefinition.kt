/*
 * Provides SignUpRepository as a UserSignUpRepository that calls the profile service API resolved
 * from the Koin scope.
 */
package mlb.atbat

import mlb.atbat.data.network.ProfileServiceApi
import mlb.atbat.data.repository.UserSignUpRepository
import mlb.atbat.domain.repository.SignUpRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin `single` definition. */
internal object SignUpRepositoryDefinition : (Scope, ParametersHolder) -> SignUpRepository {
  /**
   * The ProfileServiceApi is passed as signUpApi and resolved eagerly, unlike the lazily wrapped
   * APIs in neighbouring definitions.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SignUpRepository =
      UserSignUpRepository(
          signUpApi = scope.get(ProfileServiceApi::class)
      )
}
