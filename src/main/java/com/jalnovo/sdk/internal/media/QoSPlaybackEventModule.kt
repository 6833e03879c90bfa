/*
 * Dagger binding that serves DefaultQOSPlaybackEventListener wherever QOSPlaybackEventListener is
 * requested, reusing one instance within SdkScope.
 */
package com.jalnovo.sdk.internal.media

import com.bamtech.shadow.dagger.Binds
import com.bamtech.shadow.dagger.Module
import com.jalnovo.sdk.internal.annotations.SdkScope
import com.jalnovo.sdk.media.adapters.QOSPlaybackEventListener

@Module
interface QoSPlaybackEventModule {
    @SdkScope
    @Binds
    fun qosPlaybackEventListener(qos: DefaultQOSPlaybackEventListener): QOSPlaybackEventListener
}
