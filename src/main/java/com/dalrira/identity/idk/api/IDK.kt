/*
 * Groups the sign-in, magic link and onboarding use cases behind one object, so callers reach each
 * step as a property, such as idk.auth.magicLink.start, and call it like a function through its
 * invoke operator.
 */
package com.dalrira.identity.idk.api

import com.dalrira.identity.idk.api.model.configuration.Configuration

/**
 * Internal constructors on this class and on its nested holders mean only code in the same module
 * can assemble them.
 */
class IDK internal constructor(
    val configuration: Configuration,
    val auth: Auth,
    val onboarding: Onboarding
) {
    class Auth internal constructor(
        val signIn: IDKUseCase.Auth.SignIn,
        val magicLink: MagicLink,
        val signOut: IDKUseCase.Auth.SignOut,
        val resumeLastSessionIfExists: IDKUseCase.Auth.ResumeLastSessionIfExists,
        val observe: IDKUseCase.Auth.Observe,
        val getUser: IDKUseCase.Auth.GetUser,
        val getRefreshToken: IDKUseCase.Auth.GetRefreshToken,
        val getAccessToken: IDKUseCase.Auth.GetAccessToken,
        val migrate: IDKUseCase.Auth.Migrate
    ) {
        class MagicLink internal constructor(
            val observe: IDKUseCase.Auth.MagicLink.Observe,
            val start: IDKUseCase.Auth.MagicLink.Start,
            val proceed: IDKUseCase.Auth.MagicLink.Proceed,
            val cancel: IDKUseCase.Auth.MagicLink.Cancel
        )
    }

    class Onboarding internal constructor(
        val signUp: IDKUseCase.Onboarding.SignUp,
        val resetPassword: IDKUseCase.Onboarding.ResetPassword
    )
}
