/*
 * Wraps sign-up behind a suspend call that takes no arguments and returns Unit.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.repository.SignUpRepository

class NativeSignUp(
    accountRepository: SignUpRepository,
) {

    suspend fun signUp() {
    }
}
