/*
 * Implements MediaPlayerListener without overriding any of its members.
 */
package mlb.atbat.media.player.listener

class TracksListener: MediaPlayerListener {

}
