/*
 * Lists placeholder tokens with their exact text; ConfigUtil.replacePlaceholdersWithValues swaps
 * each token's key in a string, also removing the slash after it when the value is empty.
 */
package com.dalrira.milb.data.config

enum class ConfigParamPlaceholder(val key: String) {
    BEGIN_DATE("BEGINDATE"),
    DESIRED_DATE("DESIREDDATE"),
    DESIRED_SEASON("DESIREDSEASON"),
    END_DATE("ENDDATE"),
    GAME_PK("GAMEPK"),
    LANGUAGE("LANGUAGE"),
    LIMIT("LIMIT"),
    TEAM_CITY("TEAMCITY"),
    TEAM_ID("TEAMID"),
    SLUG("SLUG"),
    MILB_APP_TEAM_URL_PARAMETER("MILBAPPTEAMURLPARAMETER"),
    TEAM_URL_PARAM("TEAMURLPARAM")
}
