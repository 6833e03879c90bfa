/*
 * Names the JSON files that storage code reads and writes.
 */
package com.dalrira.milb.data.local

enum class AssetFile (val fileName: String) {
    TEAMS("teams.json"),
    LEAGUES("leagues.json"),
    MORE_OPTIONS("more_en.json"),
    UPCOMING_GAMES_CACHE("upcoming_games_cache.json")
}
