// Stand-in for ExoPlayer's IMA extension (extension-ima is served at no version): an ads loader
// with no ad server behind it. Each ad tag it is started for resolves to "no ad groups", so the
// content plays on its own and no IMA ad event is ever raised.
package com.google.android.exoplayer2.ext.ima

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException

class ImaAdsLoader private constructor(
    @Suppress("unused") private val adEventListener: AdEvent.AdEventListener?
) : AdsLoader {

    private val handler = Handler(Looper.getMainLooper())
    private var player: Player? = null

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var adEventListener: AdEvent.AdEventListener? = null

        fun setAdEventListener(adEventListener: AdEvent.AdEventListener): Builder {
            this.adEventListener = adEventListener
            return this
        }

        fun setEnableContinuousPlayback(@Suppress("UNUSED_PARAMETER") enableContinuousPlayback: Boolean): Builder = this

        fun build(): ImaAdsLoader = ImaAdsLoader(adEventListener)
    }

    override fun setPlayer(player: Player?) {
        this.player = player
    }

    override fun release() {
        player = null
        handler.removeCallbacksAndMessages(null)
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) {}

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener
    ) {
        handler.post { eventListener.onAdPlaybackState(AdPlaybackState(adsId)) }
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {
        handler.removeCallbacksAndMessages(null)
    }

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {}

    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) {}
}
