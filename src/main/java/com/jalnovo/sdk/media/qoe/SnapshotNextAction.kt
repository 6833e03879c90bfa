/*
 * Three possible next actions for a snapshot: fail, next or retry.
 */
package com.jalnovo.sdk.media.qoe

enum class SnapshotNextAction {
    fail,
    next,
    retry
}
