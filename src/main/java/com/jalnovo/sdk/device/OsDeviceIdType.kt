/*
 * Kinds of OS device ID, each read and written as its @Json name, so AndroidDrmId appears as
 * "android.drm.id".
 */
package com.jalnovo.sdk.device

import com.squareup.moshi.Json

@Suppress("EnumEntryName")
public enum class OsDeviceIdType {
  @Json(name = "amazon.advertising.id") AmazonAdvertisingId,
  @Json(name = "android.advertising.id") AndroidAdvertisingId,
  @Json(name = "android.drm.id") AndroidDrmId,
  @Json(name = "android.vendor.id") AndroidVendorId,
  @Json(name = "unknown") Unknown
}
