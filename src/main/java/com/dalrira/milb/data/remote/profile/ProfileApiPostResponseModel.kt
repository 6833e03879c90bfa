/*
 * Body returned by a profile POST, holding only a message.
 */
package com.dalrira.milb.data.remote.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileApiPostResponseModel(val message: String)
