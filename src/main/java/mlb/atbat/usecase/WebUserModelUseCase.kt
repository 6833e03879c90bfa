/*
 * Assembles a WebUserModel for web content from the user's current state. Three flows (user info,
 * login state and favorite teams) are combined, so a new model is emitted whenever any of them
 * changes. Premium ability, privacy string, autoplay, accessibility toggles, followed players and
 * entitlements are read afresh inside each emission and do not trigger one by themselves.
 */
package mlb.atbat.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import mlb.atbat.domain.model.AbilityRequest
import mlb.atbat.model.WebUserModel
import mlb.atbat.usecase.entitlement.GetEntitlementTargetingParamUseCase
import mlb.atbat.usecase.identity.DaiPrivacyStringUseCase
import mlb.atbat.usecase.players.GetFollowedPlayers

class WebUserModelUseCase(
    private val currentUserInfo: CurrentUserInfo,
    private val userAbility: UserAbility,
    private val getUserState: UserState,
    private val privacyStringUseCase: DaiPrivacyStringUseCase,
    private val favoriteTeams: FavoriteTeams,
    private val getFollowedPlayers: GetFollowedPlayers,
    private val getEntitlementTargetingParam: GetEntitlementTargetingParamUseCase,
    private val isAutoplayEnabled: IsAutoPlayEnabledUseCase,
    private val accessibilitySettingsChecker: AccessibilitySettingsChecker,
) {
    fun getFlow(): Flow<WebUserModel> = combine(
        currentUserInfo.getFlow(),
        getUserState.isLoggedInFlow(),
        favoriteTeams.getFlow()
    ) { userInfo, isLoggedIn, favoriteTeamsList ->
        // A failed premium check is treated as not premium
        val isPremium = try {
            userAbility.checkOrFallback(AbilityRequest.Premium(), true)
        } catch (e: Exception) {
            false
        }
        val favTeamId = favoriteTeamsList.firstOrNull()?.id
        // The first favorite team becomes favoriteTeam and the rest become followedTeams: teams
        // [A, B, C] give A and [B, C], while a single team leaves an empty list that takeIf turns
        // into null.
        val otherFavoriteTeamsId = favoriteTeamsList.filter { favTeamId == null || it.id != favTeamId }
            .map { it.id }
            .takeIf { it.isNotEmpty() }
        // Only the second value of the returned pair is used, split on commas into the
        // entitlements list.
        val entitlementTargetingParam = getEntitlementTargetingParam(urlEncoded = false).second.split(",")
        WebUserModel(
            oktaId = userInfo?.uid ?: "",
            isPremium = isPremium,
            isUserLoggedIn = isLoggedIn,
            privacyUs = privacyStringUseCase().value,
            autoPlay = isAutoplayEnabled(),
            mute = accessibilitySettingsChecker.isAccessibilityEnabledFor(SettingsAccessibilityItem.MUTE_VIDEO),
            captions = accessibilitySettingsChecker.isAccessibilityEnabledFor(SettingsAccessibilityItem.CLOSED_CAPTIONS),
            favoriteTeam = favTeamId,
            followedTeams = otherFavoriteTeamsId,
            followedPlayers = getFollowedPlayers().first().ifEmpty { null },
            entitlements = entitlementTargetingParam,
        )
    }
}
