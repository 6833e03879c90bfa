/*
 * Wraps a MutableLiveData as Compose MutableState, pairing the state observed from it with a
 * lambda that posts new values back to it.
 */
package mlb.atbat.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.MutableLiveData

@Composable
fun <T> MutableLiveData<T>.observeAsMutableState(initialValue: T): MutableState<T> =
    MutableStateAdapter(
        observeAsState(initialValue),
        { postValue(it) }
    )
