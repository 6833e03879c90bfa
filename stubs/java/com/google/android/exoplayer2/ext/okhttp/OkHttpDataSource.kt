// Stand-in for ExoPlayer's OkHttp extension (extension-okhttp is served at no version): the factory
// hands the HTTP work to ExoPlayer's own DefaultHttpDataSource. The OkHttp call factory it is given
// is kept only to match the real constructor.
package com.google.android.exoplayer2.ext.okhttp

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import okhttp3.Call

class OkHttpDataSource private constructor() {

    class Factory(
        @Suppress("unused") private val callFactory: Call.Factory
    ) : HttpDataSource.Factory by DefaultHttpDataSource.Factory()
}
