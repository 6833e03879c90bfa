package mlb.atbat.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Exposes a read-only [State] as a [MutableState] whose writes are delegated to [mutate]. */
internal class MutableStateAdapter<T>(
    private val state: State<T>,
    private val mutate: (T) -> Unit,
) : MutableState<T> {
    /**
     * Setting never writes state directly; a read right after a set returns whatever mutate left
     * in state.
     */
    override var value: T
        get() = state.value
        set(value) = mutate(value)

    override fun component1(): T = value
    /**
     * The setter goes through mutate, so destructuring as (value, setValue) behaves like a normal
     * MutableState.
     */
    override fun component2(): (T) -> Unit = { value = it }
}
