/*
 * Four limit-ad-tracking outcomes: YES, NO, NOT_SUPPORTED or ERROR.
 */
package com.jalnovo.sdk.advertising

enum class LimitAdTrackingEnabled {
    YES,
    NO,
    NOT_SUPPORTED,
    ERROR
}
