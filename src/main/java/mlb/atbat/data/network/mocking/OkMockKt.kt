/*
 * Shorthand for building stubs. The method helpers can also set a URL path, equalTo and matching
 * create case-insensitive and regex value patterns, and aResponse starts a response definition.
 */
@file:JvmName("OkMockKt")

package mlb.atbat.data.network.mocking

internal fun get() = StubMapping.Builder().requestMethod(RequestMethod.GET)

internal fun get(urlPath: String) = get().urlPath(urlPath)

internal fun post() = StubMapping.Builder().requestMethod(RequestMethod.POST)

internal fun post(urlPath: String) = post().urlPath(urlPath)

/**
 * ANY accepts every HTTP method.
 */
internal fun any() = StubMapping.Builder().requestMethod(RequestMethod.ANY)

internal fun any(urlPath: String) = any().urlPath(urlPath)

internal fun equalTo(expectedValue: String): StringValuePattern = EqualToPattern(expectedValue)

internal fun matching(regex: String): StringValuePattern = RegexPattern(regex)

internal fun aResponse() = ResponseDefinition.Builder()
