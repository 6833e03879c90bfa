package com.jalnovo.sdk.media.qoe

/**
 * An object responsible for checking conditions needed to decide
 * whether to pass on ad insertion type or presentation type information with
 * QoE data.
 *
 * */
internal object QoEConditions {

    /**
     * Conditional expression used for determining whether ad data
     * should be passed on for error events.
     */
    fun errorAdDataCondition(
        applicationContext: ApplicationContext,
        adInsertionType: AdInsertionType
    ) = (applicationContext == ApplicationContext.ad)
            && (adInsertionType in listOf(AdInsertionType.sgai, AdInsertionType.ssai))

    /**
     * Conditional expression used for determining whether ad data
     * should be passed on for playback events.
     */
    fun playbackAdDataCondition(
        presentationType: PresentationType?,
        adInsertionType: AdInsertionType?
    ): Boolean =
        playbackAndHeartbeatAdDataCondition(presentationType, adInsertionType);

    /**
     * Conditional expression used for determining whether ad data
     * should be passed on for heartbeat events.
     */
    fun heartbeatAdDataCondition(
        presentationType: PresentationType?,
        adInsertionType: AdInsertionType?
    ): Boolean =
        playbackAndHeartbeatAdDataCondition(presentationType, adInsertionType);

    /**
     * Playback and heartbeat events share this rule. Ad data goes only with ad presentation and
     * sgai or ssai insertion; other insertion types never carry it. Error events instead check the
     * application context.
     */
    private fun playbackAndHeartbeatAdDataCondition(
        presentationType: PresentationType?,
        adInsertionType: AdInsertionType?
    ) = (presentationType == PresentationType.ad) && (adInsertionType in listOf(AdInsertionType.sgai, AdInsertionType.ssai))
}
