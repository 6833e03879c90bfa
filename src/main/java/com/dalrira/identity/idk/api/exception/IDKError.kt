/*
 * Defines a closed hierarchy of exceptions grouped by operation: sign-in, session, sign-up,
 * password reset and sign-out. Because every level is sealed, a `when` over an IDKError or one of
 * its groups can be exhaustive without an else branch. Each level overrides message and cause as
 * constructor properties instead of passing them to Exception, so callers read the values from
 * those overrides.
 */
package com.dalrira.identity.idk.api.exception

/**
 * Subclasses call IDKError() with no arguments and supply message and cause through their own
 * overrides.
 */
sealed class IDKError(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Exception() {

    sealed class SignIn(
        override val message: String? = null,
        override val cause: Throwable? = null
    ) : IDKError() {

        data object ServiceNotAvailable : SignIn()

        data object Timeout : SignIn()

        /**
         * message is set to remediationDebugDescription, so Remediation("x") reports "x" for both;
         * serverMessages defaults to an empty list and is not folded into message.
         */
        data class Remediation(
            val remediationDebugDescription: String,
            val serverMessages: List<String> = emptyList()
        ) : SignIn(message = remediationDebugDescription)

        data class InvalidOtp(
            val invalidOtpDescription: String
        ) : SignIn(message = invalidOtpDescription)

        data class InvalidPolicy(
            val policyDebugDescription: String
        ) : SignIn(message = policyDebugDescription)

        data object CredentialsMismatch : SignIn()

        data class Unknown(
            override val message: String? = null,
            override val cause: Throwable? = null
        ) : SignIn()
    }

    sealed class Session(
        override val message: String? = null,
        override val cause: Throwable? = null
    ) : IDKError() {

        /**
         * cause is required here rather than defaulted, so this failure always carries the
         * underlying throwable.
         */
        data class TokenRetrievalFailed(
            override val cause: Throwable
        ) : Session()

        data class TokenDecodeFailure(
            override val message: String,
            override val cause: Throwable? = null
        ) : Session()

        /**
         * This is a separate type from SignOut.NoUserSignedIn, so a `when` over IDKError must
         * match each by its qualified name.
         */
        data object NoUserSignedIn : Session()

        data class InvalidSession(
            override val cause: Throwable
        ) : Session()

        data object UnauthorizedSession : Session()

        data object MissingIDToken : Session()

        data object MissingRefreshToken : Session()
    }

    sealed class SignUp(
        override val message: String? = null,
        override val cause: Throwable? = null
    ) : IDKError() {

        /**
         * min and actual are plain fields and are not put into message, which stays null for this
         * case.
         */
        data class Underage(
            val min: Int,
            val actual: Int
        ) : SignUp()

        data object InvalidPassword : SignUp()

        data object CommonPassword : SignUp()

        data class InvalidEmail(
            override val message: String? = null
        ) : SignUp()

        data object AccountAlreadyExists : SignUp()

        data object ServiceNotAvailable : SignUp()

        data class Unknown(
            override val message: String? = null,
            override val cause: Throwable? = null
        ) : SignUp()
    }

    sealed class ResetPassword(
        override val message: String? = null,
        override val cause: Throwable? = null
    ) : IDKError() {

        data object ServiceNotAvailable : ResetPassword()

        data class Unknown(
            override val message: String? = null,
            override val cause: Throwable? = null
        ) : ResetPassword()
    }

    sealed class SignOut(
        override val message: String? = null,
        override val cause: Throwable? = null
    ) : IDKError() {

        data object ServiceNotAvailable : SignOut()

        data object NoUserSignedIn : SignOut()
    }
}
