/*
 * Maps every IDKError to a short title and a longer description for display. Both properties use
 * nested exhaustive when expressions, first on the error group and then on its concrete case, so a
 * new IDKError subtype stops compilation here until it has strings in both. Several cases share
 * text, so the strings alone cannot tell those errors apart.
 */
package com.dalrira.identity.idk.api.exception

/**
 * Gives the short label; for session errors it splits the cases into two texts, while description
 * uses one text for all of them.
 */
val IDKError.title: String
    get() = when (this) {
        is IDKError.SignIn -> {
            // Branches with is match subclasses that may carry data, while bare names such as
            // Timeout compare against a single object instance.
            when (this) {
                is IDKError.SignIn.Remediation -> "Remediation error"
                is IDKError.SignIn.Unknown -> "Unknown error"
                IDKError.SignIn.Timeout -> "Timed out"
                IDKError.SignIn.CredentialsMismatch -> "Invalid credentials"
                IDKError.SignIn.ServiceNotAvailable -> "Network connection"
                is IDKError.SignIn.InvalidOtp -> "OTP Failure"
                is IDKError.SignIn.InvalidPolicy -> "Policy mismatch"
            }
        }
        is IDKError.Session -> {
            // Cases about a missing or rejected session ask the user to log in, while the token
            // decode, retrieval and missing-token cases ask for a retry.
            when (this) {
                is IDKError.Session.NoUserSignedIn,
                is IDKError.Session.UnauthorizedSession,
                is IDKError.Session.InvalidSession -> "Please login"
                is IDKError.Session.TokenDecodeFailure,
                is IDKError.Session.TokenRetrievalFailed,
                IDKError.Session.MissingIDToken,
                IDKError.Session.MissingRefreshToken -> "Please try again"
            }
        }

        is IDKError.ResetPassword -> when (this) {
            IDKError.ResetPassword.ServiceNotAvailable -> "Network connection"
            is IDKError.ResetPassword.Unknown -> "Please try again"
        }
        is IDKError.SignOut -> when (this) {
            IDKError.SignOut.ServiceNotAvailable -> "Network connection"
            IDKError.SignOut.NoUserSignedIn -> "Please login"
        }

        is IDKError.SignUp -> when (this) {
            IDKError.SignUp.AccountAlreadyExists -> "Account exists"
            IDKError.SignUp.InvalidPassword -> "Invalid password"
            is IDKError.SignUp.InvalidEmail -> "Invalid email"
            IDKError.SignUp.CommonPassword -> "Password is too common"
            is IDKError.SignUp.Underage -> "User ineligible"
            is IDKError.SignUp.Unknown -> "Please try again"
            IDKError.SignUp.ServiceNotAvailable -> "Network connection"
        }
    }

val IDKError.description: String
    get() = when (this) {
        is IDKError.SignIn -> {
            when (this) {
                is IDKError.SignIn.Remediation, is IDKError.SignIn.Unknown -> "Something went wrong, please verify your credentials and try again."
                IDKError.SignIn.Timeout -> "The request has timed out, please try again."
                IDKError.SignIn.CredentialsMismatch -> "Unable to log in - email and password do not match."
                IDKError.SignIn.ServiceNotAvailable -> "Sorry, check your network and try again."
                is IDKError.SignIn.InvalidOtp -> "The OTP code provided is not valid."
                is IDKError.SignIn.InvalidPolicy -> "Please ensure your account exists and you have the correct policies for this app."
            }
        }
        is IDKError.Session -> {
            // All seven session cases collapse to one generic retry message; the split between
            // logging in and retrying exists only in title.
            when (this) {
                is IDKError.Session.NoUserSignedIn,
                is IDKError.Session.UnauthorizedSession,
                is IDKError.Session.InvalidSession,
                is IDKError.Session.TokenDecodeFailure,
                is IDKError.Session.TokenRetrievalFailed,
                IDKError.Session.MissingIDToken,
                IDKError.Session.MissingRefreshToken -> "An error has occured. Please try again."
            }
        }
        is IDKError.ResetPassword -> when (this) {
            // ServiceNotAvailable in every group maps to this same network message here and to
            // "Network connection" in title.
            IDKError.ResetPassword.ServiceNotAvailable -> "Sorry, check your network and try again."
            is IDKError.ResetPassword.Unknown -> "Something went wrong, please try again."
        }
        is IDKError.SignOut -> when (this) {
            IDKError.SignOut.ServiceNotAvailable -> "Sorry, check your network and try again."
            // For this case, title and description return the same "Please login" string.
            IDKError.SignOut.NoUserSignedIn -> "Please login"
        }

        is IDKError.SignUp -> when (this) {
            // Sign-up messages name the field or rule that failed, such as an existing account or
            // a too common password, so the user knows which input to change before resubmitting.
            IDKError.SignUp.AccountAlreadyExists -> "An account with this email already exists."
            IDKError.SignUp.InvalidPassword -> "An invalid password was used in an attempt to sign up. Please ensure your password matches the requirements and try again."
            is IDKError.SignUp.InvalidEmail -> "An invalid email was used in an attempt to sign up. Please check your email and try again."
            IDKError.SignUp.CommonPassword -> "The password chosen is too common. Please choose a more unique password and try again."
            is IDKError.SignUp.Underage -> "User is ineligible for an MLB account."
            is IDKError.SignUp.Unknown -> "Something went wrong, please try again."
            IDKError.SignUp.ServiceNotAvailable -> "Sorry, check your network and try again."
        }
    }
