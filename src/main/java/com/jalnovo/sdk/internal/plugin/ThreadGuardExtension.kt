/*
 * Extension that holds a ThreadGuard, exposed as threadGuard.
 */
package com.jalnovo.sdk.internal.plugin

import com.jalnovo.sdk.internal.ktx.ThreadGuard
import com.jalnovo.sdk.plugin.Extension

class ThreadGuardExtension(val threadGuard: ThreadGuard) : Extension
