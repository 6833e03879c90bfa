/*
 * Parses a dotted version string into numeric major, minor and patch parts and keeps the original
 * text.
 */
package mlb.atbat.data.repository.config

internal data class SemanticAppVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val versionString: String
) {
    companion object {
        /**
         * Needs at least three dot-separated parts; a non-numeric part becomes 0, so "5.x.1" gives
         * 5, 0, 1.
         */
        operator fun invoke(appVersionString: String): SemanticAppVersion =
            appVersionString.split(".").let {
                SemanticAppVersion(
                    major = it[0].toIntOrNull() ?: 0,
                    minor = it[1].toIntOrNull() ?: 0,
                    patch = it[2].toIntOrNull() ?: 0,
                    versionString = appVersionString
                )
            }
    }
}
