/*
 * A deprecated UserType with audio, AtBat and premium access but no MLB.TV access and no
 * single-team flag, printed as "MLB APP USER".
 */
package mlb.atbat.domain.enumerable

@Deprecated("Use Abilities for user type")
class AtBatUser : UserType() {
    override val hasMLBTVAccess: Boolean = false
    override val hasAudioAccess: Boolean = true
    override val hasAtBatAccess: Boolean = true
    override val isSingleTeamUser: Boolean = false
    override val isPremiumUser: Boolean = true


    override fun toString(): String {
        return "MLB APP USER"
    }
}
