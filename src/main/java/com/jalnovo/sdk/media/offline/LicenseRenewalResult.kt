package com.jalnovo.sdk.media.offline

/** Why offline licences are removed. */
enum class LicenseRenewalResult { FatalErrorAll }
