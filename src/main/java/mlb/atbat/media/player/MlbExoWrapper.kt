/*
 * Wraps an ExoPlayer and forwards nearly every Player and ExoPlayer call to it unchanged, adding
 * behaviour only for live streams. The live logic estimates a default position from the current
 * timeline window, or falls back to content duration minus DEFAULT_LIVE_DURATION_THRESHOLD. It
 * treats a content position no more than LIVE_DURATION_OFFSET behind that point as being at live.
 * It also turns a seekTo landing within LIVE_SEEK_THRESHOLD of the content end into a seek to the
 * default position. A wall-clock time at the playback point is derived from the window's
 * presentation start. The wrapper keeps no state besides exoPlayer, so every answer is read fresh
 * from it.
 */
package mlb.atbat.media.player

import android.media.AudioDeviceInfo
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlayerMessage
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.audio.AuxEffectInfo
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ShuffleOrder
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Effect
import com.google.android.exoplayer2.util.PriorityTaskManager
import com.google.android.exoplayer2.util.Size
import com.google.android.exoplayer2.video.VideoFrameMetadataListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.spherical.CameraMotionListener
import mlb.atbat.util.runtimeException
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Milliseconds behind the computed default position that still count as live for isInLivePosition
 * and seekToLive. For example, a default position of 582_000 gives a live threshold of 567_000.
 */
const val LIVE_DURATION_OFFSET = 15_000L
/**
 * Milliseconds subtracted from the content duration to estimate the default position when the
 * timeline window reports none. For example, 600_000 ms of content gives 582_000.
 */
const val DEFAULT_LIVE_DURATION_THRESHOLD = 18_000L
/**
 * A seekTo landing within this many milliseconds of the content duration is snapped to the default
 * position. It is defined as LIVE_DURATION_OFFSET, so changing that constant moves this one too.
 */
const val LIVE_SEEK_THRESHOLD = LIVE_DURATION_OFFSET

/**
 * Implements ExoPlayer itself, so it can be passed anywhere an ExoPlayer or Player is expected
 * while exoPlayer does the real work. exoPlayer is public, and calls made on it directly skip the
 * live overrides below.
 */
class MlbExoWrapper(
  val exoPlayer: ExoPlayer
) : ExoPlayer {

  // region Live DVR and threshold
  override fun addAnalyticsListener(exoAnalyticsListener: AnalyticsListener) {
      // Registered on the wrapped player, so analytics events describe what exoPlayer actually
      // did. After a snapped live seek, for example, they show a seek to the default position
      // rather than the requested position.
      exoPlayer.addAnalyticsListener(exoAnalyticsListener)
  }

  override fun setAudioAttributes(customAudioAttributes: AudioAttributes, handleAudioFocus: Boolean) {
      // handleAudioFocus is passed through as is; with true, ExoPlayer requests and releases audio
      // focus for these attributes by itself.
      exoPlayer.setAudioAttributes(customAudioAttributes, handleAudioFocus)
  }

  /**
   * Seeks only when the current item is live and the content position has fallen more than
   * LIVE_DURATION_OFFSET behind the default position. Otherwise it does nothing, so repeated calls
   * while already at live issue no seek.
   */
  fun seekToLive() {
    // Example: a default position of 582_000 gives a live position of 567_000. At contentPosition
    // 560_000 the test fails and the player seeks; at 570_000 it stays put.
    if (isCurrentMediaItemLive && !withinLiveThreshold(getLivePosition())) {
      // Goes to whatever default position the current window reports, the same target that
      // getExoDefaultPosition prefers.
      exoPlayer.seekToDefaultPosition()
    }
  }

  /**
   * Same test as seekToLive, without seeking. It is false for any item that is not live, whatever
   * its position.
   */
  fun isInLivePosition(): Boolean {
    return isCurrentMediaItemLive && withinLiveThreshold(getLivePosition())
  }

  /**
   * Single-argument seeks also go through the live override, always on the current media item.
   */
  override fun seekTo(positionMs: Long) {
    // Only a live item can have its target replaced; any other item seeks to exactly positionMs.
    if (isCurrentMediaItemLive) {
      seekToWithLiveOverride(currentMediaItemIndex, positionMs)
    } else {
      exoPlayer.seekTo(currentMediaItemIndex, positionMs)
    }
  }

  /**
   * The live check looks at the current media item, even when windowIndex names a different one.
   */
  override fun seekTo(windowIndex: Int, positionMs: Long) {
    if (isCurrentMediaItemLive) {
      seekToWithLiveOverride(windowIndex, positionMs)
    } else {
      exoPlayer.seekTo(windowIndex, positionMs)
    }
  }

  /**
   * Compares the requested position with contentDuration minus LIVE_SEEK_THRESHOLD. For example, a
   * duration of 600_000 gives an edge of 585_000: a seek to 590_000 goes to the default position,
   * while a seek to 580_000 goes to exactly 580_000.
   */
  private fun seekToWithLiveOverride(windowIndex: Int, positionMs: Long) {
    // Uses the duration of the content playing now, not of the window at windowIndex.
    val liveEdge = exoPlayer.contentDuration - LIVE_SEEK_THRESHOLD
    // The boundary itself counts as the edge, so a seek to exactly 585_000 in the example above is
    // snapped too.
    if (positionMs >= liveEdge) {
      Timber.d("Overriding seek due to position ($positionMs) is within live edge ($liveEdge)")
      exoPlayer.seekToDefaultPosition(windowIndex)
    } else {
      exoPlayer.seekTo(windowIndex, positionMs)
    }
  }

  /**
   * Default position of the current window, or 18 seconds before the end of the content when it is unknown.
   * @see com.google.android.exoplayer2.Timeline.Window.defaultPositionMs
   */
  private fun getExoDefaultPosition(): Long {
    // Starts from the fallback so the method still returns a number when the lookup throws or the
    // window reports no default position.
    var defaultPosition = exoPlayer.contentDuration - DEFAULT_LIVE_DURATION_THRESHOLD
    try {
      // A new Timeline.Window is filled on each call. Any exception from this lookup lands in the
      // catch below.
      val windowDefaultPosition = exoPlayer.currentTimeline.getWindow(exoPlayer.currentMediaItemIndex, Timeline.Window()).defaultPositionMs
      // -9223372036854775807 is C.TIME_UNSET, so the backup value is kept
      if (windowDefaultPosition != C.TIME_UNSET) defaultPosition = windowDefaultPosition
    } catch (ex: Exception) {
      // The error is logged and not rethrown, so callers always receive either the window's value
      // or the fallback.
      Timber.e(runtimeException("There was an error (${ex}) fetching the current timeline window. Returning a backup value"))
    }

    return defaultPosition
  }

  /**
   * Live threshold is the default position minus LIVE_DURATION_OFFSET, for example 582_000 -
   * 15_000 = 567_000.
   */
  private fun getLivePosition(): Long {
    // We check if the seek position is within 15 seconds of the computed default seek position
    return getExoDefaultPosition() - LIVE_DURATION_OFFSET
  }

  /**
   * Uses contentPosition, not currentPosition. While an ad plays, the test is made against the
   * content position the ad is attached to.
   */
  private fun withinLiveThreshold(livePosition: Long): Boolean {
    return contentPosition >= livePosition
  }

  /**
   * Wall-clock time at the playback point: the window's presentation start in epoch milliseconds
   * plus currentPosition. For example, a start of 1_000_000 and a position of 5_000 give
   * DateTime(1_005_000). It is null when the window has no presentation start or the lookup
   * throws, so callers must handle null.
   */
  val unixTimeAtPlaybackPoint: DateTime? get() {
    return try {
      val startMs = exoPlayer.currentTimeline.getWindow(exoPlayer.currentMediaItemIndex, Timeline.Window()).presentationStartTimeMs
      // Adds currentPosition, unlike the live checks, which read contentPosition.
      if (startMs == C.TIME_UNSET) null else DateTime(startMs + currentPosition)
    } catch (e: Exception) {
      // Logged with its stack trace and turned into null instead of being rethrown.
      Timber.e(e, "There was an error fetching the unix playback time")
      null
    }
  }
  // endregion




  // region Trivial overrides
  override fun addAudioOffloadListener(listener: ExoPlayer.AudioOffloadListener) {
    // From here on, most members forward the call to exoPlayer unchanged. The exceptions are
    // retry(), setHandleWakeLock(Boolean) and stop(Boolean), which map onto other exoPlayer calls.
    exoPlayer.addAudioOffloadListener(listener)
  }

  override fun addListener(listener: Player.Listener) {
    // Listeners are registered on exoPlayer, so any Player handed to their callbacks is exoPlayer
    // rather than this wrapper.
    exoPlayer.addListener(listener)
  }

  override fun addMediaItem(index: Int, mediaItem: MediaItem) {
    exoPlayer.addMediaItem(index, mediaItem)
  }

  override fun addMediaItem(mediaItem: MediaItem) {
    exoPlayer.addMediaItem(mediaItem)
  }

  override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) {
    exoPlayer.addMediaItems(index, mediaItems)
  }

  override fun addMediaItems(mediaItems: MutableList<MediaItem>) {
    exoPlayer.addMediaItems(mediaItems)
  }

  override fun addMediaSource(index: Int, mediaSource: MediaSource) {
    exoPlayer.addMediaSource(index, mediaSource)
  }

  override fun addMediaSource(mediaSource: MediaSource) {
    exoPlayer.addMediaSource(mediaSource)
  }

  override fun addMediaSources(index: Int, mediaSources: MutableList<MediaSource>) {
    exoPlayer.addMediaSources(index, mediaSources)
  }

  override fun addMediaSources(mediaSources: MutableList<MediaSource>) {
    exoPlayer.addMediaSources(mediaSources)
  }

  override fun canAdvertiseSession(): Boolean {
    return exoPlayer.canAdvertiseSession()
  }

  override fun clearAuxEffectInfo() {
    exoPlayer.clearAuxEffectInfo()
  }

  override fun clearCameraMotionListener(listener: CameraMotionListener) {
    exoPlayer.clearCameraMotionListener(listener)
  }

  override fun clearMediaItems() {
    // Also used by stop(true) to empty the playlist.
    exoPlayer.clearMediaItems()
  }

  override fun clearVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
    exoPlayer.clearVideoFrameMetadataListener(listener)
  }

  override fun clearVideoSurface() {
    exoPlayer.clearVideoSurface()
  }

  override fun clearVideoSurface(surface: Surface?) {
    exoPlayer.clearVideoSurface(surface)
  }

  override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
    exoPlayer.clearVideoSurfaceHolder(surfaceHolder)
  }

  override fun clearVideoSurfaceView(surfaceView: SurfaceView?) {
    exoPlayer.clearVideoSurfaceView(surfaceView)
  }

  override fun clearVideoTextureView(textureView: TextureView?) {
    exoPlayer.clearVideoTextureView(textureView)
  }

  override fun createMessage(target: PlayerMessage.Target): PlayerMessage {
    return exoPlayer.createMessage(target)
  }

  override fun decreaseDeviceVolume() {
    exoPlayer.decreaseDeviceVolume()
  }

  override fun experimentalIsSleepingForOffload(): Boolean {
    return exoPlayer.experimentalIsSleepingForOffload()
  }

  override fun experimentalSetOffloadSchedulingEnabled(offloadSchedulingEnabled: Boolean) {
    exoPlayer.experimentalSetOffloadSchedulingEnabled(offloadSchedulingEnabled)
  }

  override fun getAnalyticsCollector(): AnalyticsCollector {
    return exoPlayer.analyticsCollector
  }

  override fun getApplicationLooper(): Looper {
    return exoPlayer.applicationLooper
  }

  override fun getAudioAttributes(): AudioAttributes {
    return exoPlayer.audioAttributes
  }

  @Deprecated("Deprecated in Java")
  override fun getAudioComponent(): ExoPlayer.AudioComponent? {
    return exoPlayer.audioComponent
  }

  override fun getAudioDecoderCounters(): DecoderCounters? {
    return exoPlayer.audioDecoderCounters
  }

  override fun getAudioFormat(): Format? {
    return exoPlayer.audioFormat
  }

  override fun getAudioSessionId(): Int {
    return exoPlayer.audioSessionId
  }

  override fun getAvailableCommands(): Player.Commands {
    return exoPlayer.availableCommands
  }

  override fun getBufferedPercentage(): Int {
    return exoPlayer.bufferedPercentage
  }

  override fun getBufferedPosition(): Long {
    return exoPlayer.bufferedPosition
  }

  override fun getClock(): Clock {
    return exoPlayer.clock
  }

  override fun getContentBufferedPosition(): Long {
    return exoPlayer.contentBufferedPosition
  }

  override fun getContentDuration(): Long {
    // The live-edge and fallback default position calculations read this value from exoPlayer
    // directly.
    return exoPlayer.contentDuration
  }

  override fun getContentPosition(): Long {
    // Read by withinLiveThreshold through this override.
    return exoPlayer.contentPosition
  }

  override fun getCurrentAdGroupIndex(): Int {
    return exoPlayer.currentAdGroupIndex
  }

  override fun getCurrentAdIndexInAdGroup(): Int {
    return exoPlayer.currentAdIndexInAdGroup
  }

  override fun getCurrentCues(): CueGroup {
    return exoPlayer.currentCues
  }

  override fun getCurrentLiveOffset(): Long {
    return exoPlayer.currentLiveOffset
  }

  override fun getCurrentManifest(): Any? {
    return exoPlayer.currentManifest
  }

  override fun getCurrentMediaItem(): MediaItem? {
    return exoPlayer.currentMediaItem
  }

  override fun getCurrentMediaItemIndex(): Int {
    // Index used by seekTo(positionMs) and by the live calculations when they look up the current
    // window.
    return exoPlayer.currentMediaItemIndex
  }

  override fun getCurrentPeriodIndex(): Int {
    return exoPlayer.currentPeriodIndex
  }

  override fun getCurrentPosition(): Long {
    // Added to the presentation start in unixTimeAtPlaybackPoint.
    return exoPlayer.currentPosition
  }

  override fun getCurrentTimeline(): Timeline {
    // The live calculations read the timeline from exoPlayer directly, not through this getter.
    return exoPlayer.currentTimeline
  }

  @Deprecated("Deprecated in Java")
  override fun getCurrentTrackGroups(): TrackGroupArray {
    return exoPlayer.currentTrackGroups
  }

  @Deprecated("Deprecated in Java")
  override fun getCurrentTrackSelections(): TrackSelectionArray {
    return exoPlayer.currentTrackSelections
  }

  override fun getCurrentTracks(): Tracks {
    return exoPlayer.currentTracks
  }

  @Deprecated("Deprecated in Java")
  override fun getCurrentWindowIndex(): Int {
    return exoPlayer.currentWindowIndex
  }

  @Deprecated("Deprecated in Java")
  override fun getDeviceComponent(): ExoPlayer.DeviceComponent? {
    return exoPlayer.deviceComponent
  }

  override fun getDeviceInfo(): DeviceInfo {
    return exoPlayer.deviceInfo
  }

  override fun getDeviceVolume(): Int {
    return exoPlayer.deviceVolume
  }

  override fun getDuration(): Long {
    return exoPlayer.duration
  }

  override fun getMaxSeekToPreviousPosition(): Long {
    return exoPlayer.maxSeekToPreviousPosition
  }

  override fun getMediaItemAt(index: Int): MediaItem {
    return exoPlayer.getMediaItemAt(index)
  }

  override fun getMediaItemCount(): Int {
    return exoPlayer.mediaItemCount
  }

  override fun getMediaMetadata(): MediaMetadata {
    return exoPlayer.mediaMetadata
  }

  override fun getNextMediaItemIndex(): Int {
    return exoPlayer.nextMediaItemIndex
  }

  @Deprecated("Deprecated in Java")
  override fun getNextWindowIndex(): Int {
    return exoPlayer.nextWindowIndex
  }

  override fun getPauseAtEndOfMediaItems(): Boolean {
    return exoPlayer.pauseAtEndOfMediaItems
  }

  override fun getPlayWhenReady(): Boolean {
    return exoPlayer.playWhenReady
  }

  override fun getPlaybackLooper(): Looper {
    return exoPlayer.playbackLooper
  }

  override fun getPlaybackParameters(): PlaybackParameters {
    return exoPlayer.playbackParameters
  }

  override fun getPlaybackState(): Int {
    return exoPlayer.playbackState
  }

  override fun getPlaybackSuppressionReason(): Int {
    return exoPlayer.playbackSuppressionReason
  }

  override fun getPlayerError(): ExoPlaybackException? {
    return exoPlayer.playerError
  }

  override fun getPlaylistMetadata(): MediaMetadata {
    return exoPlayer.playlistMetadata
  }

  override fun getPreviousMediaItemIndex(): Int {
    return exoPlayer.previousMediaItemIndex
  }

  @Deprecated("Deprecated in Java")
  override fun getPreviousWindowIndex(): Int {
    return exoPlayer.previousWindowIndex
  }

  override fun getRenderer(index: Int): Renderer {
    return exoPlayer.getRenderer(index)
  }

  override fun getRendererCount(): Int {
    return exoPlayer.rendererCount
  }

  override fun getRendererType(index: Int): Int {
    return exoPlayer.getRendererType(index)
  }

  override fun getRepeatMode(): Int {
    return exoPlayer.repeatMode
  }

  override fun getSeekBackIncrement(): Long {
    return exoPlayer.seekBackIncrement
  }

  override fun getSeekForwardIncrement(): Long {
    return exoPlayer.seekForwardIncrement
  }

  override fun getSeekParameters(): SeekParameters {
    return exoPlayer.seekParameters
  }

  override fun getShuffleModeEnabled(): Boolean {
    return exoPlayer.shuffleModeEnabled
  }

  override fun getSkipSilenceEnabled(): Boolean {
    return exoPlayer.skipSilenceEnabled
  }

  override fun getSurfaceSize(): Size {
    return exoPlayer.surfaceSize
  }

  @Deprecated("Deprecated in Java")
  override fun getTextComponent(): ExoPlayer.TextComponent? {
    return exoPlayer.textComponent
  }

  override fun getTotalBufferedDuration(): Long {
    return exoPlayer.totalBufferedDuration
  }

  override fun getTrackSelectionParameters(): TrackSelectionParameters {
    return exoPlayer.trackSelectionParameters
  }

  override fun getTrackSelector(): TrackSelector? {
    return exoPlayer.trackSelector
  }

  override fun getVideoChangeFrameRateStrategy(): Int {
    return exoPlayer.videoChangeFrameRateStrategy
  }

  @Deprecated("Deprecated in Java")
  override fun getVideoComponent(): ExoPlayer.VideoComponent? {
    return exoPlayer.videoComponent
  }

  override fun getVideoDecoderCounters(): DecoderCounters? {
    return exoPlayer.videoDecoderCounters
  }

  override fun getVideoFormat(): Format? {
    return exoPlayer.videoFormat
  }

  override fun getVideoScalingMode(): Int {
    return exoPlayer.videoScalingMode
  }

  override fun getVideoSize(): VideoSize {
    return exoPlayer.videoSize
  }

  override fun getVolume(): Float {
    return exoPlayer.volume
  }

  @Deprecated("Deprecated in Java")
  override fun hasNext(): Boolean {
    return exoPlayer.hasNext()
  }

  override fun hasNextMediaItem(): Boolean {
    return exoPlayer.hasNextMediaItem()
  }

  @Deprecated("Deprecated in Java")
  override fun hasNextWindow(): Boolean {
    return exoPlayer.hasNextWindow()
  }

  @Deprecated("Deprecated in Java")
  override fun hasPrevious(): Boolean {
    return exoPlayer.hasPrevious()
  }

  override fun hasPreviousMediaItem(): Boolean {
    return exoPlayer.hasPreviousMediaItem()
  }

  @Deprecated("Deprecated in Java")
  override fun hasPreviousWindow(): Boolean {
    return exoPlayer.hasPreviousWindow()
  }

  override fun increaseDeviceVolume() {
    exoPlayer.increaseDeviceVolume()
  }

  override fun isCommandAvailable(command: Int): Boolean {
    return exoPlayer.isCommandAvailable(command)
  }

  override fun isCurrentMediaItemDynamic(): Boolean {
    return exoPlayer.isCurrentMediaItemDynamic
  }

  override fun isCurrentMediaItemLive(): Boolean {
    // Decides in seekTo, seekToLive and isInLivePosition whether the live behaviour applies at
    // all.
    return exoPlayer.isCurrentMediaItemLive
  }

  override fun isCurrentMediaItemSeekable(): Boolean {
    return exoPlayer.isCurrentMediaItemSeekable
  }

  @Deprecated("Deprecated in Java")
  override fun isCurrentWindowDynamic(): Boolean {
    return exoPlayer.isCurrentWindowDynamic
  }

  @Deprecated("Deprecated in Java")
  override fun isCurrentWindowLive(): Boolean {
    return exoPlayer.isCurrentWindowLive
  }

  @Deprecated("Deprecated in Java")
  override fun isCurrentWindowSeekable(): Boolean {
    return exoPlayer.isCurrentWindowSeekable
  }

  override fun isDeviceMuted(): Boolean {
    return exoPlayer.isDeviceMuted
  }

  override fun isLoading(): Boolean {
    return exoPlayer.isLoading
  }

  override fun isPlaying(): Boolean {
    return exoPlayer.isPlaying
  }

  override fun isPlayingAd(): Boolean {
    return exoPlayer.isPlayingAd
  }

  override fun isTunnelingEnabled(): Boolean {
    return exoPlayer.isTunnelingEnabled
  }

  override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
    exoPlayer.moveMediaItem(currentIndex, newIndex)
  }

  override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
    exoPlayer.moveMediaItems(fromIndex, toIndex, newIndex)
  }

  @Deprecated("Deprecated in Java")
  override fun next() {
    exoPlayer.next()
  }

  override fun pause() {
    exoPlayer.pause()
  }

  override fun play() {
    exoPlayer.play()
  }

  override fun prepare() {
    // Also the whole body of retry().
    exoPlayer.prepare()
  }

  @Deprecated("Deprecated in Java")
  override fun prepare(mediaSource: MediaSource) {
    exoPlayer.prepare(mediaSource)
  }

  @Deprecated("Deprecated in Java")
  override fun prepare(mediaSource: MediaSource, resetPosition: Boolean, resetState: Boolean) {
    exoPlayer.prepare(mediaSource, resetPosition, resetState)
  }

  @Deprecated("Deprecated in Java")
  override fun previous() {
    exoPlayer.previous()
  }

  override fun release() {
    // A released ExoPlayer cannot be used again. This wrapper holds no other player, so it is
    // finished too.
    exoPlayer.release()
  }

  override fun removeAnalyticsListener(listener: AnalyticsListener) {
    exoPlayer.removeAnalyticsListener(listener)
  }

  override fun removeAudioOffloadListener(listener: ExoPlayer.AudioOffloadListener) {
    exoPlayer.removeAudioOffloadListener(listener)
  }

  override fun removeListener(listener: Player.Listener) {
    exoPlayer.removeListener(listener)
  }

  override fun removeMediaItem(index: Int) {
    exoPlayer.removeMediaItem(index)
  }

  override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
    exoPlayer.removeMediaItems(fromIndex, toIndex)
  }

  // ExoPlayer 2.19 (the served version) dropped retry(); prepare() is its replacement.
  fun retry() {
    // Prepares the playlist exoPlayer already holds again; nothing is cleared or reset first.
    exoPlayer.prepare()
  }

  override fun seekBack() {
    // seekBack and seekForward go straight to exoPlayer, so the live-edge snapping of seekTo does
    // not apply to them.
    exoPlayer.seekBack()
  }

  override fun seekForward() {
    exoPlayer.seekForward()
  }

  override fun seekToDefaultPosition() {
    // The live code calls exoPlayer's own seekToDefaultPosition directly rather than this
    // override.
    exoPlayer.seekToDefaultPosition()
  }

  override fun seekToDefaultPosition(mediaItemIndex: Int) {
    exoPlayer.seekToDefaultPosition(mediaItemIndex)
  }

  override fun seekToNext() {
    // seekToNext, seekToPrevious and the media-item variants below also bypass the live override.
    exoPlayer.seekToNext()
  }

  override fun seekToNextMediaItem() {
    exoPlayer.seekToNextMediaItem()
  }

  @Deprecated("Deprecated in Java")
  override fun seekToNextWindow() {
    exoPlayer.seekToNextWindow()
  }

  override fun seekToPrevious() {
    exoPlayer.seekToPrevious()
  }

  override fun seekToPreviousMediaItem() {
    exoPlayer.seekToPreviousMediaItem()
  }

  @Deprecated("Deprecated in Java")
  override fun seekToPreviousWindow() {
    exoPlayer.seekToPreviousWindow()
  }

  override fun setAudioSessionId(audioSessionId: Int) {
    exoPlayer.setAudioSessionId(audioSessionId)
  }

  override fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo) {
    exoPlayer.setAuxEffectInfo(auxEffectInfo)
  }

  override fun setCameraMotionListener(listener: CameraMotionListener) {
    exoPlayer.setCameraMotionListener(listener)
  }

  override fun setDeviceMuted(muted: Boolean) {
    exoPlayer.setDeviceMuted(muted)
  }

  override fun setDeviceVolume(volume: Int) {
    exoPlayer.setDeviceVolume(volume)
  }

  override fun setForegroundMode(foregroundMode: Boolean) {
    exoPlayer.setForegroundMode(foregroundMode)
  }

  override fun setHandleAudioBecomingNoisy(handleAudioBecomingNoisy: Boolean) {
    exoPlayer.setHandleAudioBecomingNoisy(handleAudioBecomingNoisy)
  }

  // ExoPlayer 2.19 dropped setHandleWakeLock(); the wake mode it set is kept.
  fun setHandleWakeLock(handleWakeLock: Boolean) {
    // true maps to C.WAKE_MODE_LOCAL, which holds only a CPU wake lock, and false maps to
    // C.WAKE_MODE_NONE. C.WAKE_MODE_NETWORK can only be set through setWakeMode.
    exoPlayer.setWakeMode(if (handleWakeLock) C.WAKE_MODE_LOCAL else C.WAKE_MODE_NONE)
  }

  override fun setMediaItem(mediaItem: MediaItem) {
    exoPlayer.setMediaItem(mediaItem)
  }

  override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
    exoPlayer.setMediaItem(mediaItem, startPositionMs)
  }

  override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) {
    exoPlayer.setMediaItem(mediaItem, resetPosition)
  }

  override fun setMediaItems(mediaItems: MutableList<MediaItem>) {
    exoPlayer.setMediaItems(mediaItems)
  }

  override fun setMediaItems(mediaItems: MutableList<MediaItem>, startWindowIndex: Int, startPositionMs: Long) {
    exoPlayer.setMediaItems(mediaItems, startWindowIndex, startPositionMs)
  }

  override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean) {
    exoPlayer.setMediaItems(mediaItems, resetPosition)
  }

  override fun setMediaSource(mediaSource: MediaSource) {
    exoPlayer.setMediaSource(mediaSource)
  }

  override fun setMediaSource(mediaSource: MediaSource, startPositionMs: Long) {
    exoPlayer.setMediaSource(mediaSource, startPositionMs)
  }

  override fun setMediaSource(mediaSource: MediaSource, resetPosition: Boolean) {
    exoPlayer.setMediaSource(mediaSource, resetPosition)
  }

  override fun setMediaSources(mediaSources: MutableList<MediaSource>) {
    exoPlayer.setMediaSources(mediaSources)
  }

  override fun setMediaSources(mediaSources: MutableList<MediaSource>, startWindowIndex: Int, startPositionMs: Long) {
    exoPlayer.setMediaSources(mediaSources, startWindowIndex, startPositionMs)
  }

  override fun setMediaSources(mediaSources: MutableList<MediaSource>, resetPosition: Boolean) {
    exoPlayer.setMediaSources(mediaSources, resetPosition)
  }

  override fun setPauseAtEndOfMediaItems(pauseAtEndOfMediaItems: Boolean) {
    exoPlayer.setPauseAtEndOfMediaItems(pauseAtEndOfMediaItems)
  }

  override fun setPlayWhenReady(playWhenReady: Boolean) {
    exoPlayer.setPlayWhenReady(playWhenReady)
  }

  override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
    exoPlayer.setPlaybackParameters(playbackParameters)
  }

  override fun setPlaybackSpeed(speed: Float) {
    exoPlayer.setPlaybackSpeed(speed)
  }

  override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) {
    exoPlayer.setPlaylistMetadata(mediaMetadata)
  }

  override fun setPreferredAudioDevice(audioDeviceInfo: AudioDeviceInfo?) {
    exoPlayer.setPreferredAudioDevice(audioDeviceInfo)
  }

  override fun setPriorityTaskManager(priorityTaskManager: PriorityTaskManager?) {
    exoPlayer.setPriorityTaskManager(priorityTaskManager)
  }

  override fun setRepeatMode(repeatMode: Int) {
    exoPlayer.setRepeatMode(repeatMode)
  }

  override fun setSeekParameters(seekParameters: SeekParameters?) {
    exoPlayer.setSeekParameters(seekParameters)
  }

  override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
    exoPlayer.setShuffleModeEnabled(shuffleModeEnabled)
  }

  override fun setShuffleOrder(shuffleOrder: ShuffleOrder) {
    exoPlayer.setShuffleOrder(shuffleOrder)
  }

  override fun setSkipSilenceEnabled(skipSilenceEnabled: Boolean) {
    exoPlayer.setSkipSilenceEnabled(skipSilenceEnabled)
  }

  override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) {
    exoPlayer.setTrackSelectionParameters(parameters)
  }

  override fun setVideoChangeFrameRateStrategy(videoChangeFrameRateStrategy: Int) {
    exoPlayer.setVideoChangeFrameRateStrategy(videoChangeFrameRateStrategy)
  }

  override fun setVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
    exoPlayer.setVideoFrameMetadataListener(listener)
  }

  override fun setVideoScalingMode(videoScalingMode: Int) {
    exoPlayer.setVideoScalingMode(videoScalingMode)
  }

  override fun setVideoSurface(surface: Surface?) {
    exoPlayer.setVideoSurface(surface)
  }

  override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
    exoPlayer.setVideoSurfaceHolder(surfaceHolder)
  }

  override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
    exoPlayer.setVideoSurfaceView(surfaceView)
  }

  override fun setVideoTextureView(textureView: TextureView?) {
    exoPlayer.setVideoTextureView(textureView)
  }

  override fun setVolume(volume: Float) {
    exoPlayer.setVolume(volume)
  }

  override fun setWakeMode(wakeMode: Int) {
    // Accepts any C.WAKE_MODE_* value, while setHandleWakeLock chooses between only two.
    exoPlayer.setWakeMode(wakeMode)
  }

  override fun stop() {
    // Stops without touching the playlist; stop(true) below also clears it.
    exoPlayer.stop()
  }

  // ExoPlayer 2.19 dropped stop(reset); a reset also clears the playlist, as it did.
  fun stop(reset: Boolean){
    // Always stops first. With reset false the playlist stays for a later prepare() or retry();
    // with true the stopped player is left with no items.
    exoPlayer.stop()
    if (reset) exoPlayer.clearMediaItems()
  }

  // Members ExoPlayer 2.19 added to Player; each passes straight to exoPlayer.
  override fun setDeviceVolume(volume: Int, flags: Int) {
    // flags are C.VOLUME_FLAG_* bits and are passed through unchanged, as in the flag overloads
    // that follow.
    exoPlayer.setDeviceVolume(volume, flags)
  }

  override fun increaseDeviceVolume(flags: Int) {
    exoPlayer.increaseDeviceVolume(flags)
  }

  override fun decreaseDeviceVolume(flags: Int) {
    exoPlayer.decreaseDeviceVolume(flags)
  }

  override fun setDeviceMuted(muted: Boolean, flags: Int) {
    exoPlayer.setDeviceMuted(muted, flags)
  }

  override fun setVideoEffects(videoEffects: List<Effect>) {
    exoPlayer.setVideoEffects(videoEffects)
  }

  override fun replaceMediaItem(index: Int, mediaItem: MediaItem) {
    exoPlayer.replaceMediaItem(index, mediaItem)
  }

  override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: List<MediaItem>) {
    exoPlayer.replaceMediaItems(fromIndex, toIndex, mediaItems)
  }
  // endregion
}
