/*
 * A deprecated UserType with every access flag and the premium flag set to true and
 * isSingleTeamUser false, printed as "MLB TV USER".
 */
package mlb.atbat.domain.enumerable

@Deprecated("Use Abilities for user type")
class MLBTVUser : UserType() {
    override val isSingleTeamUser: Boolean = false
    override val hasMLBTVAccess: Boolean = true
    override val hasAudioAccess: Boolean = true
    override val hasAtBatAccess: Boolean = true
    override val isPremiumUser: Boolean = true


    override fun toString(): String {
        return "MLB TV USER"
    }
}
