/*
 * Extension that holds a user agent string, exposed as instance.
 */
package com.jalnovo.sdk.internal.plugin

import com.jalnovo.sdk.plugin.Extension

class UserAgentProvider(val instance: String) : Extension
