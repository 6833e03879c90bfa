/*
 * Records in local storage that the promote feature has been shown, running the write on the IO
 * dispatcher so the calling coroutine's thread is not blocked.
 */
package com.dalrira.milb.domain.promotefeature

import com.dalrira.milb.data.local.LocalStorage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavePromoteFeatureShownUseCase(
    private val localStorage: LocalStorage
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            localStorage.updatePromoteFeatureShown()
        }
    }
}
