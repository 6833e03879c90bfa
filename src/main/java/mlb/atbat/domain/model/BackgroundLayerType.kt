/*
 * Maps "linear" and "solid" to types by exact, case-sensitive match; anything else, null included,
 * becomes NONE.
 */
package mlb.atbat.domain.model

enum class BackgroundLayerType {
    NONE, LINEAR, SOLID_COLOR;

    companion object {
        fun fromString(type: String?): BackgroundLayerType = when {
            type == "linear" -> LINEAR
            type == "solid" -> SOLID_COLOR
            else -> NONE
        }
    }
}
