/*
 * Holds the sign-up namespace and builds a message from a failed response's error body: the first
 * error cause's summary, otherwise a fixed fallback.
 */
@file:JvmName("UserSignUpRepositoryKt")

package mlb.atbat.data.repository

import com.google.gson.Gson
import mlb.atbat.data.model.SignUpResponse
import mlb.atbat.data.model.UserRegistrationError
import retrofit2.Response

internal const val MLB_NAME_SPACE = "mlb"

internal fun Response<SignUpResponse>.formatErrorMessage() =
    Gson().fromJson(errorBody()?.string(), UserRegistrationError::class.java)
        ?.errorCauses?.firstOrNull()?.errorSummary
        ?: "Unknown error, Try again later"
