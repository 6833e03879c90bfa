/*
 * Pairs an optional active date and country code, both defaulting to null.
 */
package com.jalnovo.sdk.content

data class SearchOverrides(
    val activeDate: Long? = null,
    val countryCode: String? = null
)
