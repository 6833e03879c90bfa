/*
 * Converts the view model's content state into the screen's UI model, and converts a selected UI
 * tab back into the view model's tab enum. mapContent picks either a loading model or a filled
 * model. For a filled model it reads localized strings through the held Context and uses
 * prepareTabs to turn each enum tab into a tag, a title and a fragment class. The companion's map
 * reverses this by parsing the tag with valueOf, so tags must stay equal to the enum names.
 */
package com.dalrira.milb.ui.teampicker.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.app.fragment.BaseChildFragment
import com.dalrira.milb.ui.teampicker.TeamPickerViewModel
import com.dalrira.milb.ui.teampicker.all.TeamPickerAllFragment
import com.dalrira.milb.ui.teampicker.suggested.TeamPickerSuggestedFragment

class TeamPickerUiMapper(private val context: Context) {
    fun mapContent(
        state: TeamPickerViewModel.ContentState,
        isPartOfChain: Boolean,
    ): OnboardingTeamPickerUiModel {
        // Loading leaves every other field at its default, so the content and the button stay
        // hidden.
        return when (state) {
            is TeamPickerViewModel.ContentState.Loading -> {
                OnboardingTeamPickerUiModel(isLoading = true)
            }

            is TeamPickerViewModel.ContentState.Default -> {
                // Inside an onboarding chain the button reads as a next step; otherwise it uses
                // the settings label.
                val buttonText = if (isPartOfChain) {
                    context.getString(R.string.onboarding_next_button_text)
                } else {
                    context.getString(R.string.team_picker_settings_button_text)
                }
                val selectedTabIndex = state.selectedTabIndex
                // The tabs keep the order of state.tabs, so selectedTabIndex still points at the
                // same tab.
                val tabs = prepareTabs(state.tabs)

                OnboardingTeamPickerUiModel(
                    isLoading = false,
                    showContent = true,
                    showButton = true,
                    buttonText = buttonText,
                    selectedTabIndex = selectedTabIndex,
                    tabs = tabs,
                )
            }
        }
    }

    private fun prepareTabs(tabs: List<TeamPickerViewModel.OnboardingTeamPickerTab>): List<OnboardingTeamPickerUiTab> {
        return buildList {
            tabs.forEach {
                add(
                    OnboardingTeamPickerUiTab(
                        tag = getTabTag(it),
                        title = getTabTitle(it),
                        fragment = getTabFragmentClass(it),
                    )
                )
            }
        }
    }

    // The enum name doubles as the tab tag so it can be restored with valueOf.
    private fun getTabTag(tab: TeamPickerViewModel.OnboardingTeamPickerTab): String = tab.name

    /**
     * This when is used as an expression, so it must cover every tab value; a new tab therefore
     * needs a branch here and another in getTabFragmentClass.
     */
    private fun getTabTitle(tab: TeamPickerViewModel.OnboardingTeamPickerTab): String {
        return when (tab) {
            TeamPickerViewModel.OnboardingTeamPickerTab.Suggested -> {
                context.getString(R.string.onboarding_team_picker_tab_suggested)
            }

            TeamPickerViewModel.OnboardingTeamPickerTab.All -> {
                context.getString(R.string.onboarding_team_picker_tab_all)
            }
        }
    }

    private fun getTabFragmentClass(tab: TeamPickerViewModel.OnboardingTeamPickerTab): Class<out BaseChildFragment> {
        return when (tab) {
            TeamPickerViewModel.OnboardingTeamPickerTab.Suggested -> {
                TeamPickerSuggestedFragment::class.java
            }

            TeamPickerViewModel.OnboardingTeamPickerTab.All -> {
                TeamPickerAllFragment::class.java
            }
        }
    }

    companion object {
        /**
         * With no selected tab this falls back to Suggested; otherwise it parses the tag back into
         * the enum.
         */
        fun map(selectedTab: OnboardingTeamPickerUiTab?): TeamPickerViewModel.OnboardingTeamPickerTab {
            return if (selectedTab == null) {
                TeamPickerViewModel.OnboardingTeamPickerTab.Suggested
            } else {
                getTabFromTag(selectedTab.tag)
            }
        }

        private fun getTabFromTag(tag: String): TeamPickerViewModel.OnboardingTeamPickerTab {
            // valueOf throws IllegalArgumentException for any tag that is not an exact enum name.
            return TeamPickerViewModel.OnboardingTeamPickerTab.valueOf(tag)
        }
    }
}
