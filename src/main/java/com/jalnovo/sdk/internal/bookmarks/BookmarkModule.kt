/*
 * Dagger module that assembles the bookmark feature: it pulls in the repository, storage,
 * session-info and config modules and exposes DefaultBookmarkApi wherever a BookmarksApi is
 * requested.
 */
package com.jalnovo.sdk.internal.bookmarks

import com.bamtech.shadow.dagger.Binds
import com.bamtech.shadow.dagger.Module
import com.jalnovo.sdk.bookmarks.BookmarksApi
import com.jalnovo.sdk.bookmarks.DefaultBookmarkApi
import com.jalnovo.sdk.internal.annotations.SdkScope
import com.jalnovo.sdk.session.SdkConfigExtensionModule
import com.jalnovo.sdk.session.SessionInfoExtensionModule

@Module(
    includes = [
        BookmarksRepositoryModule::class,
        BookmarkStorageModule::class,
        SessionInfoExtensionModule::class,
        SdkConfigExtensionModule::class
    ]
)
internal interface BookmarkModule {

    /**
     * SdkScope makes a component built with this module return the same DefaultBookmarkApi for
     * every BookmarksApi request.
     */
    @SdkScope
    @Binds
    fun api(service: DefaultBookmarkApi): BookmarksApi
}
