package com.jalnovo.sdk.logging

/** The app's analytics, whose ids correlate dust events with the app's own analytics. */
interface AnalyticsProvider {
    val name: String

    /** The version of the app's analytics dictionary, sent with QoE error events. */
    val dictionaryVersion: String?
}
