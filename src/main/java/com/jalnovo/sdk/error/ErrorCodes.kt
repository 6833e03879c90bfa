/*
 * Raw error code and description strings, kept apart from the camelCase case IDs in Errors. As
 * const val, each use is inlined as a literal at compile time, so changing a value needs a rebuild
 * of every module that reads it. The values mix dotted, hyphenated, underscored and camelCase
 * spellings. Any comparison against them is by exact string, so each must stay exactly as written.
 */
package com.jalnovo.sdk.error

// Exception error code definitions

const val INVALID_GRANT_CODE = "invalid_grant"
const val ACCESS_TOKEN_INVALID_CODE = "access-token.invalid"
const val INVALID_GRANT_EXPIRED_TOKEN_DESCRIPTION = "expired-token"
const val ACCESS_TOKEN_INVALID_EXPIRED_DESCRIPTION = "auth.expired"
const val INVALID_TOKEN_DESCRIPTION = "invalid-token"
const val ACCESS_TOKEN_INVALID_INVALIDATED_DESCRIPTION = "auth.invalidated"
const val DEVICE_GRANT_NOT_RETURNED = "device.grant.not.returned"
/**
 * Unlike the other entries, this one is a readable sentence rather than an identifier. By name it
 * pairs with DEVICE_GRANT_NOT_RETURNED above.
 */
const val DEVICE_GRANT_NOT_RETURNED_DESCRIPTION = "The service did not return a device grant"
const val CODE_MEDIA_PBS_GENERATION_FAILED = "media.pbs.generation.failed"
const val CODE_MEDIA_POST_REQUEST_MISCONFIGURED = "media.post.request.misconfigured"
const val CODE_MISSING_COMMON_HEADERS = "missing.common.headers"
const val CODE_DOWNLOAD_REORDER_IN_PROGRESS = "download.reorder.in.progress"
const val CODE_LICENSE_UNRETRIEVABLE = "license-unretrievable"
const val GRAPHQL_TOKEN_SERVICE_INVALID_REQUEST = "token.service.invalid.request"
const val GRAPHQL_TOKEN_SERVICE_BAD_REQUEST = "tokenServiceBadRequest"
const val GRAPHQL_TOKEN_SERVICE_UNKNOWN_FAILURE = "token.service.unknown.failure"
const val GRAPHQL_INVALID_GRANT_CODE = "token.service.invalid.grant"
const val CODE_PASSWORD_REQUIRED = "password.required"
const val CODE_SUBSCRIPTION_NOT_FOUND = "subscription.not.found"
const val CODE_UNEXPECTED_URN = "unexpected.urn"
const val CODE_WEBSOCKET_NOT_IDLE = "websocket.not.idle"

const val IP_EDGE_BLOCKED_CODE = "forbidden"
const val WAF_BLOCKED_CODE = "request.blocked"
const val PREFLIGHT_NOT_CONFIGURED_CODE = "preflight.not.configured"
const val CONFIGURATION_NOT_FOUND_CODE = "configuration.not.found"
const val ERROR_AUTHORIZATION_REQUIRED = "sdk.authorization.required"
// Generated client error code
const val CODE_UNSUPPORTED_FEATURE = "client.unsupported-feature"
