/*
 * Publishes the top navigation bar for a screen location, paired with that location and a flag
 * that is true unless the user is logged in; nothing is emitted until update is called. A separate
 * collector caches a logged-in flag, which tintForLoggedInState reads synchronously to pick an
 * icon tint.
 */
package mlb.atbat.viewmodel

import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mlb.atbat.domain.enumerable.AppLocation
import mlb.atbat.domain.enumerable.LoginState
import mlb.atbat.domain.model.config.TopNavBar
import mlb.atbat.usecase.UserState
import mlb.atbat.usecase.config.GetTopNavBarUseCase

class TopNavBarViewModel(
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val getTopNavBar: GetTopNavBarUseCase,
    private val userState: UserState
) : ViewModel() {

    /**
     * Written only by the collector in init, so it stays false until isLoggedInFlow delivers its
     * first value.
     */
    private var isLoggedIn = false

    init {
        viewModelScope.launch {
            userState.isLoggedInFlow().collect {
                isLoggedIn = it
            }
        }
    }

    /**
     * A replay of one gives late subscribers the latest triple, and dropping the oldest buffered
     * value means emit never suspends.
     */
    private val _topNavBarFlow = MutableSharedFlow<Triple<AppLocation, TopNavBar, Boolean>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val topNavBarFlow: SharedFlow<Triple<AppLocation, TopNavBar, Boolean>> = _topNavBarFlow.asSharedFlow()

    private var updateJob: Job? = null

    fun update(location: AppLocation) {
        // Each call cancels the previous collector and starts one for the new location.
        updateJob?.cancel()
        updateJob = viewModelScope.launch(coroutineDispatcher) {
            // collectLatest restarts the block for each login state and drops a run still in
            // progress, so the bar is reloaded on every login change.
            userState.loginStateFlow().collectLatest { loginState ->
                val nav = getTopNavBar(location)
                _topNavBarFlow.emit(Triple(location, nav, loginState != LoginState.LOGGED_IN))
            }
        }
    }

    @DrawableRes
    fun tintForLoggedInState(
        destination: AppLocation,
        @DrawableRes defaultTintId: Int,
        @DrawableRes loggedInTintId: Int
    ): Int {
        // Only ACCOUNT can yield null, and the Elvis turns that into loggedInTintId: ACCOUNT with
        // isLoggedIn true gives loggedInTintId, while ACCOUNT logged out or any other location
        // gives defaultTintId.
        return when (destination) {
            // on the Account tab while logged in, the logged in tint is used
            AppLocation.ACCOUNT -> if (isLoggedIn) {
                null
            } else {
                defaultTintId
            }
            else -> defaultTintId
        } ?: loggedInTintId
    }
}
