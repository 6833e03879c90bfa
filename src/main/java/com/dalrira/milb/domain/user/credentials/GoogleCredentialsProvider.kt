package com.dalrira.milb.domain.user.credentials

import android.app.Activity
import com.dalrira.milb.app.logW
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Saves and reads the user's e-mail and password in the device's Google credential store, so a
 * later launch can offer "continue as".
 */
object GoogleCredentialsProvider {

    private const val TAG = "GoogleCredentialsProvider"

    /**
     * A pair with a blank part is not saved. A failed save is only logged.
     */
    fun createUserCredentials(activity: Activity, username: String?, password: String?) {
        if (username.isNullOrBlank() || password.isNullOrBlank()) return
        val credential = Credential.Builder(username).setPassword(password).build()
        Credentials.getClient(activity).save(credential)
            .addOnFailureListener { Timber.logW(TAG, it, "Could not save the credentials") }
    }

    /**
     * Null when there is no activity, no saved password, or the store is not available.
     */
    suspend fun loadUserCredentials(activity: Activity?): GoogleCredentials? {
        activity ?: return null
        val request = CredentialRequest.Builder().setPasswordLoginSupported(true).build()
        return try {
            val credential = Credentials.getClient(activity).request(request).await().credential
            credential?.let { GoogleCredentials(it.id, it.password.orEmpty()) }
        } catch (e: Exception) {
            Timber.logW(TAG, e, "Could not load the credentials")
            null
        }
    }
}
