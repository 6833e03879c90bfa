/*
 * Keeps a user's access abilities in an in-memory list backed by a database table, and refreshes
 * them from an entitlement service when the stored copy is too old. getAbilities resolves the
 * current user, reads memory or the database, and averages the age of the stored rows. It then
 * either maps those rows back to Ability objects or refreshes through updateAbilities, which takes
 * a signed-in, empty or receipt-based path. Every refresh path writes rows to the database, but
 * only the signed-in path also replaces the in-memory list. Any billing transaction clears both
 * layers, and only getAbilities holds the mutex.
 */
package mlb.atbat.data.repository

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import main.java.mlb.atbat.domain.exception.AbilityCacheException

import mlb.atbat.data.adapter.AbilityAdapter
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.database.entities.AbilityCache
import mlb.atbat.data.model.EntitlementListResponse
import mlb.atbat.data.network.EntitlementServiceApi
import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.exception.NotLoggedIn
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.domain.repository.EntitlementsRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.util.AbilityUtils

import timber.log.Timber

/**
 * entitlementServiceApi is Lazy, so the API object is only created when a refresh first reads its
 * value.
 */
class UserAccountEntitlementsRepository(
    private val entitlementServiceApi: Lazy<EntitlementServiceApi>,
    private val databaseSource: AtBatDatabase,
    private val billingRepository: BillingRepository,
    private val abilityAdapter: AbilityAdapter,
    private val abilityUtils: AbilityUtils,
    private val userRepository: UserRepository,
) : EntitlementsRepository {

    /**
     * Serializes whole getAbilities calls; clearCache and updateAbilities don't take it, so they
     * can run while a getAbilities call is in progress.
     */
    private val mutex = Mutex()
    /**
     * Null means nothing is loaded. The list may belong to another user, so getAbilities checks
     * userId before trusting it.
     */
    private var memCache: List<AbilityCache>? = null

    init {
        // After any billing transaction the next getAbilities finds no cache and goes to the
        // database, then to the network.
        billingRepository.addTransactionObserver { clearCache() }
    }

    /**
     * If both user lookups return null, the None ability carries UserInfo.Default; exceptions
     * other than the two caught ones propagate.
     */
    override suspend fun getAbilityNone(): Ability {
        // Fall back to the stored user when a valid token can't be obtained
        val user = try {
            userRepository.getCurrentUserWithValidToken()
        } catch (notLoggedIn: NotLoggedIn) {
            userRepository.getUserInfo()
        } catch (networkException: NetworkException) {
            userRepository.getUserInfo()
        }
        return Ability.None(user ?: UserInfo.Default)
    }

    /**
     * Fetch user abilities to access video
     *
     * @param softCheck If true then a looser freshness criteria is used, in most cases an older
     * result is accepted and only in extreme cases is a network call made to update the cache near
     * immediately
     */
    override suspend fun getAbilities(softCheck: Boolean): List<Ability> {
        mutex.withLock {
            // Same fallback as getAbilityNone. A null user becomes UserInfo.Default, so anonymous
            // callers look up and store rows under Default's uid.
            val userInfo = try {
                userRepository.getCurrentUserWithValidToken()
            } catch (notLoggedIn: NotLoggedIn) {
                userRepository.getUserInfo()
            } catch (networkException: NetworkException) {
                userRepository.getUserInfo()
            } ?: UserInfo.Default
            // The condition is true when memCache is null, is empty (none on an empty list is
            // true), or has no row for this uid. In those cases the database rows for the uid
            // replace memCache.
            val cache =  if (memCache?.none { it.userId == userInfo.uid } != false) {
                databaseSource.abilitiesDao().getAbilities(userInfo.uid)
                    .also { memCache = it }
            } else memCache
            // Mean age in ms: the sum of (now - time) over all rows, divided by the count. For
            // example, rows aged 2 and 4 minutes give 3 minutes. A null or empty cache gets
            // CACHE_AGE_USELESS + 1, which fails every check below and forces a refresh.
            val cacheAge = cache?.takeIf { it.isNotEmpty() }?.map { cachedAbility ->
                System.currentTimeMillis() - cachedAbility.time
            }?.reduce(Long::plus)?.div(cache.size) ?: (CACHE_AGE_USELESS + 1)


            // toAbility returns null for rows of another uid, and mapNotNull drops them.
            if (cache != null && cacheOk(softCheck, cacheAge)) {
                return cache.mapNotNull { toAbility(it, userInfo) }
            }

            // Only NetworkException falls back to the cache, and only if it is under seven days
            // old. Other failures, such as a missing access token, propagate unchanged.
            try {
                return updateAbilities(userInfo)
            } catch (networkException: NetworkException) {
                Timber.w(networkException, "Unable to update abilities as expected, ")
                val useableCache = cache?.takeIf { cacheAge < CACHE_AGE_USELESS }
                return if (useableCache != null) {
                    useableCache.mapNotNull { toAbility(it, userInfo) }
                } else {
                    throw AbilityCacheException("Cache expired and unable to update", networkException)
                }
            }
        }
    }

    /**
     * && binds tighter than ||. A soft check accepts ages up to just under seven days; otherwise
     * only ages up to five minutes inclusive pass. For example, one hour passes a soft check and
     * fails a hard one.
     */
    private fun cacheOk(softCheck: Boolean, cacheAge: Long): Boolean =
        softCheck && cacheAge < CACHE_AGE_USELESS || cacheAge <= CACHE_AGE_EXPIRED

    /**
     * A real user gets the token-based request. Default gets empty abilities unless anonymous
     * abilities are granted, in which case it gets receipt-based ones. This call is public and
     * runs outside the mutex.
     */
    suspend fun updateAbilities(userInfo: UserInfo): List<Ability> {
        return if (userInfo != UserInfo.Default) {
            updateUserAbilities(userInfo)
        } else if (!abilityUtils.areAnonymousAbilitiesGranted) {
            updateEmptyAbilities(userInfo)
        } else {
            updateAnonymousAbilities()
        }
    }

    /**
     * Memory is cleared before the table is truncated on the IO dispatcher.
     */
    override suspend fun clearCache() {
        memCache = null
        withContext(Dispatchers.IO) {
            databaseSource.abilitiesDao().truncateAbilities()
        }
    }

    private fun emptyEntitlements() = EntitlementListResponse(emptyList())

    private suspend fun updateUserAbilities(user: UserInfo): List<Ability> =
        withContext(Dispatchers.IO) {
            // A null token makes error() throw IllegalStateException rather than NetworkException,
            // so getAbilities won't fall back to its cache.
            val response = entitlementServiceApi.value.requestEntitlements(
                principalId = user.uid,
                authToken = (user.accessToken ?: error("Access token is missing from user")),
            )

            // A 401 is not treated as failure. With Retrofit its body() is null, so the user ends
            // up with abilities built from an empty list, and those replace the stored rows.
            if (!response.isSuccessful && response.code() != 401) {
                Timber.w(
                    "Unable to fetch entitlements for user" +
                            " - responseCode: ${response.code()}, responseMessage: \"${response.message()}\"" +
                            ", userId=${user.uid}",
                )
                throw NetworkException(
                    "Unable to update abilities for user",
                    httpCode = response.code(),
                    url = response.raw().request.url.toString(),
                )
            }

            val entitlements = response.body() ?: emptyEntitlements()

            val abilities = abilityAdapter.createAbilities(entitlements, user)
            // All abilities are returned, but only those tied to this exact user are cached, each
            // stamped with the current time.
            val cache = abilities.filter { it.userInfo == user }
                .map { ability -> ability.toCache() }
                .onEach { it.time = System.currentTimeMillis() }
            // memCache is replaced before the database write, so memory holds the new rows even if
            // that write fails.
            memCache = cache

            databaseSource.abilitiesDao().updateAbilities(cache)

            abilities
        }

    private suspend fun updateAnonymousAbilities(): List<Ability> =
        withContext(Dispatchers.IO) {
            // For each linkable purchase with a non-empty id, the fulfilled-purchase record is
            // looked up by receipt source and id, and its principalId is queried as a receipt. One
            // failed response throws and aborts the whole refresh.
            val allEntitlements = billingRepository.getLinkablePurchases()
                .mapNotNull { purchase ->
                    purchase.takeIf { !it.id.isNullOrEmpty() }?.let { linkablePurchase ->
                        databaseSource.fulfilledPurchaseDao()[billingRepository.receiptSource, linkablePurchase.id]?.let {
                            val purchaseResponse = entitlementServiceApi.value.requestEntitlements(
                                principalId = it.principalId,
                                principalType = "RECEIPT".lowercase(),
                            )

                            if (!purchaseResponse.isSuccessful) {
                                Timber.w(
                                    "Unable to fetch entitlements by receipt" +
                                            " - responseCode: ${purchaseResponse.code()}, responseMessage:" +
                                            " \"${purchaseResponse.message()}\"" +
                                            ", receiptSource=${billingRepository.receiptSource}" +
                                            ", purchase=$linkablePurchase",
                                )
                                throw NetworkException(
                                    "Unable to update abilities for user",
                                    httpCode = purchaseResponse.code(),
                                    url = purchaseResponse.raw().request.url.toString(),
                                )
                            }

                            // A successful response with no body contributes no entitlements.
                            purchaseResponse.body()?.contents ?: emptyList()
                        }
                    }
                        .also {
                            // The result is null both for an empty id and for a missing fulfilled
                            // record, and both cases log the same message.
                            if (it == null) {
                                Timber.w(
                                    "No fulfilled purchase found" +
                                            " - receiptSource=${billingRepository.receiptSource}" +
                                            ", purchase=$purchase",
                                )
                            }
                        }
                        .orEmpty()
                }
                .flatten()

            // Entitlements from all receipts are merged into one list.
            val entitlements = EntitlementListResponse(allEntitlements)

            // memCache is not updated here, so it keeps whatever it held before this refresh.
            val abilities = abilityAdapter.createAbilities(entitlements, UserInfo.Default)
            databaseSource.abilitiesDao().updateAbilities(abilities.map { it.toCache() })
            abilities
        }

    /**
     * Stores abilities built from no entitlements, so the database holds fresh rows for this uid;
     * memCache is left unchanged.
     */
    private suspend fun updateEmptyAbilities(user: UserInfo): List<Ability> =
        abilityAdapter.createAbilities(emptyEntitlements(), user).also { abilities ->
            withContext(Dispatchers.IO) {
                databaseSource.abilitiesDao().updateAbilities(
                    abilities.map { ability -> ability.toCache() }
                )
            }
        }


    /**
     * Rows are matched by comparing abilityName with each Ability subclass's simple name, and
     * unknown names become Ability.None. A null userInfo is treated as Default. An empty features
     * column splits to a list holding one empty string.
     */
    private fun toAbility(cache: AbilityCache, userInfo: UserInfo?): Ability? {
        val userInfo = userInfo ?: UserInfo.Default
        return if (userInfo.uid != cache.userId) {
            null
        } else {
            when (cache.abilityName) {
                Ability.Audio::class.simpleName ->
                    Ability.Audio(
                        cache.code,
                        cache.features.split(FEATURE_DELIMITER),
                        cache.principalId,
                        userInfo
                    )

                Ability.BasicVideo::class.simpleName ->
                    Ability.BasicVideo(
                        cache.code,
                        cache.features.split(FEATURE_DELIMITER),
                        cache.principalId,
                        userInfo,
                    )

                // Only the user is kept; the code, features and principalId columns are ignored.
                Ability.FreeGameOfDayVideo::class.simpleName ->
                    Ability.FreeGameOfDayVideo(userInfo)

                Ability.MvpdVideo.Espn::class.simpleName ->
                    Ability.MvpdVideo.Espn(
                        cache.code,
                        cache.features.split(FEATURE_DELIMITER),
                        cache.principalId,
                        userInfo,
                    )

                Ability.MvpdVideo.Fox::class.simpleName ->
                    Ability.MvpdVideo.Fox(
                        cache.code,
                        cache.features.split(FEATURE_DELIMITER),
                        cache.principalId,
                        userInfo,
                    )

                Ability.MvpdVideo.Fs1::class.simpleName ->
                    Ability.MvpdVideo.Fs1(
                        cache.code,
                        cache.features.split(FEATURE_DELIMITER),
                        cache.principalId,
                        userInfo,
                    )

                Ability.MvpdVideo.Mlbn::class.simpleName ->
                    Ability.MvpdVideo.Mlbn(
                        cache.code,
                        cache.features.split(FEATURE_DELIMITER),
                        cache.principalId,
                        userInfo,
                    )

                Ability.MvpdVideo.Tbs::class.simpleName ->
                    Ability.MvpdVideo.Tbs(
                        cache.code,
                        cache.features.split(FEATURE_DELIMITER),
                        cache.principalId,
                        userInfo,
                    )

                Ability.MvpdVideo.Abc::class.simpleName ->
                    Ability.MvpdVideo.Abc(
                        cache.code,
                        cache.features.split(FEATURE_DELIMITER),
                        cache.principalId,
                        userInfo,
                    )

                Ability.MvpdVideo.Espn2::class.simpleName ->
                    Ability.MvpdVideo.Espn2(
                        cache.code,
                        cache.features.split(FEATURE_DELIMITER),
                        cache.principalId,
                        userInfo,
                    )

                Ability.PremiumVideo::class.simpleName ->
                    Ability.PremiumVideo(
                        cache.code,
                        cache.features.split(FEATURE_DELIMITER),
                        cache.principalId,
                        userInfo,
                    )

                Ability.SingleTeamVideo::class.simpleName ->
                    Ability.SingleTeamVideo(
                        cache.code,
                        cache.features.split(FEATURE_DELIMITER),
                        cache.principalId,
                        userInfo,
                    )

                Ability.Svod::class.simpleName ->
                    Ability.Svod(
                        cache.code,
                        cache.features.split(FEATURE_DELIMITER),
                        cache.principalId,
                        userInfo,
                    )

                // Premium reads code and principalId but not features.
                Ability.Premium::class.simpleName ->
                    Ability.Premium(cache.code, cache.principalId, userInfo)

                else -> Ability.None(userInfo)
            }
        }
    }

    /**
     * Inverse of toAbility. Features are joined with commas, so a feature containing a comma comes
     * back as several features. The time is set to now, and a null userInfo stores Default's uid.
     */
    private fun Ability.toCache() = AbilityCache(
        name,
        FEATURE_DELIMITER.let { delimiter -> features.joinToString(delimiter) },
        data,
        System.currentTimeMillis(),
        entitlement,
        principalId,
        (userInfo ?: UserInfo.Default).uid,
    )

    companion object {
        private const val FEATURE_DELIMITER = ","
        // Past this age a cache is never returned, not even when the network fails.
        val CACHE_AGE_USELESS = TimeUnit.DAYS.toMillis(7)
        // Freshness limit for non-soft checks; at or below it the cache is returned with no
        // network call.
        val CACHE_AGE_EXPIRED = TimeUnit.MINUTES.toMillis(5)
    }
}
