package mlb.atbat.domain.model

/**
 * Pairs a package name with a store URL; both are required, non-null strings.
 */
data class YoutubePackage(val youtubePackageName: String, val youtubeStoreUrl: String)
