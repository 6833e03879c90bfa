/*
 * Looks up a drawable resource ID by name, and tests a string against several prefixes or
 * substrings.
 */
package com.dalrira.milb.utility

import android.content.Context

/**
 * getIdentifier returns 0 when no drawable has that name.
 */
fun Context.getDrawableIdentifierFromString(imageName: String): Int {
    return resources.getIdentifier(imageName, "drawable", packageName)
}

fun String.startsWithAny(vararg prefixes: String) =
    prefixes.any(this::startsWith)

fun String.containsAny(parts: List<String>) =
    parts.any(this::contains)
