/*
 * Deprecated sealed base whose subclasses fix the access and tier flags for one user kind.
 */
package mlb.atbat.domain.enumerable

@Deprecated("Use Abilities for user type")
sealed class UserType {
    abstract val hasMLBTVAccess: Boolean
    abstract val hasAudioAccess: Boolean
    abstract val hasAtBatAccess: Boolean
    abstract val isSingleTeamUser: Boolean
    abstract val isPremiumUser: Boolean
}
