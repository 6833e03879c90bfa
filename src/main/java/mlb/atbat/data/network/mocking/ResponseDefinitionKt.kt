/*
 * Default status code for stubbed responses, the HTTP success code 200.
 */
@file:JvmName("ResponseDefinitionKt")

package mlb.atbat.data.network.mocking

internal const val HTTP_OK = 200
