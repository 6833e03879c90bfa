package mlb.atbat.domain.model.config

/**
 * Represents a list of URLs
 * @param urls A list of endpoint URLs.
 */
data class RemoteUrlList(val urls: List<String>)
