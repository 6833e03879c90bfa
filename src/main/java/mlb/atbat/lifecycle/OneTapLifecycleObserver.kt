/*
 * Runs Google One Tap password sign-in and password saving for a Fragment, with this observer
 * added to the Fragment's lifecycle. When the owner is created, onCreate takes the sign-in client,
 * the credential-saving client and the AutofillManager from the host activity. It then registers
 * one result launcher for sign-in and one for saving, and starts sign-in at once. A returned
 * username and password go to loginListener. savePassword asks the system to store a credential
 * and calls oneTapViewHandled when that flow ends, however it ends. The lateinit fields are set
 * only in onCreate, so savePassword must be called after it.
 */
package mlb.atbat.lifecycle

import android.app.Activity
import android.content.IntentSender
import android.view.autofill.AutofillManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.CredentialSavingClient
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInPassword
import com.google.android.gms.common.api.ApiException
import mlb.atbat.util.runtimeException
import timber.log.Timber

class OneTapLifecycleObserver : DefaultLifecycleObserver {
    /**
     * Used only by the save flow, never by sign-in. It is called after the save UI returns, when
     * that UI cannot launch, or when the save request fails. The default does nothing.
     */
    var oneTapViewHandled: () -> Unit = {}
    /**
     * Called only when sign-in returns RESULT_OK and the credential holds a password. While it is
     * null, retrieved credentials are dropped.
     */
    var loginListener: ((username: String, password: String) -> Unit)? = null

    private lateinit var oneTapClient: SignInClient
    private lateinit var signInRequest: BeginSignInRequest
    private lateinit var loginLauncher: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var savePasswordLauncher: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var credentialSavingClient: CredentialSavingClient

    private lateinit var autofillManager: AutofillManager

    /**
     * The Activity Result API needs launchers registered before the owner is started, so they are
     * registered here during creation and not later.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A non-Fragment owner leaves every lateinit field unset, so calling savePassword
        // afterwards throws UninitializedPropertyAccessException.
        if (owner !is Fragment) return

        (owner.activity)?.let {
            oneTapClient = Identity.getSignInClient(it)
            credentialSavingClient = Identity.getCredentialSavingClient(it)
            autofillManager = it.getSystemService(AutofillManager::class.java)
        }

        // Handle the response from the Google One Tap API
        loginLauncher =
            owner.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        // Throws ApiException when the result intent holds no usable credential,
                        // and the catch below handles that.
                        val credential = oneTapClient.getSignInCredentialFromIntent(result.data)
                        val username = credential.id
                        credential.password?.let { password ->
                            loginListener?.invoke(username, password)
                        } ?: run {
                            // This covers a credential that has an id but no password, so
                            // loginListener is not called.
                            Timber.d("No password found")
                        }
                    } catch (e: ApiException) {
                        // Catch any errors.
                        Timber.e(e, e.localizedMessage)
                    }
                } else {
                    // Any result other than OK, such as the user dismissing the UI, is only logged
                    // and no callback runs.
                    Timber.d(runtimeException("One Tap login result issue: ${result.resultCode}"))
                }
            }

        savePasswordLauncher =
            owner.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    Timber.d("One Tap confirmed")
                } else if (result.resultCode == Activity.RESULT_CANCELED) {
                    Timber.d("One Tap canceled")
                }
                // Runs for every result code, so the host hears the save flow has ended whether it
                // was confirmed, canceled or something else.
                oneTapViewHandled()
            }

        // Start the One Tap sign-in
        logIn()
    }

    private fun logIn() {
        // Ends the current autofill context before the One Tap UI is requested.
        autofillManager.commit()

        // Build the sign in client request that will pop up the UI
        signInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .setAutoSelectEnabled(true) // Shows the UI as soon as possible. Instantly sign in the user with no UI if they only have one credential.
            .build()

        // Call the Identity API
        val oneTapResult = oneTapClient.beginSignIn(signInRequest)

        // Since you can't be sure if the user is authenticated at this point the API just returns an intentSender to launch
        oneTapResult
            // Launch the intentSender with the login launcher
            .addOnSuccessListener { result ->
                try {
                    val intentSender = result.pendingIntent.intentSender
                    // Going through the launcher sends the outcome to the callback registered in
                    // onCreate.
                    loginLauncher.launch(
                        IntentSenderRequest.Builder(intentSender)
                            .build()
                    )
                } catch (e: IntentSender.SendIntentException) {
                    Timber.e(e, "Couldn't start One Tap UI: ${e.localizedMessage}")
                }
            }
            // Log a failure to begin sign-in
            .addOnFailureListener { e ->
                Timber.d(e.localizedMessage)
            }
    }

    /**
     * No result is returned. The caller learns the flow has finished only through
     * oneTapViewHandled.
     */
    fun savePassword(username: String, password: String) {
        autofillManager.commit()
        
        // Save the user's password to the OS managed credential saver.
        val savePasswordRequest = SavePasswordRequest.builder()
            .setSignInPassword(SignInPassword(username, password))
            .build()

        credentialSavingClient.savePassword(savePasswordRequest)
            .addOnSuccessListener { result ->
                // Launch the save password UI.
                try {
                    val intentSender = result.pendingIntent.intentSender
                    savePasswordLauncher.launch(
                        IntentSenderRequest.Builder(intentSender)
                            .build()
                    )
                } catch (e: IntentSender.SendIntentException) {
                    // This lets the host continue even though the save UI never appeared.
                    oneTapViewHandled()
                    Timber.e(e, "Couldn't start One Tap UI: ${e.localizedMessage}")
                }
            }
            .addOnFailureListener { e ->
                // Handle failure in saving credential.
                oneTapViewHandled()
                Timber.d(e.localizedMessage)
            }

    }
}
