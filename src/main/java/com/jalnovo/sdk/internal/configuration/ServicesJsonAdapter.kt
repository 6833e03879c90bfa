/*
 * Converts a JSON object with twenty named service sections to and from a Services value using
 * Moshi. Each section goes through its own nested adapter, resolved once from the Moshi instance
 * when this adapter is built. Reading fills twenty local slots and clears one bit per key in an
 * Int mask. When every key was seen, the plain constructor is called; otherwise a reflected
 * constructor that takes the mask is looked up once, cached in constructorRef and called. Writing
 * emits all twenty keys in the fixed order of the options list.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The only state that changes after construction is the cached constructor, so one instance can
 * serve repeated fromJson and toJson calls; the Moshi instance is used here only to resolve the
 * nested adapters.
 */
internal class ServicesJsonAdapter(moshi: Moshi) : JsonAdapter<Services>() {

    /**
     * The key's index in this list is what selectName returns, and the same index picks the when
     * branch and the mask bit in fromJson (index i clears bit i), so reordering or inserting a key
     * means renumbering both. The key "socket" feeds the sockets slot and the socket property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account",
        "adEngine",
        "commerce",
        "content",
        "customerService",
        "drm",
        "entitlement",
        "externalActivation",
        "media",
        "paywall",
        "purchase",
        "session",
        "subscription",
        "telemetry",
        "token",
        "socket",
        "orchestration",
        "connectionPairing",
        "ripcut",
        "flex"
    )

    /**
     * Resolved once per adapter instance; the third argument is passed to Moshi as the field name
     * for this lookup.
     */
    private val accountServiceConfigurationAdapter: JsonAdapter<AccountServiceConfiguration> =
        moshi.adapter(AccountServiceConfiguration::class.java, emptySet(), "account")
    private val adEngineServiceConfigurationAdapter: JsonAdapter<AdEngineServiceConfiguration> =
        moshi.adapter(AdEngineServiceConfiguration::class.java, emptySet(), "adEngine")
    private val commerceServiceConfigurationAdapter: JsonAdapter<CommerceServiceConfiguration> =
        moshi.adapter(CommerceServiceConfiguration::class.java, emptySet(), "commerce")
    private val contentServiceConfigurationAdapter: JsonAdapter<ContentServiceConfiguration> =
        moshi.adapter(ContentServiceConfiguration::class.java, emptySet(), "content")
    private val customerServiceConfigurationAdapter: JsonAdapter<CustomerServiceConfiguration> =
        moshi.adapter(CustomerServiceConfiguration::class.java, emptySet(), "customerService")
    private val drmServiceConfigurationAdapter: JsonAdapter<DrmServiceConfiguration> =
        moshi.adapter(DrmServiceConfiguration::class.java, emptySet(), "drm")
    private val entitlementServiceConfigurationAdapter: JsonAdapter<EntitlementServiceConfiguration> =
        moshi.adapter(EntitlementServiceConfiguration::class.java, emptySet(), "entitlement")
    private val externalActivationServiceConfigurationAdapter: JsonAdapter<ExternalActivationServiceConfiguration> =
        moshi.adapter(ExternalActivationServiceConfiguration::class.java, emptySet(), "externalActivation")
    private val mediaServiceConfigurationAdapter: JsonAdapter<MediaServiceConfiguration> =
        moshi.adapter(MediaServiceConfiguration::class.java, emptySet(), "media")
    private val paywallServiceConfigurationAdapter: JsonAdapter<PaywallServiceConfiguration> =
        moshi.adapter(PaywallServiceConfiguration::class.java, emptySet(), "paywall")
    private val purchaseServiceConfigurationAdapter: JsonAdapter<PurchaseServiceConfiguration> =
        moshi.adapter(PurchaseServiceConfiguration::class.java, emptySet(), "purchase")
    private val sessionServiceConfigurationAdapter: JsonAdapter<SessionServiceConfiguration> =
        moshi.adapter(SessionServiceConfiguration::class.java, emptySet(), "session")
    private val subscriptionServiceConfigurationAdapter: JsonAdapter<SubscriptionServiceConfiguration> =
        moshi.adapter(SubscriptionServiceConfiguration::class.java, emptySet(), "subscription")
    private val telemetryServiceConfigurationAdapter: JsonAdapter<TelemetryServiceConfiguration> =
        moshi.adapter(TelemetryServiceConfiguration::class.java, emptySet(), "telemetry")
    private val tokenServiceConfigurationAdapter: JsonAdapter<TokenServiceConfiguration> =
        moshi.adapter(TokenServiceConfiguration::class.java, emptySet(), "token")
    /**
     * Registered under the JSON key "socket", although the type and the local variable in fromJson
     * are plural.
     */
    private val socketsServiceConfigurationAdapter: JsonAdapter<SocketsServiceConfiguration> =
        moshi.adapter(SocketsServiceConfiguration::class.java, emptySet(), "socket")
    private val orchestrationServiceConfigurationAdapter: JsonAdapter<OrchestrationServiceConfiguration> =
        moshi.adapter(OrchestrationServiceConfiguration::class.java, emptySet(), "orchestration")
    private val connectionPairingServiceConfigurationAdapter: JsonAdapter<ConnectionPairingServiceConfiguration> =
        moshi.adapter(ConnectionPairingServiceConfiguration::class.java, emptySet(), "connectionPairing")
    private val ripcutServiceConfigurationAdapter: JsonAdapter<RipcutServiceConfiguration> =
        moshi.adapter(RipcutServiceConfiguration::class.java, emptySet(), "ripcut")
    private val flexServiceConfigurationAdapter: JsonAdapter<FlexServiceConfiguration> =
        moshi.adapter(FlexServiceConfiguration::class.java, emptySet(), "flex")

    @Volatile
    private var constructorRef: Constructor<Services>? = null

    /**
     * A fixed label that names the target type, not the contents of any value; 30 is only the
     * builder's starting capacity.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Services)") }

    /**
     * Expects the reader to be at the start of a JSON object, since beginObject throws on any
     * other token. Every path either returns a Services value or throws, so this code never
     * returns null itself.
     */
    @Suppress("ComplexMethod", "LongMethod")
    override fun fromJson(reader: JsonReader): Services? {
        reader.beginObject()
        // Each slot stays null until its key is read; a slot whose mask bit has been cleared
        // always holds a non-null value.
        var account: AccountServiceConfiguration? = null
        var adEngine: AdEngineServiceConfiguration? = null
        var commerce: CommerceServiceConfiguration? = null
        var content: ContentServiceConfiguration? = null
        var customerService: CustomerServiceConfiguration? = null
        var drm: DrmServiceConfiguration? = null
        var entitlement: EntitlementServiceConfiguration? = null
        var externalActivation: ExternalActivationServiceConfiguration? = null
        var media: MediaServiceConfiguration? = null
        var paywall: PaywallServiceConfiguration? = null
        var purchase: PurchaseServiceConfiguration? = null
        var session: SessionServiceConfiguration? = null
        var subscription: SubscriptionServiceConfiguration? = null
        var telemetry: TelemetryServiceConfiguration? = null
        var token: TokenServiceConfiguration? = null
        var sockets: SocketsServiceConfiguration? = null
        var orchestration: OrchestrationServiceConfiguration? = null
        var connectionPairing: ConnectionPairingServiceConfiguration? = null
        var ripcut: RipcutServiceConfiguration? = null
        var flex: FlexServiceConfiguration? = null
        // Starts with all 32 bits set. Only the low 20 bits, one per key, are ever cleared, so the
        // top 12 stay set and carry no meaning.
        var mask0 = -1
        // Keys may arrive in any order. A key given twice is read twice: the later value wins, and
        // clearing its bit again changes nothing.
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 when the key is not listed, in which case
            // the name is not consumed.
            when (reader.selectName(options)) {
                0 -> {
                    // If the nested adapter turns a JSON value into null, it is rejected here with
                    // an exception naming the field and the reader's path, rather than being
                    // treated as a missing key.
                    account = accountServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("account", "account", reader)
                    // Clears bit 0 and keeps every other bit; for example, -1 and 0x1.inv() gives
                    // 0xFFFFFFFE.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    adEngine = adEngineServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adEngine", "adEngine", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    commerce = commerceServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("commerce", "commerce", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    content = contentServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    customerService = customerServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("customerService", "customerService", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    drm = drmServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("drm", "drm", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    entitlement = entitlementServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entitlement", "entitlement", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    externalActivation = externalActivationServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("externalActivation", "externalActivation", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    media = mediaServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("media", "media", reader)
                    // 0x100 is bit 8, matching index 8 ("media") in options.
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    paywall = paywallServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paywall", "paywall", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    purchase = purchaseServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("purchase", "purchase", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    session = sessionServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("session", "session", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    subscription = subscriptionServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscription", "subscription", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    telemetry = telemetryServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("telemetry", "telemetry", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    token = tokenServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    sockets = socketsServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("socket", "socket", reader)
                    // 0xFFFF7FFF equals 0x8000.inv() and clears bit 15. From here on the masks are
                    // written as full 32-bit literals with toInt(), because values above
                    // 0x7FFFFFFF do not fit an Int literal.
                    mask0 = mask0 and 0xFFFF7FFF.toInt() // socket
                }
                16 -> {
                    orchestration = orchestrationServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orchestration", "orchestration", reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt() // orchestration
                }
                17 -> {
                    connectionPairing = connectionPairingServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("connectionPairing", "connectionPairing", reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt() // connectionPairing
                }
                18 -> {
                    ripcut = ripcutServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ripcut", "ripcut", reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt() // ripcut
                }
                19 -> {
                    flex = flexServiceConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("flex", "flex", reader)
                    // Clears bit 19, the last of the 20 bits; once every key has been read, mask0
                    // is 0xFFF00000.
                    mask0 = mask0 and 0xFFF7FFFF.toInt() // flex
                }
                -1 -> {
                    // Consumes the unknown name first and then its whole value, including any
                    // nested objects or arrays, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object; anything after it is left for the caller to read.
        reader.endObject()
        // 0xFFF00000 means all low 20 bits are clear, so every key was present and every slot is
        // non-null, which makes each !! below hold. For example, if only "drm" (index 5) was
        // absent, mask0 is 0xFFF00020 and the else branch runs.
        if (mask0 == 0xFFF00000.toInt()) {
            // Uses the ordinary constructor, so this path needs no reflection.
            return Services(
                account!!,
                adEngine!!,
                commerce!!,
                content!!,
                customerService!!,
                drm!!,
                entitlement!!,
                externalActivation!!,
                media!!,
                paywall!!,
                purchase!!,
                session!!,
                subscription!!,
                telemetry!!,
                token!!,
                sockets!!,
                orchestration!!,
                connectionPairing!!,
                ripcut!!,
                flex!!,
            )
        } else {
            // Looks up the constructor form Kotlin adds for parameters with default values: the
            // twenty parameters, then an Int bit mask, then a marker parameter. It is looked up
            // only while constructorRef is empty, and getDeclaredConstructor throws
            // NoSuchMethodException if Services has no such form.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Services> =
                this.constructorRef ?: Services::class.java.getDeclaredConstructor(
                    AccountServiceConfiguration::class.java,
                    AdEngineServiceConfiguration::class.java,
                    CommerceServiceConfiguration::class.java,
                    ContentServiceConfiguration::class.java,
                    CustomerServiceConfiguration::class.java,
                    DrmServiceConfiguration::class.java,
                    EntitlementServiceConfiguration::class.java,
                    ExternalActivationServiceConfiguration::class.java,
                    MediaServiceConfiguration::class.java,
                    PaywallServiceConfiguration::class.java,
                    PurchaseServiceConfiguration::class.java,
                    SessionServiceConfiguration::class.java,
                    SubscriptionServiceConfiguration::class.java,
                    TelemetryServiceConfiguration::class.java,
                    TokenServiceConfiguration::class.java,
                    SocketsServiceConfiguration::class.java,
                    OrchestrationServiceConfiguration::class.java,
                    ConnectionPairingServiceConfiguration::class.java,
                    RipcutServiceConfiguration::class.java,
                    FlexServiceConfiguration::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Missing slots are passed as null with their bit still set in mask0, which tells that
            // constructor to use the declared default for that parameter. The final null fills the
            // marker parameter. Exceptions from newInstance propagate to the caller.
            val objectResult = localConstructor.newInstance(
                account,
                adEngine,
                commerce,
                content,
                customerService,
                drm,
                entitlement,
                externalActivation,
                media,
                paywall,
                purchase,
                session,
                subscription,
                telemetry,
                token,
                sockets,
                orchestration,
                connectionPairing,
                ripcut,
                flex,
                mask0,
                null
            )
            return objectResult
        }
    }

    /**
     * Writes every property, so the output always carries all twenty keys in the order of options.
     * If each nested value reads back as non-null, reading that output ends with mask0 at
     * 0xFFF00000 and takes the plain-constructor branch.
     */
    override fun toJson(writer: JsonWriter, value_: Services?) {
        if (value_ === null) {
            // This adapter does not accept a null value itself; callers that may pass null need
            // the nullSafe() wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Values are taken straight from value_, so any null handling inside a section is left
            // to its nested adapter.
            writer.beginObject()
            writer.name("account")
            accountServiceConfigurationAdapter.toJson(writer, value_.account)
            writer.name("adEngine")
            adEngineServiceConfigurationAdapter.toJson(writer, value_.adEngine)
            writer.name("commerce")
            commerceServiceConfigurationAdapter.toJson(writer, value_.commerce)
            writer.name("content")
            contentServiceConfigurationAdapter.toJson(writer, value_.content)
            writer.name("customerService")
            customerServiceConfigurationAdapter.toJson(writer, value_.customerService)
            writer.name("drm")
            drmServiceConfigurationAdapter.toJson(writer, value_.drm)
            writer.name("entitlement")
            entitlementServiceConfigurationAdapter.toJson(writer, value_.entitlement)
            writer.name("externalActivation")
            externalActivationServiceConfigurationAdapter.toJson(writer, value_.externalActivation)
            writer.name("media")
            mediaServiceConfigurationAdapter.toJson(writer, value_.media)
            writer.name("paywall")
            paywallServiceConfigurationAdapter.toJson(writer, value_.paywall)
            writer.name("purchase")
            purchaseServiceConfigurationAdapter.toJson(writer, value_.purchase)
            writer.name("session")
            sessionServiceConfigurationAdapter.toJson(writer, value_.session)
            writer.name("subscription")
            subscriptionServiceConfigurationAdapter.toJson(writer, value_.subscription)
            writer.name("telemetry")
            telemetryServiceConfigurationAdapter.toJson(writer, value_.telemetry)
            writer.name("token")
            tokenServiceConfigurationAdapter.toJson(writer, value_.token)
            // Written as "socket" to match the key that fromJson reads into the sockets slot.
            writer.name("socket")
            socketsServiceConfigurationAdapter.toJson(writer, value_.socket)
            writer.name("orchestration")
            orchestrationServiceConfigurationAdapter.toJson(writer, value_.orchestration)
            writer.name("connectionPairing")
            connectionPairingServiceConfigurationAdapter.toJson(writer, value_.connectionPairing)
            writer.name("ripcut")
            ripcutServiceConfigurationAdapter.toJson(writer, value_.ripcut)
            writer.name("flex")
            flexServiceConfigurationAdapter.toJson(writer, value_.flex)
            // Closes the object opened above; if a nested adapter throws first, the writer is left
            // partway through the object.
            writer.endObject()
        }
    }
}
