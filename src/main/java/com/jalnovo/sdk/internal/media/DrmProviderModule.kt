/*
 * Supplies SDK-scoped DRM provider collections to Dagger, each holding a Silk, a Widevine and a
 * PlayReady provider. The two methods differ only in the Widevine implementation they take and in
 * the container type they return, so a request for a Set gets the default Widevine provider and a
 * request for an Array gets the test one.
 */
package com.jalnovo.sdk.internal.media

import com.bamtech.shadow.dagger.Module
import com.bamtech.shadow.dagger.Provides
import com.jalnovo.sdk.internal.annotations.SdkScope
import com.jalnovo.sdk.internal.media.drm.DefaultPlayReadyDrmProvider
import com.jalnovo.sdk.internal.media.drm.DefaultWidevineDrmProvider
import com.jalnovo.sdk.internal.media.drm.TestWidevineDrmProvider
import com.jalnovo.sdk.media.drm.DefaultSilkDrmProvider
import com.jalnovo.sdk.media.drm.DrmProvider

@Module
class DrmProviderModule {
    @Provides
    @SdkScope
    fun providers(
        silkDrmProvider: DefaultSilkDrmProvider,
        widevineDrmProvider: DefaultWidevineDrmProvider,
        playReadyDrmProvider: DefaultPlayReadyDrmProvider,
    ): Set<DrmProvider> = setOf(silkDrmProvider, widevineDrmProvider, playReadyDrmProvider)

    /**
     * Because it returns an Array rather than a Set, Dagger treats this as a separate binding from
     * the one above, so both can live in one module.
     */
    @Provides
    @SdkScope
    fun providesTestDrmProviders(
        silkDrmProvider: DefaultSilkDrmProvider,
        widevineDrmProvider: TestWidevineDrmProvider,
        playReadyDrmProvider: DefaultPlayReadyDrmProvider,
    ): Array<DrmProvider> = arrayOf(silkDrmProvider, widevineDrmProvider, playReadyDrmProvider)
}
