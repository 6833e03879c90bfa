/*
 * Declares an ExoPlayer AnalyticsListener that overrides none of its callbacks.
 */
package mlb.atbat.media.player

import com.google.android.exoplayer2.analytics.AnalyticsListener

class ExoAnalyticsListener : AnalyticsListener{

}
