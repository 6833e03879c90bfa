package com.jalnovo.sdk.media.adapters.exoplayer

import android.content.Context
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.HttpDataSource

/**
 * Creates and returns an [ExoPlayerAdapter] with the specified [ExoPlayer] parameters.
 * @param context [Context] to create the [ExoPlayer] instance and for configuring the [BandwidthMeter].
 * @param bandwidthMeter [BandwidthMeter] to create the [ExoPlayerAdapter.Builder]. Defaults to [DefaultBandwidthMeter].
 * @param trackSelector [TrackSelector] for the [ExoPlayer] instance. Defaults to [DefaultTrackSelector].
 * @param loadControl [LoadControl] for the [ExoPlayer] instance. Defaults to [DefaultLoadControl].
 * @param builderOptions [ExoPlayerAdapter.Builder] options, Defaults to no options.
 * @param dataSourceFactory [HttpDataSource.Factory] for the [ExoPlayer] instance. Defaults to null.
 */
object ExoPlayerWithAdapterFactory {
    @JvmOverloads
    fun create(
        context: Context,
        bandwidthMeter: BandwidthMeter = DefaultBandwidthMeter.Builder(context).build(),
        trackSelector: TrackSelector = getDefaultTrackSelector(context),
        loadControl: LoadControl = DefaultLoadControl(),
        builderOptions: ExoPlayerAdapter.Builder.() -> Unit = {},
        dataSourceFactory: HttpDataSource.Factory? = null
    ): ExoPlayerAdapter {
        // Delegates with a default renderers factory, so both overloads build the player the same
        // way.
        val renderersFactory = DefaultRenderersFactory(context)
        return create(
            context,
            renderersFactory,
            bandwidthMeter,
            trackSelector,
            loadControl,
            builderOptions,
            dataSourceFactory
        )
    }

    @JvmOverloads
    fun create(
        context: Context,
        renderersFactory: RenderersFactory,
        bandwidthMeter: BandwidthMeter = DefaultBandwidthMeter.Builder(context).build(),
        trackSelector: TrackSelector = getDefaultTrackSelector(context),
        loadControl: LoadControl = DefaultLoadControl(),
        builderOptions: ExoPlayerAdapter.Builder.() -> Unit = {},
        dataSourceFactory: HttpDataSource.Factory? = null
    ): ExoPlayerAdapter {
        // The same bandwidthMeter instance goes to the player and to the adapter builder, so both
        // use one bandwidth estimate.
        val exoPlayer = ExoPlayer.Builder(context, renderersFactory)
            .setBandwidthMeter(bandwidthMeter)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .build()

        // Order matters here. builderOptions runs after bandwidthMeter, so options can replace it.
        // A non-null dataSourceFactory is applied after the options, so it takes precedence over
        // one set there. drmMultiSession(true) is set after all of these.
        return ExoPlayerAdapter.builder(exoPlayer)
            .apply {
                bandwidthMeter(bandwidthMeter)
                builderOptions()
                dataSourceFactory?.let { dataSourceFactory(it) }
            }
            .drmMultiSession(true)
            .build()
    }

    /**
     * Adaptive selection lets the player switch variants as bandwidth changes.
     */
    private fun getDefaultTrackSelector(context: Context): TrackSelector =
        DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
}
