/*
 * Exception carrying the OkHttp Response it was built with, and no message.
 */
package com.jalnovo.sdk.internal.graphql

import okhttp3.Response

internal data class ApolloRequestException(val okResponse: Response): Exception()
