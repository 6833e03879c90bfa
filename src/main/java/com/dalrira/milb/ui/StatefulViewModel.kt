/*
 * Base view model that keeps the latest screen content in a replayed flow and sends navigation
 * events through a flow without replay, both emitted in viewModelScope; Rx subscriptions that
 * subclasses add are cleared along with it.
 */
package com.dalrira.milb.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Suppress("LeakingThis")
open class StatefulViewModel<C : Any, N : Any>(application: Application) : AndroidViewModel(application) {

	protected val compositeDisposable = CompositeDisposable()

	/**
	 * Replay of one hands the latest state to new collectors and to currentContentState.
	 */
	private val _contentState = MutableSharedFlow<C>(replay = 1)
	val contentState: Flow<C> = _contentState
	/**
	 * With no replay or buffer, a navigation event emitted while nothing is collecting is dropped.
	 */
	private val _navigationEvent = MutableSharedFlow<N>()
	val navigationEvent: Flow<N> = _navigationEvent

	override fun onCleared() {
		super.onCleared()
		compositeDisposable.clear()
	}

	/**
	 * Null until the first state has been emitted.
	 */
	val currentContentState: C?
		get() = _contentState.replayCache.lastOrNull()

	fun emitContentState(state: C) {
		viewModelScope.launch { _contentState.emit(state) }
	}

	protected fun emitNavigationEvent(navigationEvent: N) {
		viewModelScope.launch { _navigationEvent.emit(navigationEvent) }
	}
}
