/*
 * A serializable holder whose tag falls back to an empty string when the field is missing from
 * input.
 */
package com.dalrira.milb.model.epgmodels

import kotlinx.serialization.Serializable

@Serializable
data class Adobe(
    var tag: String? = ""
)
