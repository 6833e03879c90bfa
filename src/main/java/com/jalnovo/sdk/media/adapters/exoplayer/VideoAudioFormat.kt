package com.jalnovo.sdk.media.adapters.exoplayer

import com.google.android.exoplayer2.Format

/** The video and audio formats a player is playing; either is null when it has none. */
data class VideoAudioFormat(val videoFormat: Format?, val audioFormat: Format?)
