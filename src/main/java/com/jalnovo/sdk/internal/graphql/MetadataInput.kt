/*
 * Moshi input holding a single isTest flag, with a generated JSON adapter.
 */
package com.jalnovo.sdk.internal.graphql

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetadataInput(val isTest: Boolean)
