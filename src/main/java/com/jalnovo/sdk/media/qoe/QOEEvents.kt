/*
 * Holds the QoE category, the event URNs and their data-version strings, each URN paired with a
 * version constant, and maps an event object to its URN through getUrn.
 */
package com.jalnovo.sdk.media.qoe

/**
 * QOE Events
 */
class QOEEvents {
    companion object {

        const val CATEGORY_QOE: String = "urn:bamtech:dust:bamsdk:event:qoe"

        const val QOE_ERROR: String = "urn:dss:event:qoe:client:error:v1"

        const val ERROR_EVENT_DATA_VERSION: String = "1.3.0"

        const val PLAYBACK_EVENT: String = "urn:dss:event:client:playback:event:v1"

        const val PLAYBACK_EVENT_DATA_VERSION: String = "1.4.0"

        const val PLAYBACK_STARTUP: String = "urn:dss:event:client:playback:startup:v1"

        const val PLAYBACK_STARTUP_EVENT_DATA_VERSION: String = "1.4.0"

        const val PLAYBACK_HEARTBEAT: String = "urn:dss:event:client:playback:heartbeat:v1"

        const val PLAYBACK_HEARTBEAT_EVENT_DATA_VERSION: String = "1.5.0"

        const val PLAYBACK_SNAPSHOT_EVENT = "urn:dss:event:client:playback:snapshot:v1"

        const val PLAYBACK_SNAPSHOT_EVENT_DATA_VERSION: String = "1.0.0"

        const val PLAYBACK_AD_EVENT = "urn:dss:event:client:playback:ad:v1"

        const val PLAYBACK_AD_EVENT_DATA_VERSION: String = "1.0.0"

        /**
         * Gets the URN for the provided event
         * @param event the event object
         * @return the URN
         */
        fun getUrn(event: QoEEventData): String {
            // Branches are tried in order and the first matching type wins; an event of none of
            // these types gets an empty string rather than an exception. Unlike
            // createParameterizedType in QOEEventUpdater, PlaybackSnapshotEventData is covered
            // here.
            return when (event) {
                is PlaybackEventData -> PLAYBACK_EVENT
                is PlaybackStartupEventData -> PLAYBACK_STARTUP
                is PlaybackHeartbeatEventData -> PLAYBACK_HEARTBEAT
                is ErrorEventData -> QOE_ERROR
                is PlaybackSnapshotEventData -> PLAYBACK_SNAPSHOT_EVENT
                is PlaybackAdEventData -> PLAYBACK_AD_EVENT
                else -> ""
            }
        }
    }
}
