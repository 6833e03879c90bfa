/*
 * Drives LoginViewModel and SettingsViewModel over a real PrimaryUserRepository and an in-memory
 * database. Sign-in goes through an object that accepts only the password right-password, and
 * java.lang.reflect.Proxy objects from standIn cover billing, push, entitlements, remote config
 * and content. The push proxy records user ids in pushUserIds, so tests see one id added on a
 * successful login and the list cleared on logout. Results are read by idling the main looper and
 * polling LiveData for up to 500 rounds of 10 ms. The settings test logs in through the login view
 * model first, so both view models share one UserState.
 */
package mlb.atbat.viewmodel

import android.os.Looper
import androidx.room.Room
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.datasource.AuthClientDataSource
import mlb.atbat.data.repository.AndroidResourceRepository
import mlb.atbat.data.repository.DbPlayerRepository
import mlb.atbat.data.repository.PrimaryUserRepository
import mlb.atbat.data.repository.SharedPreferencesRepository
import mlb.atbat.datasource.AndroidResourceDataSource
import mlb.atbat.domain.model.BearerToken
import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.domain.repository.ContentRepository
import mlb.atbat.domain.repository.EntitlementsRepository
import mlb.atbat.domain.repository.PushNotificationsRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.media.MediaServiceManager
import mlb.atbat.model.SettingsUiModel
import mlb.atbat.usecase.AbilitiesAvailable
import mlb.atbat.usecase.CurrentUserInfo
import mlb.atbat.usecase.UserState
import mlb.atbat.usecase.billing.LinkPurchasesUseCase
import mlb.atbat.usecase.config.ShouldUseMlbExperienceUseCase
import mlb.atbat.usecase.notification.RemoveUserIdFromNotificationUseCase
import mlb.atbat.usecase.notification.SetUserIdForNotificationUseCase
import mlb.atbat.util.Resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * S2 and S9: the login screen's view model signs in through UserState and the user repository, and
 * the settings screen's view model shows the account and logs it out. The sign-in service is a
 * stand-in that accepts one password; store billing, entitlements, push and media services are
 * stand-ins with nothing to link, grant or register.
 */
@RunWith(RobolectricTestRunner::class)
class LoginAndSettingsTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the test thread is Robolectric's main thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AtBatDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Signed in exactly while user is set. A wrong password throws AUTHENTICATION_ERROR and leaves
     * user as it was; the right one stores a UserInfo whose second field is the username, which
     * settings later shows as the email.
     */
    private val signIn = object : AuthClientDataSource {
        var user: UserInfo? = null
        override suspend fun signIn(username: String, password: String) {
            if (password != "right-password") {
                throw AuthClientDataSource.AuthenticationException(
                    AuthClientDataSource.AuthErrorCode.AUTHENTICATION_ERROR, IllegalArgumentException("refused")
                )
            }
            user = UserInfo("Fan", username, "uid-7", 7)
        }
        override suspend fun signOut() { user = null }
        // Refreshing is not supported and throws UnsupportedOperationException.
        override suspend fun refreshToken(): BearerToken = throw UnsupportedOperationException()
        override fun accessTokenIsValid() = user != null
        override fun hasInvalidIdToken() = false
        override fun getSessionScopes() = emptyList<String>()
        override fun getUserInfoFromJsonWebToken() = user
        override fun getAccessToken(): String? = null
        override fun getRefreshToken(): String? = null
        override fun getAppId() = ""
    }

    private val pushUserIds = mutableListOf<String>()
    /**
     * setExternalUid appends its first argument and removeExternalUid empties the list, so after
     * one login and one logout the list is empty again. standIn matches calls by method name
     * alone, and an answer that returns null also falls back to the default.
     */
    private val push = standIn<PushNotificationsRepository>(mapOf(
        "setExternalUid" to { args: Array<Any?> -> pushUserIds += args[0] as String },
        "removeExternalUid" to { _: Array<Any?> -> pushUserIds.clear() },
    ))
    /**
     * getString answers legacy for every key; every other call gets standIn's defaults.
     */
    private val remoteConfig = standIn<RemoteConfigRepository>(mapOf("getString" to { _: Array<Any?> -> "legacy" }))
    /**
     * One content proxy with no answers serves both the experience check and the media manager.
     */
    private val mediaServiceManager = standIn<ContentRepository>().let { content ->
        MediaServiceManager(ShouldUseMlbExperienceUseCase(remoteConfig, content), content)
    }

    /**
     * Dispatchers.Unconfined runs work launched in the repository's scope on the caller's thread
     * up to its first suspension.
     */
    private val userState = UserState(
        PrimaryUserRepository(
            signIn,
            CoroutineScope(Dispatchers.Unconfined),
            AndroidResourceRepository(AndroidResourceDataSource(context)),
            database,
            DbPlayerRepository(database),
        )
    )

    /**
     * Billing answers an empty list of linkable purchases.
     */
    private val viewModel = LoginViewModel(
        userState,
        LinkPurchasesUseCase(standIn<BillingRepository>(mapOf("getLinkablePurchases" to { _: Array<Any?> -> emptyList<Any>() }))),
        SetUserIdForNotificationUseCase(push),
        mediaServiceManager,
    )

    @Test
    fun refusedThenAcceptedLogin() {
        // A wrong password gives status ERROR, a form state with Failed to login, no signed-in
        // user and no user id sent to push.
        viewModel.login("fan@example.test", "wrong-password")
        val refused = awaitLoginResult()
        assertEquals(Resource.Status.ERROR, refused.status)
        assertEquals(LoginViewModel.LoginUiState.Form("Failed to login"), viewModel.uiState.value)
        assertFalse(userState.isLoggedIn())
        assertTrue(pushUserIds.isEmpty())

        // The right password succeeds and sends uid-7 to push exactly once.
        viewModel.login("fan@example.test", "right-password")
        assertEquals(Resource.Status.SUCCESS, awaitLoginResult().status)
        assertTrue(userState.isLoggedIn())
        assertEquals(listOf("uid-7"), pushUserIds)
        // An empty message counts as no message, so both null and empty pass.
        assertNull(viewModel.errorMsg.value?.ifEmpty { null })
    }

    @Test
    fun settingsShowTheAccountAndLogOut() {
        // Logging in first makes settings start with a signed-in user.
        viewModel.login("fan@example.test", "right-password")
        awaitLoginResult()
        val settings = SettingsViewModel(
            SharedPreferencesRepository(context),
            database,
            userState,
            CurrentUserInfo(userState.userRepository),
            AbilitiesAvailable(standIn<EntitlementsRepository>(mapOf("getAbilities" to { _: Array<Any?> -> emptyList<Any>() }))),
            RemoveUserIdFromNotificationUseCase(push),
            mediaServiceManager,
            remoteConfig,
        )
        // Waits for a logged-in model, which carries the login username as the email.
        assertEquals(SettingsUiModel(true, "fan@example.test"), awaitUiModel(settings) { it.userIsLoggedIn })

        // Logging out must clear both the email and the signed-in flag, sign the user out of
        // UserState and remove the id from push.
        settings.logOut()
        assertEquals(SettingsUiModel(false), awaitUiModel(settings) { !it.userIsLoggedIn && it.userEmail == null })
        assertFalse(userState.isLoggedIn())
        assertTrue(pushUserIds.isEmpty())
    }

    /**
     * Polls up to 500 rounds of 10 ms, idling the main looper first each round, and returns the
     * first model that done accepts; getOrThrow rethrows a failed value at once instead of waiting
     * on.
     */
    private fun awaitUiModel(settings: SettingsViewModel, done: (SettingsUiModel) -> Boolean): SettingsUiModel {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            settings.uiModel.value?.getOrThrow()?.takeIf(done)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("settings showed no such state")
    }

    /** Runs the main looper until the login started last has posted its result. */
    private fun awaitLoginResult(): Resource<Unit> {
        viewModel.errorMsg.observeForever { }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // Values still LOADING are skipped; the first value with any other status is returned.
            viewModel.loginState.value?.takeIf { it.status != Resource.Status.LOADING }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("login gave no result")
    }

    /** An interface answering the named calls from [answers]; any other call answers Unit (false for a Boolean). */
    private inline fun <reified T : Any> standIn(answers: Map<String, (Array<Any?>) -> Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answers[method.name]?.invoke(args ?: emptyArray())
                ?: if (method.returnType == java.lang.Boolean.TYPE) false else Unit
        } as T
}
