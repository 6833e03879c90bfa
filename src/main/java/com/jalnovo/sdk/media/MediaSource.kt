/*
 * Holds a priority, primary content info and optional insertion info.
 */
package com.jalnovo.sdk.media

import com.jalnovo.sdk.internal.media.UrlInfo

data class MediaSource(
        val priority: Int,
        val primaryContent: UrlInfo,
        val insertion: UrlInfo?)
