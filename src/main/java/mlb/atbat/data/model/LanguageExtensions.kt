/*
 * Serializable record of an id and a channelExtension, both required when decoded.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LanguageExtensions(
  val id: String,
  val channelExtension: String
)
