/*
 * Lists the playback error categories carried in QoeError's required errorName field. With Moshi's
 * built-in enum adapter, each constant travels as its declared name, so renaming a constant
 * changes the JSON value.
 */
package com.jalnovo.sdk.media.qoe

enum class QoePlaybackError {
    drmHdcp,
    drmDecryption,
    drmExpiredLicense,
    drmSecurityLevel,
    drmOther,
    networkFailure,
    serviceError,
    authorizationExpired,
    concurrency,
    pcon,
    blackout,
    notEntitled,
    contentNotAvailable,
    ageNotVerified,
    authenticationExpired,
    locationAcquisitionError,
    locationNotAllowed,
    loginRequired,
    mediaNotAllowed,
    parentalControlsRestricted,
    pinExpired,
    profileMissing,
    profilePinMissing,
    profilePersonalInfoMissing,
    requestBlocked,
    requestTemporarilyBlocked,
    temporarilyThrottled,
    temporarilyUnavailable,
    unexpectedError,
    upgradeRequired,
    adBeaconError,
    adServerError,
    unknown
}
