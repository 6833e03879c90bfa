/*
 * Registers a new account under the "mlb" namespace with activation requested. On success it
 * returns the profile's own login and password as credentials, so the caller can sign in straight
 * away.
 */
package mlb.atbat.data.repository

import mlb.atbat.data.model.toSignUpRequestData
import mlb.atbat.data.network.ProfileServiceApi
import mlb.atbat.domain.model.LoginCredentials
import mlb.atbat.domain.model.SignUpProfile
import mlb.atbat.domain.repository.SignUpRepository

class UserSignUpRepository(private val signUpApi: ProfileServiceApi) : SignUpRepository {

    override suspend fun signUp(profile: SignUpProfile): LoginCredentials {
        val sportNameSpace = MLB_NAME_SPACE
        val response = signUpApi.registerNewAccount(
            activate = true,
            namespace = sportNameSpace,
            body = profile.toSignUpRequestData()
        )

        return if (response.isSuccessful) {
            LoginCredentials(
                userName = profile.login,
                password = profile.password
            )
        } else {
            // A failed registration throws a plain Exception whose message comes from the error
            // body, built by formatErrorMessage.
            throw Exception(response.formatErrorMessage())
        }
    }

}
