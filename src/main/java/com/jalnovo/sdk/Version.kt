/*
 * Fixed version strings for the SDK, specification, configuration, QoE schema and events.
 */
package com.jalnovo.sdk

object Version {
    const val NAME = "9.0.2-mlb1"
    const val SPECIFICATION = "v5.0"
    const val CONFIGURATION = "v9.0.0"
    const val QOE_SCHEMA_VERSION = "1.0.0"
    const val EVENTS_AT_EDGE_VERSION = "1"
}
