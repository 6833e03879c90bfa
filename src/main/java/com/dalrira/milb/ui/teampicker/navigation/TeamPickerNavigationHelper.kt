/*
 * Publishes team picker back and forward requests from one shared BehaviorSubject, which replays
 * the most recent step to each new subscriber of direction.
 */
package com.dalrira.milb.ui.teampicker.navigation

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

object TeamPickerNavigationHelper {
    private val startingState: NavigationStep = NavigationStep(isInitialized = false, isMovingForward = false)
    private val _direction: BehaviorSubject<NavigationStep> = BehaviorSubject.createDefault(startingState)
    /**
     * Hides the uninitialized starting step, so after reset subscribers see nothing until goNext
     * or goBack.
     */
    val direction: Observable<NavigationStep> = _direction.filter { it.isInitialized }

    fun reset() {
        _direction.onNext(startingState)
    }

    fun goBack() {
        _direction.onNext(NavigationStep(isMovingForward = false))
    }

    fun goNext() {
        _direction.onNext(NavigationStep(isMovingForward = true))
    }

    data class NavigationStep(val isInitialized: Boolean = true, val isMovingForward: Boolean)
}
