/*
 * Age verification flow kinds; name() returns exactly "redeem" or "request".
 */
package com.jalnovo.sdk.session

enum class AgeVerificationFlowType {
    redeem,
    request
}
