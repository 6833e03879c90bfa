package mlb.atbat.domain.model

/**
 * Language extension mapping for channels
 */
data class LanguageExtensions(
    val id: String,
    val channelExtension: String
)
