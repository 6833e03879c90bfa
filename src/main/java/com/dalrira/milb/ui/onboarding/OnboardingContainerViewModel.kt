/*
 * Runs a three-step onboarding flow as a LiveData state machine. The onNext and onBack button
 * handlers only ask TeamPickerNavigationHelper to move. The helper's direction stream, subscribed
 * in init, then calls goNext or goBack, which derive the new state from the current one. Moving
 * forward past the last step first saves completion, the selected teams and the notification
 * settings, then emits NavigateToHomeScreen. Moving back from the first step emits NavigateBack,
 * and team selection toggles go straight to the profile provider.
 */
package com.dalrira.milb.ui.onboarding

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logD
import com.dalrira.milb.app.logE
import com.dalrira.milb.data.local.LocalStorage
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.domain.notifications.NotificationsProvider
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.ui.teampicker.navigation.TeamPickerNavigationHelper
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class OnboardingContainerViewModel(application: Application) : AndroidViewModel(application) {
    sealed interface OnboardingState {
        /**
         * isMovingForward records which direction produced this state; bottomStepIndicatorState
         * always holds one entry per entry in onboardingSteps.
         */
        class Default(
            val step: OnboardingStep,
            val isMovingForward: Boolean,
            val bottomStepIndicatorState: List<OnboardingStepIndicator>,
        ) : OnboardingState

        object NavigateToHomeScreen : OnboardingState

        object NavigateBack : OnboardingState
    }

    enum class OnboardingStep {
        FollowTeamsStep,
        MyTeamsStep,
        NotificationsStep,
    }

    /**
     * At most one entry in a list has isCurrentStep set. isPreviousStep marks the step just left,
     * in either direction, so the initial list has no previous entry.
     */
    data class OnboardingStepIndicator(val isCurrentStep: Boolean, val isPreviousStep: Boolean)

    private val profileProvider: ProfileProvider by lazy {
        (application as MilbApplication).profileProvider
    }
    private val notificationsProvider: NotificationsProvider by lazy {
        (application as MilbApplication).notificationsProvider
    }
    private val analyticManager: AnalyticManager by lazy {
        (getApplication() as MilbApplication).analyticManager
    }

    /**
     * Indices into this list drive both navigation and the indicator list, so reordering it
     * changes which step comes next.
     */
    private val onboardingSteps: List<OnboardingStep> =
        listOf(
            OnboardingStep.FollowTeamsStep,
            OnboardingStep.MyTeamsStep,
            OnboardingStep.NotificationsStep,
        )

    private fun getOnboardingStepsCount(): Int = onboardingSteps.size

    /**
     * Starts at index 0 with that dot current and no previous dot, e.g. [current, none, none].
     */
    private val _state =
        MutableLiveData<OnboardingState>(
            OnboardingState.Default(
                step = onboardingSteps.first(),
                isMovingForward = true,
                bottomStepIndicatorState =
                    List(getOnboardingStepsCount()) { index ->
                        OnboardingStepIndicator(isCurrentStep = (index == 0), isPreviousStep = false)
                    },
            ),
        )

    val state: LiveData<OnboardingState> = _state

    private val compositeDisposable = CompositeDisposable()

    val teamLogoLoader: TeamLogoLoader by lazy {
        (getApplication() as MilbApplication).teamLogoLoader
    }

    private val localStorage: LocalStorage by lazy {
        LocalStorage()
    }

    init {
        TeamPickerNavigationHelper.reset()
        // These events are the only way state changes; onNext and onBack never set _state
        // themselves. observeOn keeps goNext and goBack on the main thread.
        TeamPickerNavigationHelper.direction
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    Timber.logE(TAG, error, error.message ?: "")
                },
                onNext = { navigationData ->
                    when (navigationData.isMovingForward) {
                        true -> goNext()
                        false -> goBack()
                    }
                },
            ).addTo(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the direction subscription, so the shared helper can no longer call goNext or
        // goBack on a cleared ViewModel.
        compositeDisposable.clear()
    }

    /**
     * Skip tracking runs only while a step is shown. The state update arrives later, through the
     * helper's direction stream.
     */
    fun onNext() {
        val state = _state.value
        if (state is OnboardingState.Default) {
            trackSkipClickAction(onboardingStep = state.step)
        }
        TeamPickerNavigationHelper.goNext()
    }

    fun onBack() {
        TeamPickerNavigationHelper.goBack()
    }

    private fun goNext() {
        val state = _state.value ?: return
        // Onboarding is already finished; a repeated move must not finish it again.
        if (state is OnboardingState.NavigateToHomeScreen) return
        val newState = getNextStep(state)
        // The guard above ensures this block runs only on the first transition into the home
        // state. The teams are stored locally before the profile is refreshed from local and the
        // favourite is used for home, news and notifications.
        if (newState is OnboardingState.NavigateToHomeScreen) {
            localStorage.updateOnboardingCompleted()
            profileProvider.storeCurrentlySelectedTeamsLocally()
            profileProvider.updateProfileFromLocal()
            profileProvider.setHomeTeamId(profileProvider.currentlySelectedFavoriteTeamId)
            profileProvider.setNewsTeamId(profileProvider.currentlySelectedFavoriteTeamId)
            notificationsProvider.syncTeamNotifications(profileProvider.currentlySelectedFavouriteAndFollowedTeamIds)
        }
        // This runs on the main thread, so setValue applies at once and a second move reads the
        // new value. It comes last, so whoever observes the home step finds onboarding saved.
        _state.value = newState
    }

    private fun goBack() {
        val state = _state.value ?: return
        val newState = getPreviousStep(state)
        _state.value = newState
    }

    /**
     * A step moves forward only if its index is between 0 and count-2. From FollowTeamsStep (0)
     * the result is MyTeamsStep with indicators [previous, current, none]. From NotificationsStep
     * (2), or from any non-Default state, the result is NavigateToHomeScreen.
     */
    private fun getNextStep(currentStep: OnboardingState): OnboardingState {
        if (!(currentStep is OnboardingState.Default &&
                ((onboardingSteps.indexOf(currentStep.step) >= 0) &&
                    (onboardingSteps.indexOf(currentStep.step) <= getOnboardingStepsCount() - 2)))
        ) {
            return OnboardingState.NavigateToHomeScreen
        } else {
            return OnboardingState.Default(
                step = onboardingSteps[onboardingSteps.indexOf(currentStep.step) + 1],
                isMovingForward = true,
                bottomStepIndicatorState =
                    List(getOnboardingStepsCount()) { index ->
                        OnboardingStepIndicator(
                            isCurrentStep = index == (onboardingSteps.indexOf(currentStep.step) + 1),
                            isPreviousStep = index == onboardingSteps.indexOf(currentStep.step),
                        )
                    },
            )
        }
    }

    /**
     * A step moves back only if its index is 1 or more. From MyTeamsStep (1) the result is
     * FollowTeamsStep with indicators [current, previous, none]. From FollowTeamsStep (0), or from
     * any non-Default state including NavigateToHomeScreen, the result is NavigateBack.
     */
    private fun getPreviousStep(currentStep: OnboardingState): OnboardingState {
        if (!(currentStep is OnboardingState.Default && (
                onboardingSteps.indexOf(currentStep.step) >= 1 &&
                    onboardingSteps.indexOf(currentStep.step) < getOnboardingStepsCount()
            ))
        ) {
            return OnboardingState.NavigateBack
        } else {
            return OnboardingState.Default(
                step = onboardingSteps[onboardingSteps.indexOf(currentStep.step) - 1],
                isMovingForward = false,
                bottomStepIndicatorState =
                    List(getOnboardingStepsCount()) { index ->
                        OnboardingStepIndicator(
                            isCurrentStep = index == onboardingSteps.indexOf(currentStep.step) - 1,
                            isPreviousStep = index == onboardingSteps.indexOf(currentStep.step),
                        )
                    },
            )
        }
    }

    fun onItemSelectionChanged(
        teamId: String,
        isSelected: Boolean,
    ) {
        Timber.logD(TAG, "Test: Item state changed to: $teamId is now ${if (isSelected) "selected" else "unselected"}")
        // Each toggle updates the provider's current selection right away; nothing is stored as
        // final until goNext reaches the home state.
        if (isSelected) {
            profileProvider.addTeamIdToCurrentlySelected(teamId)
        } else {
            profileProvider.removeTeamIdFromCurrentlySelected(teamId)
        }
    }

    /**
     * This is called on every onNext from a Default state. For FollowTeamsStep it sends "milb
     * first pitch : onboarding : team picker : skip click" as both the action key and actionName,
     * with title "skip".
     */
    private fun trackSkipClickAction(onboardingStep: OnboardingStep) {
        val onboardingStepMetricString =
            when (onboardingStep) {
                OnboardingStep.FollowTeamsStep -> "team picker : skip click"
                OnboardingStep.MyTeamsStep -> "favorite teams : skip click"
                OnboardingStep.NotificationsStep -> "notifications : skip"
            }
        val onboardingAction = "milb first pitch : onboarding : $onboardingStepMetricString"
        analyticManager.trackAction(onboardingAction, AnalyticAction().apply {
            actionName = onboardingAction
            actionTitle = "skip"
        })
    }

    companion object {
        /**
         * Used only as the tag for this class's log calls.
         */
        private val TAG: String = "OnboardingContainerFragment"
    }
}
