/*
 * Contract for a remote configuration source that fetches and activates values, publishes applied
 * updates as an observable stream, and can detach the update listeners it registered.
 */
package com.dalrira.milb.domain.config

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.dalrira.milb.data.config.ConfigRepository

import io.reactivex.Observable

interface ConfigProvider {
    val updateList: Observable<ConfigUpdate>
    val repository: ConfigRepository

    fun callFetchAndActivate(
        shouldSetDefaults: Boolean,
        onComplete: (Task<Void>) -> Unit,
        onActivate: () -> Unit
    )

    fun removeListeners()
}
