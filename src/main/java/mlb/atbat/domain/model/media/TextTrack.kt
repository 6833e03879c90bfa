/*
 * A selectable text track whose displayName falls back to "text" when name is null; toString adds
 * the rendition name and the language.
 */
package mlb.atbat.domain.model.media

import mlb.atbat.domain.enumerable.Language

class TextTrack(
    override val name: String?,
    val language: Language? = null,
    override val renditionName: String? = null
) : SelectableTrack {
    override val displayName = name ?: "text"
    override fun toString() =
        "STREAM TRACK: TextTrack: $displayName[$renditionName] $language"
}
