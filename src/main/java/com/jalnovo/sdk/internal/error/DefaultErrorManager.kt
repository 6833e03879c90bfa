/*
 * Turns service exceptions into named error cases by testing each exception against an ordered
 * list of case matchers and reporting the names of the ones that match. The list has two parts:
 * error cases read from the configuration, which always come first, and the fixed built-in table
 * in this class. Configuration cases are either fetched blocking for a given transaction or taken
 * from an in-memory cache that a pushed stream of updates refreshes, and the init block subscribes
 * to that stream so the cache follows each update. Cache reads and writes are synchronized on the
 * instance, and errors from the shared dispatcher can be watched raw or as matched case names.
 */
package com.jalnovo.sdk.internal.error

import android.os.NetworkOnMainThreadException
import com.jalvivik.core.logging.LogLevel
import com.jalnovo.sdk.error.ErrorDispatcher
import com.jalnovo.sdk.error.ErrorManager
import com.jalnovo.sdk.error.ServiceExceptionCaseMatch
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceError
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.NetworkException
import com.jalnovo.sdk.service.ServerErrorException
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.service.ServiceRequestException
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Provider

/**
 * Implements ErrorManager; built by injection with the configuration source, a provider used to
 * get a transaction for logging, and the subject that pushes new configuration error cases.
 */
@SuppressWarnings("LargeClass")
internal class DefaultErrorManager @Inject constructor(
    private val configurationProvider: ConfigurationProvider,
    private val transactionProvider: Provider<ServiceTransaction>,
    exceptionsUpdateNotifier: PublishSubject<List<ServiceExceptionCaseMatch>>
) : ErrorManager {
    /**
     * Shared matchers and errors kept in the companion so code outside this class can use the same
     * instances.
     */
    companion object {
        /**
         * Two-argument ServiceError; it is used both in the renewal match below and in the
         * built-in authenticationExpired case.
         */
        val invalidGrantExpiredToken = ServiceError("invalid_grant", "expired-token")
        val invalidGrantExpiredTokenGraphQl = ServiceError("token.service.invalid.grant")
        /**
         * Holds only the two-argument expired-token error, so it matches a narrower set of
         * exceptions than the built-in authenticationExpired case, which also lists two other
         * errors.
         */
        val grantSessionRenewalCaseMatch = sequenceOf(
            ServiceExceptionCaseMatch(
                "authenticationExpired",
                listOf(invalidGrantExpiredToken)
            )
        )

        /**
         * Part of the built-in authenticationExpired case together with the two expired-token
         * errors above.
         */
        val graphQlGrantInvalidError = ServiceError("invalid_grant", "invalid-token")
        /**
         * This error and the next are grouped under the built-in tokenServiceBadRequest case.
         */
        val graphQlTokenServiceUnknownFailure = ServiceError("token.service.unknown.failure")
        val graphQlTokenServiceInvalidRequest = ServiceError("token.service.invalid.request")
    }

    /**
     * Last list of configuration error cases pushed through the update subject; it starts empty,
     * so until the first push the cached methods match against built-in cases only. It is only
     * changed inside refreshCache and only read after copying under the same lock.
     */
    private val configErrorCasesCache = mutableListOf<ServiceExceptionCaseMatch>()

    /**
     * doOnNext runs only while something is subscribed, which is why init subscribes to this
     * stream; each pushed list replaces the cache before it reaches any other subscriber.
     */
    internal val errorCaseObservable = exceptionsUpdateNotifier
        .doOnNext(this::refreshCache)
    /**
     * Declared before the cases table because property initializers run in order and the table
     * holds this instance; placed after it, the table would hold null. mapToName also compares
     * against its name to swap in the error description.
     */
    private val unsupportedFeatureCaseMatch = ServiceExceptionCaseMatch(
        "unsupportedFeature",
        "client.unsupported-feature"
    )
    // order is important

    private val cases: Sequence<ServiceExceptionCaseMatch> = sequenceOf(
        ServiceExceptionCaseMatch("upgradeRequired", "platform.client.upgrade.required"),
        ServiceExceptionCaseMatch("websocketNotIdle", "websocket.not.idle"),
        ServiceExceptionCaseMatch(
            "authorizationInvalidated",
            listOf(
                ServiceError("access-token.invalid", "auth.expired"),
                ServiceError("access-token.invalid", "auth.invalidated")
            )
        ),
        ServiceExceptionCaseMatch("accountCreateFailed", "account.create.failed"),
        ServiceExceptionCaseMatch("accountArchived", "account.archived"),
        ServiceExceptionCaseMatch("accountLoginFailed", "account.login.failed"),
        ServiceExceptionCaseMatch("accountProfileCreateFailed", "account.profile.create.failed"),
        ServiceExceptionCaseMatch("accountProfileSwitchFailed", "account.profile.switch.failed"),
        ServiceExceptionCaseMatch("accountsByEmailReadFailed", "accounts.by.email.read.failed"),
        ServiceExceptionCaseMatch("accountBlocked", "account.blocked"),
        ServiceExceptionCaseMatch(
            "authenticationExpired",
            listOf(invalidGrantExpiredToken, invalidGrantExpiredTokenGraphQl, graphQlGrantInvalidError)
        ),
        ServiceExceptionCaseMatch(
            "tokenServiceBadRequest",
            listOf(
                graphQlTokenServiceUnknownFailure,
                graphQlTokenServiceInvalidRequest
            )
        ),
        ServiceExceptionCaseMatch("authenticationRequired", "sdk.authorization.required"),
        ServiceExceptionCaseMatch(
            "locationNotAllowed",
            listOf(
                ServiceError("unauthorized_client", "unknown-location"),
                ServiceError("unauthorized_client", "unreliable-location"),
                ServiceError("unauthorized_client", "forbidden-location"),
                ServiceError("token.service.unauthorized.client")
            )
        ),
        ServiceExceptionCaseMatch("locationAcquisitionError", "faulty-geoprovider"),
        ServiceExceptionCaseMatch(
            "networkConnectionError",
            customPredicate = { it::class.java == NetworkException::class.java }
        ),
        ServiceExceptionCaseMatch("loginRequired", "login.required"),
        ServiceExceptionCaseMatch("blackout", "blackout"),
        ServiceExceptionCaseMatch("notEntitled", "not-entitled"),
        ServiceExceptionCaseMatch("kidsModeEnabled", "kids-mode-enabled"),
        ServiceExceptionCaseMatch("deviceFailureProfileWsCall", "device.failure.profile.ws-call"),
        ServiceExceptionCaseMatch("deviceIdInvalid", "device.error.device.id.invalid"),
        ServiceExceptionCaseMatch("parentalControlsRestricted", "parental-controls-restricted"),
        ServiceExceptionCaseMatch("streamConcurrencyViolation", "stream-concurrency-violation"),
        ServiceExceptionCaseMatch("offlineLicenseExpired", "offline-license-expired"),
        ServiceExceptionCaseMatch(
            "mediaUnavailable",
            setOf(
                "media.not-playable",
                "media.missing",
                "channel.not-found",
                "channel.no-airing"
            )
        ),
        ServiceExceptionCaseMatch(
            "invalidToken",
            setOf(
                "payload.id-token.invalid",
                "authorization.jwt.invalid",
                "authorization.token.invalid"
            )
        ),
        ServiceExceptionCaseMatch("keyNotFound", setOf("key.not-found", "content-key.not-found")),
        ServiceExceptionCaseMatch(
            "attributeValidation",
            setOf(
                "idp.error.payload.fields.incorrect",
                "payload.fields.incorrect"
            )
        ),
        ServiceExceptionCaseMatch(
            "accountNotFound",
            setOf(
                "account.not.found",
                "account.get.failed"
            )
        ),
        ServiceExceptionCaseMatch(
            "linkSubscriptionPartialError",
            setOf("copy.failure", "copy.limit.reached")
        ),
        ServiceExceptionCaseMatch("invalidCredentials", setOf("idp.error.identity.bad-credentials")),
        ServiceExceptionCaseMatch("authenticationBlocked", setOf("idp.error.identity.blocked")),
        ServiceExceptionCaseMatch(
            "invalidEmail",
            setOf(
                "idp.error.identity.invalid-email-update",
                "idp.error.params.invalid-email"
            )
        ),
        ServiceExceptionCaseMatch("invalidAmrClaim", "idp.error.auth.invalid-amr-claim"),
        ServiceExceptionCaseMatch(
            "rateLimited",
            setOf(
                "idp.error.auth.otp.throttled",
                "idp.error.auth.pre-auth.throttled"
            )
        ),
        ServiceExceptionCaseMatch("invalidPasscode", "idp.error.otp.invalid-passcode"),
        ServiceExceptionCaseMatch("invalidPassword", "idp.error.password.enhanced.invalid-value"),
        ServiceExceptionCaseMatch("resetTokenAlreadyUsed", "idp.error.reset-token.already-used"),
        ServiceExceptionCaseMatch("tokenInvalid", "idp.error.reset-token.invalid"),
        ServiceExceptionCaseMatch("activationFailed", "activation.failed"),
        ServiceExceptionCaseMatch("retryFailed", "activation.failed.permanently"),
        ServiceExceptionCaseMatch("configurationNotFound", "configuration.not.found"),
        ServiceExceptionCaseMatch(
            "userProfileNotFound",
            setOf("account.profile.not.found", "profile.lookup.id.failed")
        ),
        ServiceExceptionCaseMatch("profileRetrievalError", "account.profile.read.failed"),
        ServiceExceptionCaseMatch("userProfileUpdateFailed", "profile.update.failed"),
        ServiceExceptionCaseMatch("maximumProfilesReached", "account.profiles.max.exceeded"),
        ServiceExceptionCaseMatch("userProfileDeleteFailed", "account.profile.delete.failed"),
        ServiceExceptionCaseMatch(
            "profilePinMissing",
            setOf(
                "account.profile.pin.missing",
                "pin-missing"
            )
        ),
        ServiceExceptionCaseMatch("profilePinInvalid", "account.profile.pin.invalid"),
        ServiceExceptionCaseMatch("profilePinUpdateFailed", "account.profile.pin.update.failed"),
        ServiceExceptionCaseMatch("profilePinNotEligible", "account.profile.pin.not-eligible"),
        ServiceExceptionCaseMatch("pinExpired", "pin-expired"),
        ServiceExceptionCaseMatch("userProfileNotFound", "profile-missing"),
        ServiceExceptionCaseMatch("ageNotVerified", "age-not-verified"),
        ServiceExceptionCaseMatch("profilePinDeleteFailed", "account.profile.pin.delete.failed"),
        ServiceExceptionCaseMatch("attributeUpdateFailed", "idp.error.attributes.update.failed"),
        // Authorization Error
        ServiceExceptionCaseMatch("authorizationExpired", "access-token.expired"),
        // Content Exceptions
        ServiceExceptionCaseMatch(
            "downloadLimitReached",
            listOf(
                ServiceError("not-permitted-offline", "download-limit-reached"),
                ServiceError("not-permitted-renewal", "download-limit-reached")
            )
        ),
        ServiceExceptionCaseMatch(
            "licenseDownloadLimitReached",
            listOf(
                ServiceError("not-permitted-offline", "license-download-limit-reached"),
                ServiceError("not-permitted-renewal", "license-download-limit-reached")
            )
        ),
        ServiceExceptionCaseMatch(
            "fraudDetectionViolation",
            listOf(
                ServiceError("not-permitted-offline", "fraud-access-revoked"),
                ServiceError("not-permitted-renewal", "fraud-access-revoked")
            )
        ),
        // AccountException
        ServiceExceptionCaseMatch("identityNotFound", "idp.error.identity.not-found"),
        ServiceExceptionCaseMatch("accountIdMissing", "account-id.missing"),
        ServiceExceptionCaseMatch("thumbnailsNotAvailable", "thumbnails-unavailable"),
        // Order / Purchase Exceptions
        ServiceExceptionCaseMatch("orderProductBlocked", "order.product.blocked"),
        ServiceExceptionCaseMatch("orderCountryInvalid", "order.bin.country.invalid"),
        ServiceExceptionCaseMatch("orderStandaloneExceedsBundle", "order.standalone.exceeds.bundle"),
        ServiceExceptionCaseMatch("orderFraud", "order.ft.fraud"),
        ServiceExceptionCaseMatch("orderPaymentDeclined", "order.failed"),
        ServiceExceptionCaseMatch("orderTimeout", "order.timeout"),
        ServiceExceptionCaseMatch("orderQueryTimeout", "order.query.timeout"),
        ServiceExceptionCaseMatch("invalidPaymentMethod", "invalid.payment.method.id"),
        ServiceExceptionCaseMatch("paymentMethodNotFound", "payment-method.not-found"),
        ServiceExceptionCaseMatch(
            "unpriceableOrderError",
            setOf(
                "unpriceable.order",
                "price.order.101",
                "price.order.102",
                "price.order.103",
                "price.order.104",
                "price.order.110",
                "price.order.111",
                "price.order.112",
                "price.order.113",
                "price.order.116",
                "price.order.117",
                "price.order.118"
            )
        ),
        // Redemption
        ServiceExceptionCaseMatch("invalidRedemptionCode", "redemption.redeem.invalid.redemptionCode"),
        ServiceExceptionCaseMatch("productBlocked", "redemption.redeem.product.blocked"),
        // Misc
        ServiceExceptionCaseMatch("requestBlocked", "request.blocked"),
        ServiceExceptionCaseMatch("requestTemporarilyBlocked", "forbidden"),
        ServiceExceptionCaseMatch(
            "temporarilyThrottled",
            setOf("throttled", "idp.failure.datastore.throttling-exception")
        ),
        ServiceExceptionCaseMatch(
            "invalidData",
            listOf(
                ServiceError("invalid.payment.method.id"),
                ServiceError("invalid.card.security.code"),
                ServiceError("invalid.subscription.count")
            )
        ),
        ServiceExceptionCaseMatch("cardUpdateRejected", listOf(ServiceError("request.rejected"))),
        ServiceExceptionCaseMatch("invalidPaymentInformation", "invalid.payment.information"),
        ServiceExceptionCaseMatch("invalidOrderId", "invalid.order.id"),
        ServiceExceptionCaseMatch(
            "downgrade",
            setOf(
                "security-level.insufficient",
                "downgrade"
            )
        ),
        ServiceExceptionCaseMatch("rejected", "rejected"),
        ServiceExceptionCaseMatch("licenseUnretrievable", "license-unretrievable"),
        ServiceExceptionCaseMatch("profileCreateFailed", "profile.create.failed"),
        ServiceExceptionCaseMatch("profilePinRetrievalFailed", "account.profile.pin.get.failed"),
        ServiceExceptionCaseMatch("resourceDBUnknownError", "resource.db.unknown.error"),
        ServiceExceptionCaseMatch("accountSecurityFlagged", "account.security-flagged"),
        ServiceExceptionCaseMatch(
            "accountVerificationRequired",
            setOf(
                "account.verification.required",
                "idp.error.identity.verification.required"
            )
        ),
        ServiceExceptionCaseMatch("marketingPreferenceUpdateFailed", "idp.error.marketing.update.failed"),
        ServiceExceptionCaseMatch("documentsRetrievalFailed", "documents.retrieval.failure"),
        ServiceExceptionCaseMatch("invalidPreAuthToken", "idp.error.pre-auth.invalid-token"),
        ServiceExceptionCaseMatch("invalidSecurityCode", "invalid.card.security.code"),
        ServiceExceptionCaseMatch("invalidCampaign", listOf(ServiceError("invalid.campaign"), ServiceError("invalid.order.campaigns.count"))),
        ServiceExceptionCaseMatch("invalidVoucher", "invalid.voucher"),
        ServiceExceptionCaseMatch("invalidOrder", "invalid.line.items.count"),
        ServiceExceptionCaseMatch("invalidAuthenticationUrl", "invalid.sca.return.url"),
        ServiceExceptionCaseMatch("preflightNotConfigured", "preflight.not.configured"),
        ServiceExceptionCaseMatch("identityAlreadyUsed", "identity.already.used"),
        ServiceExceptionCaseMatch("accountNotEligibleAdTier", "account.ad-tier.not-eligible"),
        ServiceExceptionCaseMatch("partnerNotSupported", "graph.local.partner.not-supported"),
        ServiceExceptionCaseMatch("actionGrantRejected", "account.error.action-grant.invalid"),
        ServiceExceptionCaseMatch("profileCreationProtected", "account.profile.creation.protected"),
        ServiceExceptionCaseMatch("activationTokenExpired", "token.expired"),
        ServiceExceptionCaseMatch("activationBadRequest", "token.invalid"),
        ServiceExceptionCaseMatch("activationForbidden", setOf("linked.elsewhere", "token.forbidden")),
        ServiceExceptionCaseMatch("bundleForbidden", "expected.subscriptions.not.found"),
        ServiceExceptionCaseMatch("flowControlPolicyConflict", "policy.conflict"),
        ServiceExceptionCaseMatch("flowControlPolicyInvalid", "policy.invalid"),
        ServiceExceptionCaseMatch("flowControlEventInvalid", "event.invalid"),
        ServiceExceptionCaseMatch("subscriptionNotFound", "subscription.not.found"),
        ServiceExceptionCaseMatch("mediaPostRequestMisconfigured", "media.post.request.misconfigured"),
        ServiceExceptionCaseMatch("mediaPbsGenerationFailed", "media.pbs.generation.failed"),
        ServiceExceptionCaseMatch("downloadReorderInProgress", "download.reorder.in.progress"),
        ServiceExceptionCaseMatch("passwordRequired", setOf("password.required", "idp.error.password.invalid-value")),
        ServiceExceptionCaseMatch("missingCommonHeaders", "missing.common.headers"),
        ServiceExceptionCaseMatch("mediaExperienceContextBodyInvalid", "experience.context.body-invalid"),
        ServiceExceptionCaseMatch("ageNotVerifiedKr", "age-not-verified-kr"),
        ServiceExceptionCaseMatch("offDeviceActionGrantInvalid", "device.error.invalid.action.grant"),
        ServiceExceptionCaseMatch("offDeviceGrantInvalid", "device.error.offdevicegrant.invalid"),
        ServiceExceptionCaseMatch("offDeviceMissingActionGrant", "device.error.missing.action.grant"),
        ServiceExceptionCaseMatch("offDeviceMissingRedemptionFlow", "device.error.missing.redemption.flow"),
        ServiceExceptionCaseMatch("licensePlateNotFound", "device.error.license.not.found"),

        ServiceExceptionCaseMatch("identityAlreadyExists", "idp.error.identity.already-exists"),
        unsupportedFeatureCaseMatch,
        ServiceExceptionCaseMatch("deviceFailureProfileCreation", "device.failure.profile.creation"),
        ServiceExceptionCaseMatch("resourceTimedOut", "resource.db.timeout.error"),
        ServiceExceptionCaseMatch("identityPasswordResetRequired", "idp.error.identity.password-reset-required"),
        ServiceExceptionCaseMatch(
            "selfAccountHasActiveD2cSubscription",
            "self.account.has_active_d2c_subscription"
        ),
        ServiceExceptionCaseMatch("selfAccountNotActive", "self.account.not_active"),
        ServiceExceptionCaseMatch("selfAccountNotFound", "self.account.not_found"),
        ServiceExceptionCaseMatch("selfRequestDuplicate", "self.request.duplicate"),
        ServiceExceptionCaseMatch("accountResolutionError", "account.resolution.failure"),
        ServiceExceptionCaseMatch("clientIdNotFound", "payload.client-id.not.found"),

        ServiceExceptionCaseMatch("huluServiceError", "hulu.service.failure"),

        ServiceExceptionCaseMatch("paymentMethodConsentRequired", "payment-method.consent-required"),
        ServiceExceptionCaseMatch("accountProfileUpdateProtected", "account.profile.update.protected"),
        ServiceExceptionCaseMatch("profilePersonalInfoMissing", "profile.personal-info-missing"),

        // any server error, or an error reason with an upstream timeout / unavailable code
        ServiceExceptionCaseMatch(
            "temporarilyUnavailable",
            customPredicate = {
                it::class.java == ServerErrorException::class.java ||
                    it.errors.any { error ->
                        error.code == "graph.upstream.timeout" ||
                            error.code == "subscriptions.get.failed" ||
                            PRICE_ORDER_UNAVAILABLE_CODES.contains(error.code)
                    }
            }
        ),
        ServiceExceptionCaseMatch(
            "invalidRequest",
            customPredicate = {
                it::class.java == ServiceRequestException::class.java ||
                    it.errors.any { error -> error.code == "idp.error.auth.error" }
            }
        ),
        ServiceExceptionCaseMatch(
            "unexpectedError",
            customPredicate = {
                it::class.java == ServiceRequestException::class.java ||
                    it.errors.any { error -> error.code == "idp.error.auth.error" }
            }
        )

    )

    /**
     * Returns only the built-in table, without configuration cases; the table is built with
     * sequenceOf, so it can be iterated again on every call.
     */
    internal fun getCases() = cases

    /**
     * Runs after the fields above are initialized, so the observable and the cache exist. The
     * empty success handler leaves all work to doOnNext, and any error in the stream is logged
     * through a transaction taken from the provider.
     */
    init {
        // initializing the error obs
        errorCaseObservable
            .subscribeOn(Schedulers.io())
            .subscribe(
                { }, { e ->
                    transactionProvider.get().logException(e)
                }
            )
    }

    /**
     * Lists every case name the manager knows, configuration cases first. A name can appear more
     * than once, once per matcher that carries it.
     */
    override fun getCases(serviceTransaction: ServiceTransaction): Sequence<String> {
        // The configuration fetch runs right away and blocks; the plus and map steps are lazy and
        // run only when the caller iterates.
        return getConfigErrorCases(serviceTransaction)
            .plus(cases)
            .map { it.name }
    }

    /**
     * Returns the names of all matchers that accept the exception, not just the first, in list
     * order. For example, a plain ServiceRequestException meets the last two built-in predicates,
     * so the result ends with invalidRequest followed by unexpectedError.
     */
    override fun getMatchingCases(serviceTransaction: ServiceTransaction, exception: ServiceException): Sequence<String> {
        // Configuration cases are placed before the built-in table, so their names come first.
        // Inside the table, specific code matches come before the broad predicates at its end, so
        // callers reading the first name get the specific case.
        return getConfigErrorCases(serviceTransaction)
            .plus(cases)
            .filter { it.isInstance(exception) }
            .map { it.mapToName(exception) }
    }

    /**
     * Same result shape as getCases(serviceTransaction), but read from the cache, so it never
     * blocks on a configuration fetch.
     */
    @Synchronized
    override fun getCachedCases(): Sequence<String> {
        // toList copies the cache while the lock is held; the lazy sequence built on the copy can
        // then be iterated after the lock is released without seeing a later refresh halfway
        // through.
        return configErrorCasesCache
            .toList()
            .asSequence()
            .plus(cases)
            .map { it.name }
    }

    /**
     * Cached lookup with the default built-in table; it calls the overload below, which takes the
     * same monitor again, and JVM monitors allow that.
     */
    @Synchronized
    override fun getCachedMatchingCases(exception: ServiceException): Sequence<String> {
        return getCachedMatchingCases(exception, cases)
    }

    /**
     * Lets the caller replace the built-in table with its own matchers while keeping the cached
     * configuration cases in front of them.
     */
    @Synchronized
    override fun getCachedMatchingCases(
        exception: ServiceException,
        override: Sequence<ServiceExceptionCaseMatch>
    ): Sequence<String> {
        // The cache is copied under the lock as in getCachedCases; the isInstance tests and name
        // mapping run lazily when the result is iterated.
        return configErrorCasesCache
            .toList()
            .asSequence()
            .plus(override)
            .filter { it.isInstance(exception) }
            .map { it.mapToName(exception) }
    }

    /**
     * Returns the dispatcher's shared subject as is, so every caller sees the same error stream,
     * with no filtering.
     */
    override fun watchSdkErrors(): Observable<Throwable> {
        return ErrorDispatcher.errorSubject
    }

    /**
     * Emits the matched case names for each ServiceException sent through the dispatcher; any
     * other Throwable is dropped. It uses the cache, so the mapping never makes a blocking
     * configuration request.
     */
    override fun watchSdkErrorCases(): Observable<Sequence<String>> {
        // The cast after the filter cannot fail, because only ServiceException values get past it.
        return ErrorDispatcher.errorSubject
            .filter { it is ServiceException }
            .map { getCachedMatchingCases(it as ServiceException) }
    }

    /**
     * Reads configuration error cases for one transaction and, on failure, falls back to an empty
     * sequence, so callers still get the built-in table.
     */
    internal fun getConfigErrorCases(serviceTransaction: ServiceTransaction): Sequence<ServiceExceptionCaseMatch> {
        // Catches every Throwable, not only exceptions, so any failure during the configuration
        // read becomes a logged fallback.
        try {
            // Blocking call; on Android, making network calls on the main thread raises
            // NetworkOnMainThreadException, which is handled below.
            return configurationProvider
                .getConfigurationBlocking(serviceTransaction)
                .errorCases
                .asSequence()
        } catch (e: Throwable) {
            // The failure is logged at error level on the caller's own transaction, with the
            // throwable attached under the key error.
            serviceTransaction.logDust(
                CONFIG_ERROR_CASES,
                "urn:bamtech:dust:bamsdk:error:sdk",
                mapOf("error" to e),
                LogLevel.ERROR
            )
            // NetworkOnMainThreadException is thrown again instead of being replaced by the
            // fallback; every other Throwable leads to the empty sequence below.
            if (e is NetworkOnMainThreadException) throw e
        }
        return emptySequence()
    }

    /**
     * Synchronized with the cache readers, so the clear and addAll below are seen as one step and
     * no reader copies an empty cache in between.
     */
    @Synchronized
    private fun refreshCache(configErrorCases: List<ServiceExceptionCaseMatch>) {
        // Clearing first makes each push a full replacement; an empty pushed list leaves only the
        // built-in cases for cached lookups.
        configErrorCasesCache.clear()
        // The cache stores the matcher objects from the pushed list.
        configErrorCasesCache.addAll(configErrorCases)
    }

    /**
     * Turns a matched case into the name reported to callers; only the unsupportedFeature case is
     * renamed.
     */
    private fun ServiceExceptionCaseMatch.mapToName(exception: ServiceException): String {
        // The check is by name, so a configuration case named unsupportedFeature is also replaced
        // by the error description.
        return when (this.name) {
            // Example: an exception whose errors hold one entry with code
            // client.unsupported-feature and description x is reported as x, not as
            // unsupportedFeature.
            unsupportedFeatureCaseMatch.name -> extractUnsupportedFeatureDescription(exception)
            else -> this.name
        }
    }

    /**
     * Gets a readable name for the unsupported-feature case from the exception's own errors,
     * falling back to unexpectedError.
     */
    private fun extractUnsupportedFeatureDescription(exception: ServiceException): String {
        // The when picks either an early return or the error to read the description from.
        val error = when {
            // With no errors there is nothing to read, so it returns at once without logging.
            exception.errors.isEmpty() -> {
                // Returns from the whole function, not only from the when branch.
                return "unexpectedError"
            }
            else -> exception.errors.firstOrNull { it.code == "client.unsupported-feature" }
        }
        // The fallback runs both when no error has code client.unsupported-feature and when that
        // error has a null description; both give unexpectedError.
        return error?.description ?: run {
            // Logged through a transaction from the provider because this method is not given one;
            // the exception is attached so the missing description can be traced.
            transactionProvider.get().log(
                exception,
                "unexpectedError",
                "The ServiceException with code client.unsupported-feature did not contain a description. This is not allowed, please contact SDK support."
            )
            "unexpectedError"
        }
    }
}
