package mlb.atbat.model

import mlb.atbat.domain.model.Ability
import mlb.atbat.uicomponents.R

/**
 * A UI model for the Settings row items.
 */
data class SettingsUiModel(
    val userIsLoggedIn: Boolean,
    val userEmail: String? = null,
    private val userAbilityList: List<Ability> = listOf(),
) {
    // The order of the below statements matters.
    // A user may hold several abilities at once, so the more specific
    // combinations are checked before the single abilities.
    fun getAbilityLabelId(): Int {
        // SingleTeamVideo wins over every other ability, even when PremiumVideo or Audio is also
        // held.
        return if (userAbilityList.any { it is Ability.SingleTeamVideo }) {
            R.string.settings_single_team_label
        } else if (userAbilityList.any { it is Ability.PremiumVideo } && userAbilityList.any { it is Ability.Audio }) {
            R.string.settings_mlb_tv_audio_label
        } else if (userAbilityList.any { it is Ability.PremiumVideo }) {
            R.string.settings_mlb_tv_label
        } else if (userAbilityList.any { it is Ability.Audio }) {
            R.string.settings_mlb_audio_label
        } else {
            // An empty ability list falls through to here.
            R.string.settings_free_label
        }
    }
}
