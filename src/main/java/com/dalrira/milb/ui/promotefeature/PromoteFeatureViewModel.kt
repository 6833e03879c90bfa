/*
 * Holds the promotion screen's navigation state and decides where each button leads. load must run
 * first to record which destination dismissal uses, and the action methods then publish one State
 * each through state. Dismiss and get started record that the promotion was shown before
 * navigating, while learn more navigates without recording it.
 */
package com.dalrira.milb.ui.promotefeature

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.domain.promotefeature.SavePromoteFeatureShownUseCase
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class PromoteFeatureViewModel : AndroidViewModel {

    constructor(
        application: Application
    ) : super(application)

    // region state
    sealed interface State {
        object Default : State
        data class NavigateToLearnMore(val url: String) : State
        object NavigateToWelcomeFlow : State
        object NavigateToHomeScreen : State
    }

    private val compositeDisposable = CompositeDisposable()

    private val saveShownUseCase: SavePromoteFeatureShownUseCase by lazy {
        getApplication<MilbApplication>().savePromoteFeatureShownUseCase
    }

    /**
     * Written only from the main thread: through callers on that thread, or from blocks launched
     * in viewModelScope, which runs on the main dispatcher.
     */
    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state
    // endregion state

    private var continueTo: PromoteContinueTo = DEFAULT_NAVIGATION

    companion object {
        private val DEFAULT_NAVIGATION = PromoteContinueTo.ONBOARDING
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    fun load(
        promoteContinueTo: PromoteContinueTo?,
    ) {
        // A null argument, as when the fragment has no arguments, selects ONBOARDING, so dismiss
        // then leads to the welcome flow.
        continueTo = promoteContinueTo ?: DEFAULT_NAVIGATION
        _state.value = State.Default
    }

    // region user actions
    fun dismiss() {
        viewModelScope.launch {
            // The navigation state is set only after this call returns, so the save happens before
            // the screen is left.
            saveShownUseCase()
            when (continueTo) {
                PromoteContinueTo.ONBOARDING -> {
                    _state.value = State.NavigateToWelcomeFlow
                }
                PromoteContinueTo.HOME -> {
                    _state.value = State.NavigateToHomeScreen
                }
            }
        }
    }

    fun showGetStarted() {
        viewModelScope.launch {
            saveShownUseCase()
            // Goes to the welcome flow whatever continueTo holds.
            _state.value = State.NavigateToWelcomeFlow
        }
    }

    fun showLearnMore() {
        _state.value = State.NavigateToLearnMore(getLearnMoreUrl())
    }
    // endregion user actions

    private fun getLearnMoreUrl(): String = ConfigValue.FAQ_URL.string()
}
