/*
 * A deprecated UserType whose every access and tier flag is fixed to true; toString returns a
 * fixed label rather than the class name.
 */
package mlb.atbat.domain.enumerable

@Deprecated("Use Abilities for user type")
class SingleTeamUser : UserType() {
    override val hasMLBTVAccess: Boolean
        get() = true
    override val hasAudioAccess: Boolean
        get() = true
    override val hasAtBatAccess: Boolean
        get() = true
    override val isSingleTeamUser: Boolean
        get() = true
    override val isPremiumUser: Boolean
        get() = true

    override fun toString(): String {
        return "SINGLE TEAM USER"
    }
}
