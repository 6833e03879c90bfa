/*
 * Performance trace whose name comes from the traceName of the chosen Type constant.
 */
package mlb.atbat.util

class TeamPageTrace(
    type: Type
) : PerformanceTrace(type.traceName) {

    enum class Type(val traceName: String) {
        TEAMS_PAGE_VIEW_INFLATION(TEAM_PAGE_VIEWS_INFLATION_TIME)
    }

    companion object {
        const val TEAM_PAGE_VIEWS_INFLATION_TIME = "total_teams_page_loading_time"
    }
}
