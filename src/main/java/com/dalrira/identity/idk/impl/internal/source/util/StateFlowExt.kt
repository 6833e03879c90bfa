/*
 * Builds read-only StateFlows from other StateFlows by pairing a function that recomputes the
 * current value on demand with a flow that applies the same transform to upstream emissions, then
 * passes both to DerivedStateFlow.
 */
package com.dalrira.identity.idk.impl.internal.source.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

internal fun <T1 : Any, R : Any> StateFlow<T1>.mapState(transform: (T1) -> R): StateFlow<R> {
    // Calls transform on every call rather than caching, so the result tracks this.value.
    val immediateValue = {
        transform(this.value)
    }
    val mappedFlow = object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            // Each collector runs transform once per upstream emission.
            this@mapState.collect { collector.emit(transform(it)) }
        }
    }
    return DerivedStateFlow(immediateValue, mappedFlow)
}

internal fun <T1 : Any, T2 : Any, R : Any> combineStates(
    flow: StateFlow<T1>,
    flow2: StateFlow<T2>,
    transform: (T1, T2) -> R
): StateFlow<R> {
    val immediateValue = {
        transform(flow.value, flow2.value)
    }
    // combine needs a value from both flows, and a StateFlow has one from the start.
    val combinedFlow = flow.combine(flow2) { t1, t2 -> transform(t1, t2) }
    return DerivedStateFlow(immediateValue, combinedFlow)
}
