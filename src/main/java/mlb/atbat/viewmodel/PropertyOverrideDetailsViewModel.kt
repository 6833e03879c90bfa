/*
 * Holds one property override for a details screen and lets the screen set or clear it. update
 * loads the override by name into a state flow. set and unset call the matching use case, mark the
 * view model as modified, then reload so property shows the result. property stays null until the
 * first update.
 */
package mlb.atbat.viewmodel

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import mlb.atbat.domain.model.config.PropertyOverride
import mlb.atbat.usecase.config.GetPropertyOverrideUseCase
import mlb.atbat.usecase.config.SetPropertyOverrideUseCase
import mlb.atbat.usecase.config.UnsetPropertyOverrideUseCase

class PropertyOverrideDetailsViewModel(
    private val getPropertyOverride: GetPropertyOverrideUseCase,
    private val setPropertyOverride: SetPropertyOverrideUseCase,
    private val unsetPropertyOverride: UnsetPropertyOverrideUseCase,
) : ViewModel() {

    private val _property = MutableStateFlow<PropertyOverride?>(null)
    val property: StateFlow<PropertyOverride?> = _property.asStateFlow()
    var isModified = false
        private set

    fun update(name: String) {
        _property.value = getPropertyOverride(name)
    }

    fun set(name: String, value: String) {
        withUpdate(name) { setPropertyOverride(name, value) }
    }

    fun unset(name: String) {
        withUpdate(name) { unsetPropertyOverride(name) }
    }

    private fun withUpdate(name: String, block: PropertyOverrideDetailsViewModel.() -> Unit) {
        block()
        // Only withUpdate writes this and it never resets it, so the flag stays true after the
        // first set or unset.
        isModified = true
        update(name)
    }

}
