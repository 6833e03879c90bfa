/*
 * Dagger module that supplies DefaultBookmarkApi's sibling binding: DefaultLocalBookmarkStore
 * wherever a LocalBookmarkStore is requested.
 */
package com.jalnovo.sdk.internal.bookmarks

import com.bamtech.shadow.dagger.Binds
import com.bamtech.shadow.dagger.Module
import com.jalnovo.sdk.bookmarks.storage.DefaultLocalBookmarkStore
import com.jalnovo.sdk.bookmarks.storage.LocalBookmarkStore

@Module
interface BookmarkStorageModule {

    @Binds
    fun storageHelper(helper: DefaultLocalBookmarkStore): LocalBookmarkStore
}
