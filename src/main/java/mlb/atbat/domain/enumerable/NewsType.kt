/*
 * News kinds keyed by an exact, case-sensitive typeName, with DEFAULT as the fallback.
 */
package mlb.atbat.domain.enumerable

enum class NewsType(val typeName: String) {
    BREAKING_NEWS("breaking-news"),
    DEVELOPING_STORY("developing-story"),
    RIGHT_NOW("right-now"),
    DEFAULT("");

    fun asLabel(): String {
        // Hyphens become spaces and the text is uppercased, so "breaking-news" becomes "BREAKING
        // NEWS".
        return typeName.replace("-", " ").uppercase()
    }

    companion object {
        fun fromString(typeName: String) :NewsType{
            for (type in values()) {
                if (type.typeName == typeName) {
                    return type
                }
            }
            return DEFAULT
        }
    }
}
