/*
 * Declares a suspending sign-up that turns a profile into login credentials; IOException is
 * declared for Java callers.
 */
package mlb.atbat.domain.repository

import java.io.IOException

import mlb.atbat.domain.model.LoginCredentials
import mlb.atbat.domain.model.SignUpProfile

interface SignUpRepository {
    @Throws(IOException::class)
    suspend fun signUp(profile: SignUpProfile): LoginCredentials
}
