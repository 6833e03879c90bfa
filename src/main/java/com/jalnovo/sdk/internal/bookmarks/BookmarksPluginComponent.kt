/*
 * Dagger component that builds the bookmark object graph from the content-extension and bookmark
 * modules and injects it into a BookmarkPlugin. A Context and a PluginRegistry are handed in
 * through the Builder.
 */
package com.jalnovo.sdk.internal.bookmarks

import android.content.Context
import com.bamtech.shadow.dagger.BindsInstance
import com.bamtech.shadow.dagger.Component
import com.jalnovo.sdk.bookmarks.BookmarkPlugin
import com.jalnovo.sdk.content.ContentExtensionModule
import com.jalnovo.sdk.internal.annotations.SdkScope
import com.jalnovo.sdk.plugin.PluginRegistry

@Component(
    modules = [
        ContentExtensionModule::class,
        BookmarkModule::class
    ]
)
/**
 * The component must carry SdkScope because BookmarkModule binds BookmarksApi under that scope.
 */
@SdkScope
internal interface BookmarksPluginComponent {

    fun inject(bookmarkPlugin: BookmarkPlugin)

    @Component.Builder
    interface Builder {

        // Both BindsInstance methods below have to be called first; Dagger's builder throws at
        // build() when a required instance was never set.
        fun build(): BookmarksPluginComponent

        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun registry(pluginRegistry: PluginRegistry): Builder
    }
}
