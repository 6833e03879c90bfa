package com.jalnovo.sdk.internal.configuration

/** Widevine security levels: level1 is hardware-backed, level3 software only. */
enum class WidevineSecurityLevel { level1, level2, level3 }
