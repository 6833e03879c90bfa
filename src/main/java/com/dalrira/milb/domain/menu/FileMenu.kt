/*
 * Holds one menu entry as an immutable value that kotlinx.serialization can encode and decode: its
 * name, image, optional link and view settings, store links, and per-device and per-platform
 * flags.
 */
package com.dalrira.milb.domain.menu

import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent from the input and come out null, while id, name,
 * imageURL and every non-null Boolean must be present, or decoding throws a missing-field error.
 */
@Serializable
data class FileMenu(
    val id: String,
    val type: String? = null,
    val phone: Boolean,
    val tablet: Boolean,
    val lite: Boolean,
    val paid: Boolean,
    val name: String,
    val imageURL: String,
    val url: String? = null,
    val viewType: String? = null,
    val webView: String? = null,
    val appVersion: String? = null,
    val osVersion: String? = null,
    val entitlement: String? = null,
    val canonicalid: String? = null,
    val ios: Boolean,
    val android: Boolean,
    val amazon: Boolean,
    val scaleToFit: Boolean? = null,
    val packageiOS: String? = null,
    val packageAndroid: String? = null,
    val storeURLiOS: String? = null,
    val storeURLAndroid: String? = null,
    val storeURLAmazon: String? = null,
    val openUrlInExternalBrowser: Boolean,
    val intent: String? = null,
    val downloadText: String? = null,
)
