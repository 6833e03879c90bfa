/*
 * Click handler that negates the shared boolean state each time it runs.
 */
package mlb.atbat.composables

import androidx.compose.runtime.MutableState

internal class ShowPasswordClick(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
