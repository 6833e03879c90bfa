/*
 * Models a user's entitlement as a sealed hierarchy whose check method decides whether that
 * entitlement grants an AbilityRequest. Audio, Premium and Svod abilities grant only the request
 * of the same kind, while video abilities inspect the request's game and stream. Every video rule
 * first requires the stream to belong to the game by gamePk. Most video rules then use the
 * stream's MVPD provider type to tell network-gated streams from the rest, and archived streams
 * never report that type. The class also supplies an auth token.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.enumerable.MediaState
import mlb.atbat.domain.model.media.GameStreamElement

sealed class Ability(
    val entitlement: String = "",
    val features: List<String> = emptyList(),
    val principalId: String = "",
    val userInfo: UserInfo? = null,
    val data: String = ""
) : AuthTokenProvider {

    /**
     * Runtime subclass simple name, e.g. "Abc" for MvpdVideo.Abc, falling back to the KClass
     * string when there is no simple name.
     */
    val name: String get() = this::class.simpleName ?: this::class.toString()

    /**
     * The outer when and each inner request when list every case without else, so adding an
     * Ability or AbilityRequest subtype fails to compile until each branch is decided. None is the
     * only ability that grants AbilityRequest.None.
     */
    fun check(request: AbilityRequest): Boolean = when (this) {
        is None -> request is AbilityRequest.None
        is Audio -> when (request) {
            is AbilityRequest.None -> false
            is AbilityRequest.Audio -> true
            is AbilityRequest.Video -> false
            is AbilityRequest.Premium -> false
            is AbilityRequest.Svod -> false
        }
        is BasicVideo -> when (request) {
            is AbilityRequest.None -> false
            is AbilityRequest.Audio -> false
            is AbilityRequest.Video ->
                gameHasStream(request.game, request.stream) &&
                    getMvpdProviderType(request.stream) == null
            is AbilityRequest.Premium -> false
            is AbilityRequest.Svod -> false
        }
        is FreeGameOfDayVideo -> when (request) {
            is AbilityRequest.None -> false
            is AbilityRequest.Audio -> false
            is AbilityRequest.Video -> gameHasStream(request.game, request.stream) &&
                request.game?.isFreeGame == true
            is AbilityRequest.Premium -> false
            is AbilityRequest.Svod -> false
        }
        is Premium -> {
            when (request) {
                is AbilityRequest.None -> false
                is AbilityRequest.Audio -> false
                is AbilityRequest.Video -> false
                is AbilityRequest.Premium -> true
                is AbilityRequest.Svod -> false
            }
        }
        is PremiumVideo -> when (request) {
            is AbilityRequest.None -> false
            is AbilityRequest.Audio -> false
            is AbilityRequest.Video ->
                gameHasStream(request.game, request.stream) &&
                    getMvpdProviderType(request.stream) == null
            is AbilityRequest.Premium -> false
            is AbilityRequest.Svod -> false
        }
        is SingleTeamVideo -> when (request) {
            is AbilityRequest.None -> false
            is AbilityRequest.Audio -> false
            is AbilityRequest.Video ->
                (singleTeamStreamMatches(request.game, request.stream) ||
                    !isRegularSeasonGame(request.game) && gameHasStream(request.game, request.stream)) &&
                    getMvpdProviderType(request.stream) == null
            is AbilityRequest.Premium -> false
            is AbilityRequest.Svod -> false
        }
        is Svod -> when (request) {
            is AbilityRequest.None -> false
            is AbilityRequest.Audio -> false
            is AbilityRequest.Video -> false
            is AbilityRequest.Premium -> false
            is AbilityRequest.Svod -> true
        }
        is MvpdVideo.Abc -> checkMvpd(request, MvpdProvider.Type.ABC)
        is MvpdVideo.Espn2 -> checkMvpd(request, MvpdProvider.Type.ESPN2)
        is MvpdVideo.Espn -> checkMvpd(request, MvpdProvider.Type.ESPN)
        is MvpdVideo.Fs1 -> checkMvpd(request, MvpdProvider.Type.FS1)
        is MvpdVideo.Fox -> checkMvpd(request, MvpdProvider.Type.FOX)
        is MvpdVideo.Mlbn -> checkMvpd(request, MvpdProvider.Type.MLBN)
        is MvpdVideo.Tbs -> checkMvpd(request, MvpdProvider.Type.TBS)
    }

    /**
     * Prefers the access token from userInfo; when userInfo or its access token is null,
     * principalId is returned instead.
     */
    override val token: String get() = userInfo?.accessToken?.token ?: principalId

    /**
     * The entitlement's team must play in the game, and the feed must be national or that team's
     * side. For example, if the team is at home, HOME and NATIONAL feeds pass but an AWAY feed
     * fails.
     */
    protected fun singleTeamStreamMatches(game: Game?, stream: GameStreamElement?): Boolean {
        val team = getSingleTeamAbbreviation(game)
        // The trailing == true turns a missing game or away team into false.
        val isAwayTeam = game?.awayTeam?.run {
            (abbreviation == team || clubId == team) &&
                (stream?.feedType == MediaFeedType.NATIONAL || stream?.feedType == MediaFeedType.AWAY)
        } == true
        val isHomeTeam = game?.homeTeam?.run {
            (abbreviation == team || clubId == team) &&
                (stream?.feedType == MediaFeedType.NATIONAL || stream?.feedType == MediaFeedType.HOME)
        } == true
        return gameHasStream(game, stream) && (isAwayTeam || isHomeTeam)
    }

    // Team abbreviation is the lowercased part after the last delimiter of a single team entitlement
    private fun getSingleTeamAbbreviation(game: Game?): String? {
        if (!entitlement.startsWith(SINGLE_TEAM_PREFIX)) return null
        // Example: "MLBTV_STP_ABC" yields "abc", which is then compared with == against
        // abbreviation and clubId.
        return entitlement.substringAfterLast(ENTITLEMENT_DELIMETER).lowercase()
    }

    /**
     * A null game or gameType counts as not regular season, though gameHasStream still rejects a
     * null game.
     */
    protected fun isRegularSeasonGame(game: Game?) = GameType.REGULAR_SEASON == game?.gameType

    /**
     * Grants only Video requests whose stream belongs to the game and reports exactly this
     * provider type. Non-MVPD and archived streams yield null and so never match.
     */
    private fun checkMvpd(request: AbilityRequest, mvpdProviderType: MvpdProvider.Type) = when (request) {
        is AbilityRequest.None -> false
        is AbilityRequest.Audio -> false
        is AbilityRequest.Video -> gameHasStream(request.game, request.stream) &&
            mvpdProviderType == getMvpdProviderType(request.stream)
        is AbilityRequest.Premium -> false
        is AbilityRequest.Svod -> false
    }

    /**
     * False when either side is null; otherwise the two gamePk values must be equal.
     */
    protected fun gameHasStream(game: Game?, stream: GameStreamElement?) =
        game != null && stream != null && game.gamePk == stream.gamePk

    /**
     * Returns null for archived streams, so non-MVPD video abilities treat an archived
     * network-gated stream as ungated, while MvpdVideo abilities cannot match it. A null at any
     * step of the chain also yields null.
     */
    protected fun getMvpdProviderType(stream: GameStreamElement?): MvpdProvider.Type? =
        stream?.takeIf { streamIsNotArchive(it) }
            ?.streamPermissions
            ?.mvpdProvider
            ?.name
            ?.let(MvpdProvider.Type.Companion::fromString)

    private fun streamIsNotArchive(stream: GameStreamElement?) = MediaState.ARCHIVE != stream?.mediaState

    /**
     * Grants only AbilityRequest.None, and it is the only subtype whose userInfo may be null.
     */
    class None(userInfo: UserInfo? = null) : Ability(userInfo = userInfo)

    /**
     * Same video rule as PremiumVideo: any stream of the requested game that has no MVPD provider
     * type.
     */
    class BasicVideo(
        entitlement: String,
        features: List<String>,
        principalId: String,
        userInfo: UserInfo
    ) : Ability(entitlement, features, principalId, userInfo)

    /**
     * Full video entitlement (the mobile TV access features): every stream that is not MVPD-gated.
     */
    class PremiumVideo(
        entitlement: String,
        features: List<String>,
        principalId: String,
        userInfo: UserInfo
    ) : Ability(entitlement, features, principalId, userInfo)

    /**
     * Grants a Video request when the stream is not MVPD-gated and either singleTeamStreamMatches
     * passes or the game is not regular season and the stream belongs to it. In that expression &&
     * binds tighter than ||.
     */
    class SingleTeamVideo(
        entitlement: String,
        features: List<String>,
        principalId: String,
        userInfo: UserInfo
    ) : Ability(entitlement, features, principalId, userInfo)

    /**
     * Grants Video requests whose stream belongs to a game with isFreeGame true; unlike the other
     * video abilities it ignores the MVPD provider type.
     */
    class FreeGameOfDayVideo(userInfo: UserInfo) : Ability(userInfo = userInfo)

    class Audio(entitlement: String, features: List<String>, principalId: String, userInfo: UserInfo) :
        Ability(entitlement, features, principalId, userInfo)

    /**
     * Always built with an empty features list; grants only AbilityRequest.Premium.
     */
    class Premium(entitlement: String, principalId: String, userInfo: UserInfo) :
        Ability(entitlement, emptyList(), principalId, userInfo)

    /**
     * check maps each subclass to exactly one MvpdProvider.Type, and each grants only streams
     * reporting that type.
     */
    sealed class MvpdVideo(
        entitlement: String,
        features: List<String>,
        principalId: String,
        userInfo: UserInfo
    ) : Ability(entitlement, features, principalId, userInfo) {
        class Abc(entitlement: String, features: List<String>, principalId: String, userInfo: UserInfo) :
            MvpdVideo(entitlement, features, principalId, userInfo)
        class Espn2(entitlement: String, features: List<String>, principalId: String, userInfo: UserInfo) :
            MvpdVideo(entitlement, features, principalId, userInfo)
        class Espn(entitlement: String, features: List<String>, principalId: String, userInfo: UserInfo) :
            MvpdVideo(entitlement, features, principalId, userInfo)
        class Fs1(entitlement: String, features: List<String>, principalId: String, userInfo: UserInfo) :
            MvpdVideo(entitlement, features, principalId, userInfo)
        class Fox(entitlement: String, features: List<String>, principalId: String, userInfo: UserInfo) :
            MvpdVideo(entitlement, features, principalId, userInfo)
        class Mlbn(entitlement: String, features: List<String>, principalId: String, userInfo: UserInfo) :
            MvpdVideo(entitlement, features, principalId, userInfo)
        class Tbs(entitlement: String, features: List<String>, principalId: String, userInfo: UserInfo) :
            MvpdVideo(entitlement, features, principalId, userInfo)
    }

    class Svod(entitlement: String, features: List<String>, principalId: String, userInfo: UserInfo) :
        Ability(entitlement, features, principalId, userInfo)

    companion object {
        /**
         * Only entitlements starting with this prefix yield a single-team abbreviation; otherwise
         * singleTeamStreamMatches has no team to compare.
         */
        const val SINGLE_TEAM_PREFIX = "MLBTV_STP_"
        const val ENTITLEMENT_DELIMETER = "_"
    }
}
