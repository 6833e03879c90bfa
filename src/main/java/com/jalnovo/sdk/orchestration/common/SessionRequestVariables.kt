/*
 * Empty variables holder, since the activeSession query declares no variables.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SessionRequestVariables
