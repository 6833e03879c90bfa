/*
 * Declares each identity operation as an interface with one invoke operator, grouped under sealed
 * interfaces for sign-in, magic link and onboarding. Suspending members must be called from a
 * coroutine, while Observe, GetUser and GetRefreshToken are plain calls. Most members wrap their
 * outcome in a Kotlin Result, while migration returns its own type.
 */
package com.dalrira.identity.idk.api

import com.dalrira.identity.idk.api.model.AccessToken
import com.dalrira.identity.idk.api.model.AuthState
import com.dalrira.identity.idk.api.model.MagicLinkState
import com.dalrira.identity.idk.api.model.MigrationResult
import com.dalrira.identity.idk.api.model.User

import kotlinx.coroutines.flow.StateFlow

/**
 * Being sealed, its direct subtypes are fixed at compile time, so a when over them can be
 * exhaustive.
 */
sealed interface IDKUseCase {
    sealed interface Auth : IDKUseCase {
        interface Observe : Auth {
            /**
             * A StateFlow always holds a current value, so a new collector receives the latest
             * auth state as soon as it subscribes.
             */
            operator fun invoke(): StateFlow<AuthState>
        }

        interface SignIn : Auth {
            suspend operator fun invoke(
                username: String,
                password: String
            ): Result<User>
        }

        interface ResumeLastSessionIfExists : Auth {
            suspend operator fun invoke(): Result<Unit>
        }

        interface SignOut : Auth {
            suspend operator fun invoke(): Result<Unit>
        }

        interface GetUser : Auth {
            operator fun invoke(): Result<User>
        }

        interface GetRefreshToken : Auth {
            operator fun invoke(): Result<String>
        }

        interface GetAccessToken : Auth {
            suspend operator fun invoke(): Result<AccessToken>
        }

        /**
         * Migrates the current user and reports the outcome as a [MigrationResult].
         */
        interface Migrate : Auth {
            suspend operator fun invoke(): MigrationResult
        }

        sealed interface MagicLink : Auth {
            interface Observe : MagicLink {
                operator fun invoke(): StateFlow<MagicLinkState>
            }

            interface Start : MagicLink {
                suspend operator fun invoke(
                    email: String
                ): Result<Unit>
            }

            interface Proceed : MagicLink {
                /**
                 * Exchanges the otp string for a Result that holds the User on success.
                 */
                suspend operator fun invoke(
                    otp: String
                ): Result<User>
            }

            interface Cancel : MagicLink {
                suspend operator fun invoke(): Result<Unit>
            }
        }
    }

    sealed interface Onboarding : IDKUseCase {
        interface SignUp : Onboarding {
            /**
             * Each birth field is nullable on its own, so a caller may pass some, all or none of
             * them, while both opt-in flags must always be given.
             */
            suspend operator fun invoke(
                email: String,
                password: String,
                firstName: String,
                lastName: String,
                commercialEmailsOptIn: Boolean,
                commercialEmailsOptInMiLB: Boolean,
                birthDay: Int?,
                birthMonth: Int?,
                birthYear: Int?
            ): Result<Unit>
        }

        interface ResetPassword : Onboarding {
            suspend operator fun invoke(
                email: String
            ): Result<Unit>
        }
    }
}
