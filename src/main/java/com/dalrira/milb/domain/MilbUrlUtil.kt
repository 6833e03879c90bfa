/*
 * Holds compile-time URL constants built by string templates. BASE_URL_GAMEDAY resolves to
 * DEFAULT_BASE_URL followed by "/gameday/", so it ends with a trailing separator.
 */
package com.dalrira.milb.domain

object MilbUrlUtil {
    const val URL_SATISFI_HOST = "chat.satis.fi"
    const val BASE_URL_SATISFI = "https://$URL_SATISFI_HOST/?pageID="
    const val URL_GAMEDAY_PART = "gameday"
    const val PATH_SEPARATOR = "/"
    const val DEFAULT_BASE_URL =
        "https://www.ballclub.example" +
            "${PATH_SEPARATOR}app-firstpitch"
    const val BASE_URL_GAMEDAY =
        "$DEFAULT_BASE_URL" +
            "$PATH_SEPARATOR$URL_GAMEDAY_PART" +
            PATH_SEPARATOR
}
