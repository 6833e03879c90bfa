/*
 * Defines schema locations and URN event type identifiers for socket envelopes, grouped by
 * feature: SDK events, flow control, authentication, pairing, reconnect and token refresh,
 * receipt, off-device login, custom app events, experimentation exposure, age verification and
 * session authentication. Each *_SCHEMA constant names the document that describes a payload. Each
 * TYPE_ constant is a URN of the kind SocketApi.onMessageReceived takes as its urn. A group may
 * hold several types that sit next to a single schema, or types with no schema at all.
 */
@file:JvmName("SocketEventKt")

package com.jalnovo.sdk.sockets

const val DUST_SCHEMA: String = "https://git.vendor.example/schema-registry/schema-registry-sdk/blob/series/0.X.X/yaml/dss/event/sdk/client/api/event.oas2.yaml"
/**
 * The generic SDK event type lives under the client api namespace, not under edge:sdk like most
 * types below.
 */
const val TYPE_DUST_EVENT: String = "urn:dss:event:sdk:api:event"

/**
 * A flow control request is sent under one type, and a failed request comes back under a separate
 * error type.
 */
const val SCHEMA_FLOW_CONTROL = "https://git.vendor.example/schema-registry/schema-registry/blob/master/dss/event/edge/1.0.0/sdk/flow-control-request.oas2.yaml"
const val TYPE_FLOW_CONTROL_REQUEST = "urn:dss:event:edge:sdk:flowControlRequest"
const val TYPE_FLOW_CONTROL_ERROR = "urn:dss:event:edge:sdk:flowControlErrorResponse"

/**
 * Authentication uses one type for the request and two transport-level types for the reply, one
 * for a failure and one for a success. Only the failure has its own schema.
 */
const val SCHEMA_AUTH = "https://git.vendor.example/schema-registry/schema-registry/blob/master/dss/event/edge/1.0.0/sdk/transport/authenticate.oas2.yaml"
const val TYPE_REQUEST_AUTH = "urn:dss:event:edge:sdk:authentication"
const val ERROR_AUTH_SCHEMA = "https://git.vendor.example/schema-registry/schema-registry/blob/v1.0.0/dss/event/edge/1.0.0/sdk/transport/unauthenticated.oas2.yaml"
const val TYPE_ERROR_AUTH = "urn:dss:transport:edge:event:unauthenticated"
const val TYPE_SUCCESS_AUTH = "urn:dss:transport:edge:event:authenticated"


/**
 * The schema is named for the client challenge, while the types cover both directions: the
 * server's challenge and the client's answer.
 */
const val PAIRING_CHALLENGE_CLIENT_SCHEMA = "https://git.vendor.example/schema-registry/schema-registry/blob/master/dss/event/edge/1.0.0/sdk/pairing-client-challenge.oas2.yaml"
const val TYPE_PAIRING_CHALLENGE = "urn:dss:event:edge:sdk:pairingServerChallenge"
const val TYPE_PAIRING_CLIENT_CHALLENGE = "urn:dss:event:edge:sdk:pairingClientChallenge"


/**
 * Reconnect, token refresh and DRM license release types are declared together after this schema.
 */
const val SERVER_RECONNECT_SCHEMA = "https://git.vendor.example/schema-registry/schema-registry/blob/v1.0.0/dss/event/edge/1.0.0/sdk/token-refresh.oas2.yaml"
const val TYPE_SERVER_RECONNECT = "urn:dss:event:edge:sdk:reconnect"
const val TYPE_SERVER_TOKENREFRESH = "urn:dss:event:edge:sdk:token:refresh"
const val TYPE_DRM_RELEASE = "urn:dss:event:edge:sdk:drm:license:release:all"

const val RECEIVED_SCHEMA = "https://git.vendor.example/schema-registry/schema-registry/blob/v1.0.0/dss/event/edge/1.0.0/sdk/transport/received.oas2.yaml"
/**
 * Receipt of an event is reported under a transport namespace, like the authentication results
 * above.
 */
const val TYPE_EVENT_RECEIVED = "urn:dss:transport:edge:event:received"


/**
 * Off-device login refresh has its own namespace, separate from the edge:sdk token refresh type.
 */
const val TYPE_OFF_DEVICE_TOKEN_REFRESH = "urn:dss:event:offDeviceLogin:refresh"
const val OFF_DEVICE_TOKEN_REFRESH_SCHEMA = "https://git.vendor.example/schema-registry/schema-registry/blob/master/dss/event/off-device-login/1.0.0/refresh.oas2.yaml"

const val CUST_SCHEMA = "https://git.vendor.example/schema-registry/schema-registry-sdk/blob/series/1.X.X/yaml/dss/event/client/custom/event.oas2.yaml"
/**
 * Custom app events use the fed:app namespace.
 */
const val TYPE_CUST_EVENT = "urn:dss:event:fed:app:event"

/**
 * A schema distinct from SERVER_RECONNECT_SCHEMA above; no TYPE_ constant is declared beside it.
 */
const val RECONNECT_SCHEMA = "https://git.vendor.example/schema-registry/schema-registry/blob/v1.0.0/dss/event/edge/1.0.0/sdk/reconnect.oas2.yaml"

const val WEAPON_X_SCHEMA = "https://git.vendor.example/schema-registry/schema-registry/blob/master/dss/event/experimentation/weaponx/2.0.0/weaponx-exposure.oas2.yaml"

/**
 * Redeem and request each have a completed and an errored type, giving four types and no schema.
 */
const val TYPE_AGE_VERIFICATION_REDEEM_COMPLETED = "urn:dss:event:age-verification:redeem:completed"
const val TYPE_AGE_VERIFICATION_REDEEM_ERRORED = "urn:dss:event:age-verification:redeem:errored"
const val TYPE_AGE_VERIFICATION_REQUESTED_COMPLETED ="urn:dss:event:age-verification:request:completed"
const val TYPE_AGE_VERIFICATION_REQUESTED_ERRORED = "urn:dss:event:age-verification:request:errored"

const val SESSION_AUTHENTICATION_SCHEMA = "https://git.vendor.example/schema-registry/schema-registry/blob/master/dss/event/edge/1.0.0/sdk/session-authentication.oas2.yaml"
const val TYPE_SESSION_AUTHENTICATION = "urn:dss:event:edge:sdk:sessionAuthentication"
