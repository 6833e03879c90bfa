/*
 * Outcome of a playhead lookup: found, absent, or unavailable.
 */
package com.jalnovo.sdk.media

enum class MediaPlayheadStatus {
	PlayheadFound,
	NoPlayhead,
	Unavailable
}
