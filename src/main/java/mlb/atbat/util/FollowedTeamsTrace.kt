/*
 * Performance trace whose name comes from a Type value, either "favorite_team" or
 * "followed_teams".
 */
package mlb.atbat.util

class FollowedTeamsTrace(type: Type) : PerformanceTrace(type.traceName) {
    enum class Type(val traceName: String) {
        FAVORITE_TEAM(FAVORITE_TEAM_TAG),
        FOLLOWED_TEAMS(FOLLOWED_TEAMS_TAG);
    }

    companion object {
        const val FAVORITE_TEAM_TAG = "favorite_team"
        const val FOLLOWED_TEAMS_TAG = "followed_teams"
    }
}
