/*
 * Case ID strings grouped by area, plus the Errors annotation that lists which of them a public
 * call may fail with. Because they are const val, they can be passed as Errors arguments, which
 * must be compile-time constants. Each use is inlined as a literal, so editing a value needs a
 * rebuild of every caller. The annotation has SOURCE retention, so these lists exist only in
 * source and cannot be read at runtime. Only the string values take part in any comparison.
 */
package com.jalnovo.sdk.error

// Error case descriptions

// Generic errors
const val REJECTED = "rejected"
const val RESOURCE_DB_UNKNOWN_ERROR = "resourceDBUnknownError"
const val MEDIA_UNAVAILABLE = "mediaUnavailable"
const val DOWNLOAD_LIMIT_REACHED = "downloadLimitReached"
const val RESOURCE_TIMEOUT = "resourceTimedOut"
const val TEMPORARILY_UNAVAILABLE = "temporarilyUnavailable"
const val PRODUCT_BLOCKED = "productBlocked"
const val BLACKOUT = "blackout"
const val NETWORK_CONNECTION_ERROR = "networkConnectionError"
const val UNEXPECTED_ERROR = "unexpectedError"
const val KEY_NOT_FOUND_EXCEPTION = "keyNotFound"
/**
 * Several cases have a raw-code twin in ErrorCodes. For example, this one holds
 * mediaPbsGenerationFailed while CODE_MEDIA_PBS_GENERATION_FAILED holds
 * media.pbs.generation.failed. The two never compare equal, so a code lookup and a case lookup
 * cannot share values.
 */
const val MEDIA_PBS_GENERATION_FAILED = "mediaPbsGenerationFailed"
const val MEDIA_POST_REQUEST_MISCONFIGURED = "mediaPostRequestMisconfigured"
const val RETRY_FAILED = "retryFailed"
const val INVALID_REQUEST = "invalidRequest"
const val PARTNER_NOT_SUPPORTED = "partnerNotSupported"
/**
 * RATE_LIMITED (rateLimited) and REQUEST_THROTTLED (temporarilyThrottled) are separate case IDs. A
 * check for one value does not match the other.
 */
const val RATE_LIMITED = "rateLimited"
/**
 * Pairs by name with WAF_BLOCKED_CODE, which holds request.blocked. Only the spelling style
 * differs, but string equality treats the two as different.
 */
const val REQUEST_BLOCKED = "requestBlocked"
const val PREFLIGHT_NOT_CONFIGURED = "preflightNotConfigured"

// Case descriptions
const val NOT_ENTITLED = "notEntitled"
const val AGE_NOT_VERIFIED = "ageNotVerified"
const val AGE_NOT_VERIFIED_KR = "ageNotVerifiedKr"
const val ACCOUNT_RESOLUTION_ERROR = "accountResolutionError"
const val ACCOUNT_VERIFICATION_REQUIRED = "accountVerificationRequired"
const val ACCOUNT_ARCHIVED = "accountArchived"
const val LOCATION_NOT_ALLOWED = "locationNotAllowed"
const val LOCATION_ACQUISITION_ERROR = "locationAcquisitionError"
const val AUTHENTICATION_EXPIRED = "authenticationExpired"
const val AUTHENTICATION_BLOCKED = "authenticationBlocked"
/**
 * The value here is authenticationRequired, not authorizationRequired. Other names and values also
 * diverge: REQUEST_THROTTLED holds temporarilyThrottled, and INVALID_ARM_CLAIM holds
 * invalidAmrClaim. To find where a case is used, search by the string value.
 */
const val AUTHORIZATION_REQUIRED = "authenticationRequired"
const val AUTHORIZATION_EXPIRED = "authorizationExpired"
const val AUTHORIZATION_INVALIDATED = "authorizationInvalidated"
const val ACCOUNT_PROFILE_SWITCH_FAILED = "accountProfileSwitchFailed"
const val BUNDLE_FORBIDDEN = "bundleForbidden"
const val CONFIGURATION_NOT_FOUND = "configurationNotFound"
const val DOWNGRADE = "downgrade"
const val UPGRADE_REQUIRED = "upgradeRequired"
const val REQUEST_THROTTLED = "temporarilyThrottled"
const val SUBSCRIPTION_NOT_FOUND = "subscriptionNotFound"
const val INVALID_PAYMENT_INFORMATION = "invalidPaymentInformation"
const val REQUEST_TEMPORARILY_BLOCKED = "requestTemporarilyBlocked"
const val INVALID_ORDER = "invalidOrder"
const val INVALID_DATA = "invalidData"
const val FRAUD_DETECTION_VIOLATION = "fraudDetectionViolation"
const val ACCOUNT_CREATE_FAILED = "accountCreateFailed"
const val ACCOUNT_PROFILE_CREATE_FAILED = "accountProfileCreateFailed"
const val PROFILE_CREATE_FAILED = "profileCreateFailed"
const val MAXIMUM_PROFILES_REACHED = "maximumProfilesReached"
const val LOGIN_REQUIRED = "loginRequired"
const val INVALID_TOKEN = "invalidToken"
const val MEDIA_EXPERIENCE_CONTEXT_BODY_INVALID =
    "mediaExperienceContextBodyInvalid"
/**
 * Holds tokenInvalid, which is a different string from INVALID_TOKEN (invalidToken) three lines
 * up. Choosing the wrong one of these two constants matches a different case without any error.
 */
const val RESET_TOKEN_INVALID = "tokenInvalid"
const val RESET_TOKEN_ALREADY_USED = "resetTokenAlreadyUsed"
const val PASSWORD_REQUIRED = "passwordRequired"
const val PASSWORD_RESET_REQUIRED = "identityPasswordResetRequired"
const val ACCOUNT_LOGIN_FAILED = "accountLoginFailed"
const val ACCOUNT_BLOCKED = "accountBlocked"
const val ACTIVATION_FAILED = "activationFailed"
const val ACTIVATION_BAD_REQUEST = "activationBadRequest"
const val ACTIVATION_FORBIDDEN = "activationForbidden"
const val INVALID_CAMPAIGN = "invalidCampaign"
const val ACTIVATION_TOKEN_EXPIRED = "activationTokenExpired"
const val ORDER_PAYMENT_DECLINED = "orderPaymentDeclined"
const val ORDER_PRODUCT_BLOCKED = "orderProductBlocked"
const val ORDER_QUERY_TIMEOUT = "orderQueryTimeout"
const val INVALID_VOUCHER = "invalidVoucher"
const val ORDER_FRAUD = "orderFraud"
const val CARD_UPDATE_REJECTED = "cardUpdateRejected"
const val INVALID_PASSCODE = "invalidPasscode"
const val INVALID_PRE_AUTH_TOKEN = "invalidPreAuthToken"
const val INVALID_PASSWORD = "invalidPassword"
const val INVALID_SECURITY_CODE = "invalidSecurityCode"
const val INVALID_ARM_CLAIM = "invalidAmrClaim"
const val ACCOUNT_NOT_FOUND = "accountNotFound"
const val INVALID_CREDENTIALS = "invalidCredentials"
const val IDENTITY_ALREADY_EXISTS = "identityAlreadyExists"
const val ACCOUNT_ID_MISSING = "accountIdMissing"
const val ACTION_GRANT_REJECTED = "actionGrantRejected"
const val INVALID_AUTHENTICATION_URL = "invalidAuthenticationUrl"
const val PAYMENT_METHOD_CONSENT_REQUIRED = "paymentMethodConsentRequired"
const val OFF_DEVICE_GRANT_INVALID = "offDeviceGrantInvalid"
const val OFF_DEVICE_MISSING_REDEMPTION_FLOW = "offDeviceMissingRedemptionFlow"
const val OFF_DEVICE_ACTION_GRANT_INVALID = "offDeviceActionGrantInvalid"
const val OFF_DEVICE_MISSING_ACTION_GRANT = "offDeviceMissingActionGrant"
const val PAYMENT_METHOD_NOT_FOUND = "paymentMethodNotFound"
const val CLIENT_ID_NOT_FOUND = "clientIdNotFound"
const val STREAM_CONCURRENCY_VIOLATION = "streamConcurrencyViolation"
const val INVALID_REDEMPTION_CODE = "invalidRedemptionCode"
const val ACCOUNT_SECURITY_FLAGGED = "accountSecurityFlagged"
const val PROFILE_RETRIEVAL_ERROR = "profileRetrievalError"
const val DEVICE_ERROR_DEVICE_ID_INVALID = "deviceIdInvalid"
const val UNPRICEABLE_ORDER = "unpriceableOrderError"
const val ATTRIBUTE_VALIDATION = "attributeValidation"
const val IDENTITY_ALREADY_USED = "identityAlreadyUsed"
const val ATTRIBUTE_UPDATE_FAILED = "attributeUpdateFailed"
const val INVALID_EMAIL = "invalidEmail"
const val HULU_SERVICE_ERROR = "huluServiceError"
const val INVALID_PAYMENT_METHOD = "invalidPaymentMethod"
const val INVALID_ORDER_ID = "invalidOrderId"
/**
 * LICENSE_UNRETRIEVABLE and DOWNLOAD_REORDER_IN_PROGRESS have raw-code twins in ErrorCodes. The
 * license code uses hyphens (license-unretrievable), while the reorder code uses dots, so each
 * twin has to be copied exactly.
 */
const val LICENSE_UNRETRIEVABLE = "licenseUnretrievable"
const val DOWNLOAD_REORDER_IN_PROGRESS = "downloadReorderInProgress"
const val IDENTITY_NOT_FOUND = "identityNotFound"
const val FLOW_CONTROL_EVENT_INVALID = "flowControlEventInvalid"
const val FLOW_CONTROL_POLICY_CONFLICT = "flowControlPolicyConflict"
const val FLOW_CONTROL_POLICY_INVALID = "flowControlPolicyInvalid"
// General String constants
const val ORDER_STANDALONE_EXCEEDS_BUNDLE = "orderStandaloneExceedsBundle"
const val ORDER_TIMEOUT = "orderTimeout"
const val ORDER_COUNTRY_INVALID = "orderCountryInvalid"
const val KIDS_MODE_ENABLED = "kidsModeEnabled"

/**
 * LICENSE_DOWNLOAD_LIMIT_REACHED is separate from the generic DOWNLOAD_LIMIT_REACHED
 * (downloadLimitReached). Handling one does not cover the other.
 */
const val LICENSE_PLATE_NOT_FOUND = "licensePlateNotFound"
const val LICENSE_DOWNLOAD_LIMIT_REACHED = "licenseDownloadLimitReached"
const val OFFLINE_LICENSE_EXPIRED = "offlineLicenseExpired"

// For user profile related errors
const val USER_PROFILE_PIN_MISSING = "profilePinMissing"
/**
 * The PIN values drop the user prefix (profilePinMissing, profilePinInvalid), while
 * USER_PROFILE_DELETE_FAILED keeps it. Match on the literal values.
 */
const val USER_PROFILE_PIN_INVALID = "profilePinInvalid"
const val USER_PROFILE_DELETE_FAILED = "userProfileDeleteFailed"
const val USER_PROFILE_NOT_FOUND = "userProfileNotFound"
const val USER_PROFILE_PIN_NOT_ELIGIBLE = "profilePinNotEligible"
const val USER_PROFILE_PIN_UPDATE_FAILED = "profilePinUpdateFailed"
const val USER_PROFILE_UPDATE_FAILED = "userProfileUpdateFailed"

const val DOCUMENTS_RETRIEVAL_FAILED = "documentsRetrievalFailed"
const val ACCOUNTS_BY_EMAIL_READ_FAILED = "accountsByEmailReadFailed"
const val LINK_SUBSCRIPTION_PARTIAL_ERROR = "linkSubscriptionPartialError"
const val MARKETING_PREFERENCES_UPDATE_FAILED = "marketingPreferenceUpdateFailed"
const val PROFILE_PERSONAL_INFO_MISSING = "profilePersonalInfoMissing"
const val PROFILE_CREATION_PROTECTED = "profileCreationProtected"
const val ACCOUNT_PROFILE_UPDATE_PROTECTED = "accountProfileUpdateProtected"
const val PROFILE_PIN_RETRIEVAL_FAILED = "profilePinRetrievalFailed"
const val PROFILE_PIN_EXPIRED = "pinExpired"
const val PROFILE_PIN_DELETE_FAILED = "profilePinDeleteFailed"
/**
 * Holds the same string as USER_PROFILE_NOT_FOUND, userProfileNotFound, so the two names are
 * interchangeable in any comparison. In a when with a branch for each, the second branch can never
 * be reached.
 */
const val PROFILE_MISSING = "userProfileNotFound"
const val ACCOUNT_NOT_ELIGIBLE_AD_TIER = "accountNotEligibleAdTier"

// Self Delete errors
const val SELF_DELETE_REQUEST_DUPLICATE = "selfRequestDuplicate"
/**
 * The self-delete values share a self prefix. SELF_DELETE_REQUEST_DUPLICATE holds
 * selfRequestDuplicate, without the word delete.
 */
const val SELF_DELETE_ACCOUNT_NOT_FOUND = "selfAccountNotFound"
const val SELF_DELETE_ACCOUNT_HAS_ACTIVE_D2C_SUBSCRIPTION = "selfAccountHasActiveD2cSubscription"
const val SELF_DELETE_ACCOUNT_NOT_ACTIVE = "selfAccountNotActive"

// missing common headers
const val REQUEST_MISSING_COMMON_HEADERS = "missingCommonHeaders"
// Device service error
const val DEVICE_FAILURE_PROFILE_WS_CALL = "deviceFailureProfileWsCall"
/**
 * Both device-failure values start with deviceFailureProfile, so a prefix check matches both.
 * Compare whole strings to tell them apart.
 */
const val DEVICE_FAILURE_PROFILE_CREATION = "deviceFailureProfileCreation"

// used when no thumbnails are available for the content
const val THUMBNAILS_NOT_AVAILABLE = "thumbnailsNotAvailable"

// Websocket being in idle state where it should be open exception
const val WEBSOCKET_NOT_IDLE = "websocketNotIdle"

// used when a parental control pin is required to access the requested resource
const val PARENTAL_CONTROLS_RESTRICTED = "parentalControlsRestricted"

/** Documents the error cases a public call may fail with. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class Errors(val errors: Array<String>)
