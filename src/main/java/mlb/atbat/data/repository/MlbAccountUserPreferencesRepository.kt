package mlb.atbat.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import mlb.atbat.data.R
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.database.entities.UserProfileCache
import mlb.atbat.data.datasource.LoggingDataSource
import mlb.atbat.data.model.ProfileServiceAttributes
import mlb.atbat.data.network.ProfileServiceApi
import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.exception.NotLoggedIn
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.util.FollowedTeamsTrace
import timber.log.Timber

class MlbAccountUserPreferencesRepository(
    private val profileServiceApi: Lazy<ProfileServiceApi>,
    private val databaseSource: AtBatDatabase,
    private val userRepository: UserRepository,
    private val resourceRepository: ResourceRepository,
    private val loggingDataSources: List<LoggingDataSource>,
) : UserPreferencesRepository {
    private var teamsLogged = false

  /**
   * Read once, on first use. A null resource falls back to the 300000 ms default.
   */
  private val cacheLifetime: Int by lazy {
    resourceRepository.getInt(R.integer.user_profile_cache_lifetime)
      ?: DEFAULT_CACHE_LIFETIME
  }

  override suspend fun getFavoriteTeamIds(invalidateCache: Boolean): List<Int?>? {
    val allFavoriteIds =
      getFavoriteTeamsFromProfile(getUserProfile(invalidateCache))

    // Team attributes are logged only on the first read per instance. Later reads skip logging,
    // while setFavoriteTeamIds logs on every call.
    if (!teamsLogged) {
        teamsLogged = true
        logFavAndFollowedTeams(allFavoriteIds)
    }
    return allFavoriteIds
  }

    override fun getFavoriteTeamIdsFlow(): Flow<List<Int?>?> {
        return getUserProfileFlow().distinctUntilChanged { old, new ->
            // ignore cache updates if its favorite & followed teams are equal
            old?.favoriteTeam == new?.favoriteTeam && old?.followedTeams == new?.followedTeams
        }.map {
            // convert to favorite and followed team ids
            getFavoriteTeamsFromProfile(it)
        }
    }

    override suspend fun setFavoriteTeamIds(teamIds: List<Int>) {
        // The first number is the Favorite Team, all other numbers are "Followed Teams"
        val distinctTeamIds = teamIds.distinct()
        val sending = distinctTeamIds.let {
            ProfileServiceAttributes(
                primaryFavorite = it.firstOrNull(),
                followedTeams = it.slice(1 until it.size)
            )
        }
        setUserProfile(sending)

        // logging favorite teams
        logFavAndFollowedTeams(distinctTeamIds)
    }

    private fun logFavAndFollowedTeams(favoriteTeamIds: List<Int?>?) {
        // logging favorite teams
        val favoriteTeam = favoriteTeamIds?.firstOrNull()
        FollowedTeamsTrace(FollowedTeamsTrace.Type.FAVORITE_TEAM).apply {
            start()
            loggingDataSources.forEach {
                it.setAttribute(
                    FAVORITE_TEAM,
                    favoriteTeam.toString()
                )
            }
            stop()
        }


        // For a list of size 0 or 1 the range is empty, so this is an empty list. For a null list
        // it is null and is logged as "null".
        val followedTeams =
            favoriteTeamIds?.slice(1 until favoriteTeamIds.size)
        FollowedTeamsTrace(FollowedTeamsTrace.Type.FOLLOWED_TEAMS).apply {
            start()
            loggingDataSources.forEach {
                it.setAttribute(
                    FOLLOWED_TEAMS,
                    followedTeams.toString()
                )
            }
            stop()
        }
    }

    override suspend fun getFavoriteTeam(): Team? {
        Timber.w("Favorite team not supported by MlbAccountUserPreferencesRepository, use the DeviceUserPreferencesRepository")
        return null
    }

    override suspend fun isCaptionsEnabled(): Boolean? {
        return getUserProfile(false)?.cdVideoCaptions
    }

    override suspend fun setCaptions(captions: Boolean) {
        setUserProfile(ProfileServiceAttributes(cdVideoCaptions = captions))
    }

    override suspend fun getFollowedPlayerIds(invalidateCache: Boolean): List<Int>? {
        return getUserProfile(invalidateCache)?.followedPlayers
    }

    override suspend fun setFollowedPlayerIds(playerIds: List<Int>) {
        setUserProfile(ProfileServiceAttributes(favoritePlayer = playerIds.distinct()))
    }

    override suspend fun getDoNotSell(): Boolean? {
        return getUserProfile(false)?.doNotSell
    }

    override suspend fun setDoNotSell(doNotSell: Boolean) {
        TODO()
    }

    override suspend fun saveNewsTopics(topics: List<String>) {
        setUserProfile(ProfileServiceAttributes(contentPreferences = topics))
    }

    override suspend fun getNewsTopics(): List<String> {
        return getUserProfile(false)?.newsTopics ?: listOf()
    }

    /**
     * Retrieves the profile from cache if set and not expired
     * If not cached, or expired, it will make a fetch & update cache call to the profile service.
     *
     * To invalidate the cache, set invalidateCache to true
     */
    private suspend fun getUserProfile(invalidateCache: Boolean): UserProfileCache? {
        val now = System.currentTimeMillis()

        // get from cache if not invalidating cache
        val cache = if (invalidateCache) null else withContext(Dispatchers.IO) {
          // "_none_" is the key used when there is no signed-in user. cacheAttributes writes under
          // the same key, so reads and writes stay paired.
          databaseSource.userProfileDao().find(userRepository.getUserInfo()?.uid ?: "_none_")
        }

        // if cache exists check if it's expired
        return if (cache != null) {
          // cache.time and now are both in milliseconds. With the default lifetime of 300000 ms, a
          // row cached at t is refetched by any read at t + 300000 or later.
          if (now - cache.time >= cacheLifetime) {
            Timber.d("Cached user profile exists but is expired; fetching data")
            fetchAndCache()
          } else {
            Timber.d("Cached user profile exists and is not expired")
            cache
          }
        } else {
          Timber.d("Cached user profile does not exist; fetching data")
          fetchAndCache()
        }
    }

    /**
     * Returns null, and writes nothing, when the token or response body is null or the fetch
     * throws. Callers then get no profile rather than a stale one.
     */
    private suspend fun fetchAndCache(): UserProfileCache? {
        return try {
          fetchAttributes()?.let { profile ->
            cacheAttributes(profile)
          }
        } catch (ex: Exception) {
          if (ex is NetworkException || ex is NotLoggedIn) {
            Timber.d(ex, "Error fetching attributes from profile service, not caching")
          } else {
            Timber.e(ex, "Unexpected error when fetching attributes")
          }
          null
        }
    }


    private fun getUserProfileFlow(): Flow<UserProfileCache?> {
        // This has 2 jobs:
        //
        // 1. Uses flowOn(Dispatchers.IO) so when collecting this flow, the IO Dispatcher is used (not main thread)
        // 2. Refreshes the profile through getUserProfile, which fetches from the profile service when the
        //    cache is missing or expired. When data is updated the DAO query emits an updated value
        return databaseSource.userProfileDao()
            .findFlow(userRepository.getUserInfo()?.uid ?: "_none_").map { cached ->

                // refresh the profile if needed; if the cached data changes, the DAO query emits an updated value
                getUserProfile(false)

                // return the original cached data, DAO query will be updated if the value set in above line changes
                cached

            }.flowOn(Dispatchers.IO)
    }

    private suspend fun setUserProfile(profile: ProfileServiceAttributes) {
        try {
            // Without an access token nothing is sent or cached. Every failure below is only
            // logged, so callers never see an error.
            val accessToken = userRepository.getCurrentUserWithValidToken().accessToken ?: return
            val response = profileServiceApi.value.setAttributes(profile, accessToken)

            if (response.isSuccessful) {
                // update cached value
                val cache = getUserProfile(false)

                cacheAttributes(profile, cache)
            } else {
                Timber.w((parseErrorCode(response.code())))
            }
        } catch (ex: Exception) {
            Timber.w(ex, "Unable to send to Profile Service")
        }
    }

    /**
     * Each field the request leaves null keeps its value from the given cache, so partial updates
     * merge. For example, setCaptions sends only cdVideoCaptions, and the teams, players and
     * topics carry over. With no cache, which is the case after a fresh fetch, absent fields stay
     * null.
     */
    private suspend fun cacheAttributes(
        profile: ProfileServiceAttributes,
        cache: UserProfileCache? = null
    ): UserProfileCache {
        val new = UserProfileCache(
            userId = userRepository.getUserInfo()?.uid ?: "_none_",
            favoriteTeam = profile.primaryFavorite ?: cache?.favoriteTeam,
            followedTeams = profile.followedTeams ?: cache?.followedTeams,
            cdVideoCaptions = profile.cdVideoCaptions ?: cache?.cdVideoCaptions,
            followedPlayers = profile.favoritePlayer ?: cache?.followedPlayers,
            doNotSell = profile.doNotSell ?: cache?.doNotSell,
            newsTopics = profile.contentPreferences ?: cache?.newsTopics
        )

        withContext(Dispatchers.IO) {
            databaseSource.userProfileDao().insert(new)
        }

        return new
    }

    private suspend fun fetchAttributes(): ProfileServiceAttributes? {
        val accessToken = userRepository.getCurrentUserWithValidToken().accessToken ?: return null

        val response = profileServiceApi.value.getAttributes(accessToken)

        // Thrown so that fetchAndCache logs it at debug level instead of as an unexpected error.
        if (!response.isSuccessful) {
            throw NetworkException("Error parsing profile service ${parseErrorCode(response.code())}: ${response.code()}")
        }

        return response.body()
    }

    private companion object {
        const val FAVORITE_TEAM = "favorite_team"
        const val FOLLOWED_TEAMS = "followed_teams"
        const val DEFAULT_CACHE_LIFETIME = 300_000
    }

    /**
     * Index 0 is always the favorite slot. When there is no favorite but there are followed teams,
     * -1 fills it, e.g. favorite null with followed [147, 121] gives [-1, 147, 121]. Otherwise
     * nulls are dropped and duplicates removed, e.g. favorite 147 with followed [121, 147] gives
     * [147, 121]. A null profile gives null, and no favorite with no followed teams gives an empty
     * list.
     */
    fun getFavoriteTeamsFromProfile(profile: UserProfileCache?): List<Int?>? {
        return profile?.run {
            if (favoriteTeam == null && !followedTeams.isNullOrEmpty()) {
                // allows for consumers to not assume the first number is favorite team or followed team
                // and to allow followed teams to be subscribed to before a primary favorite is set
                mutableListOf<Int?>(-1).apply {
                    followedTeams?.toList()?.let { addAll(it) }
                }.distinct()
            } else {
                mutableListOf(
                    favoriteTeam
                ).apply {
                    addAll(followedTeams?.toList() ?: emptyList())
                }.filterNotNull().distinct()
            }
        }
    }

    private fun parseErrorCode(code: Int): String {
        val errMsg =
            when (code) {
            400 -> "Invalid request"
            401 -> "Missing or invalid Authorization header"
            503 -> "Server exception encountered"
            else -> "Unknown exception encountered"
        }
        return "Profile Service request failed - $errMsg"
    }
}
