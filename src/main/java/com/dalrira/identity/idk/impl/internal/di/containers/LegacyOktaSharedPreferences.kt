/*
 * Wraps a SharedPreferences instance in its own type, adding no behavior.
 */
package com.dalrira.identity.idk.impl.internal.di.containers

import android.content.SharedPreferences

internal class LegacyOktaSharedPreferences(val sharedPreferences: SharedPreferences)
