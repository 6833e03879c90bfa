/*
 * A deprecated UserType that sets every access and tier flag it overrides to false, and prints as
 * "BASIC USER".
 */
package mlb.atbat.domain.enumerable

@Deprecated("Use Abilities for user type")
class BasicUser : UserType() {
    override val hasAtBatAccess: Boolean = false
    override val hasAudioAccess: Boolean = false
    override val hasMLBTVAccess: Boolean = false
    override val isPremiumUser: Boolean = false
    override val isSingleTeamUser: Boolean = false


    override fun toString(): String {
        return "BASIC USER"
    }

}
