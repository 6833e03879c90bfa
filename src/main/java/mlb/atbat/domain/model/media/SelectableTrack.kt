/*
 * Describes a track the user can pick, with a non-null label for display.
 */
package mlb.atbat.domain.model.media

interface SelectableTrack {
    val name: String?
    val renditionName: String?
    val displayName: String
}
