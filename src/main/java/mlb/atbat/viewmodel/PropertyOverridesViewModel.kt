/*
 * Lists every property override sorted by name, ignoring case, and narrows the list by a name
 * prefix. The sorted list is fetched once, on first use. The first read of uiState fills the state
 * with it. filter then replaces the state with the pattern and the matching subset.
 */
package mlb.atbat.viewmodel

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import mlb.atbat.domain.model.config.PropertyOverride
import mlb.atbat.usecase.config.GetAllPropertyOverridesUseCase

class PropertyOverridesViewModel(
    private val getAllPropertyOverrides: GetAllPropertyOverridesUseCase,
) : ViewModel() {

    private val properties: List<PropertyOverride> by lazy {
        getAllPropertyOverrides().sortedWith(
            compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
        )
    }

    private val _uiState = MutableStateFlow(UiState())
    /**
     * Read uiState before calling filter. The first read swaps in the full list, which would
     * replace an earlier filtered list while keeping its pattern.
     */
    val uiState: StateFlow<UiState> by lazy {
        _uiState.value = _uiState.value.copy(properties = properties)
        _uiState.asStateFlow()
    }

    fun filter(pattern: String) {
        val filtered = properties.filter {
            // Case-insensitive prefix match against the lowercased pattern; a
            // blank pattern keeps every property.
            pattern.isBlank() || it.name.startsWith(pattern.lowercase(), ignoreCase = true)
        }
        _uiState.value = UiState(pattern, filtered)
    }

    data class UiState(
        val filterPattern: String = "",
        val properties: List<PropertyOverride> = listOf(),
    )

}
