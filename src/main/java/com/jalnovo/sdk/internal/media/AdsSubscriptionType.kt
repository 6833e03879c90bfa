package com.jalnovo.sdk.internal.media

/** Whether an account's subscription requires ads. */
enum class AdsSubscriptionType { NO_ADS_REQUIRED, ADS_REQUIRED }
