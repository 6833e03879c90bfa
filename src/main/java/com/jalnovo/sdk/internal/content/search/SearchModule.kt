/*
 * Dagger module that hands out DefaultSearchApi wherever SearchApi is injected, with one instance
 * kept per SdkScope component.
 */
package com.jalnovo.sdk.internal.content.search

import com.bamtech.shadow.dagger.Binds
import com.bamtech.shadow.dagger.Module
import com.jalnovo.sdk.content.search.DefaultSearchApi
import com.jalnovo.sdk.content.search.SearchApi
import com.jalnovo.sdk.internal.annotations.SdkScope

@Module
interface SearchModule {

    @SdkScope
    @Binds
    fun api(service: DefaultSearchApi): SearchApi
}
