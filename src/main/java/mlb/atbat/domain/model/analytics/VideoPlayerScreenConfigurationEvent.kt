package mlb.atbat.domain.model.analytics

/**
 * An [AnalyticsEvent] that describes a configuration change to any screen which holds a video player.
 * @param eventName the name of the event that is being recorded.
 * @param videoPlayerState the state that the player holding screen will be in (fullscreen, minimodal etc)
 */
internal class VideoPlayerScreenConfigurationEvent(
    override val analyticsContext: AnalyticsContext,
    private val eventName: String,
    private val videoPlayerState: String = ""
) : AnalyticsEvent() {

    override val orderedEventNames: List<String>
        get() = listOf(eventName)

    /**
     * The key is always sent, even when videoPlayerState is the default empty string.
     */
    override val eventData: Map<String, String>
        get() = mapOf(
            Pair(VIDEO_PLAYER_STATE, videoPlayerState)
        )

    companion object {
        // This holds the same string as VideoEvent.VIDEO_PLAYER_STATE but is a separate constant,
        // so editing one does not change the other.
        const val VIDEO_PLAYER_STATE = "video.playerState"
    }

}
