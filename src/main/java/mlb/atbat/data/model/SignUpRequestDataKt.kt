/*
 * Builds a sign-up request from a SignUpProfile by copying the profile fields and wrapping the
 * password in the nested Credentials and Password types.
 */
@file:JvmName("SignUpRequestDataKt")

package mlb.atbat.data.model

import mlb.atbat.domain.model.SignUpProfile

/**
 * A null commertialEmailOptIn becomes false, so the request built here never carries a null
 * opt-in.
 */
fun SignUpProfile.toSignUpRequestData(): SignUpRequestData = SignUpRequestData(
    profile = SignUpRequestData.Profile(
        email = email,
        login = login,
        birthYear = birthYear,
        birthMonth = birthMonth,
        birthDay = birthDay,
        commercialEmailsOptin = commertialEmailOptIn ?: false
    ),
    credentials = SignUpRequestData.Credentials(
        password = SignUpRequestData.Credentials.Password(password)
    )
)
