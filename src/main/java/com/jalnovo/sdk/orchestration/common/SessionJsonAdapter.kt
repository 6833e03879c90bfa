/*
 * Converts Session objects to and from JSON objects with Moshi, delegating each property to an
 * adapter obtained from the Moshi instance. Reading walks the object's keys once, matches each one
 * against a fixed name table and stores the decoded value in a local variable. Writing emits all
 * fifteen properties in a fixed order. Two properties, experiments and partnerName, are tracked in
 * a bit mask. When either is absent, Session is built through its default-argument constructor,
 * which is found by reflection and cached, instead of through the primary constructor.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Resolves every property adapter in its initializers, so an adapter that Moshi cannot supply
 * makes construction fail rather than the first read.
 */
class SessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Session>() {
    /**
     * Volatile so that a constructor cached by one thread is visible to others; if two threads
     * race, the reflective lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<Session>? = null

    /**
     * A key's position in this table is the branch number that selectName returns in fromJson, so
     * reordering entries means renumbering those branches. The key "portabilityLocation" is
     * decoded into the local named portability.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device",
        "entitlements", "inSupportedLocation", "isSubscriber", "location", "sessionId",
        "experiments", "account", "profile", "partnerName", "preferredMaturityRating",
        "homeLocation", "portabilityLocation", "sessionIdentity", "features")

    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter<Device>(Device::class.java,
        emptySet(), "device")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "entitlements")

    /**
     * This one adapter serves both inSupportedLocation and isSubscriber.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "inSupportedLocation")

    private val locationAdapter: JsonAdapter<Location> =
        moshi.adapter<Location>(Location::class.java,
        emptySet(), "location")

    /**
     * This one adapter serves both sessionId and partnerName, and each of them rejects an explicit
     * JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "sessionId")

    private val listOfExperimentAdapter: JsonAdapter<List<Experiment>> =
        moshi.adapter<List<Experiment>>(Types.newParameterizedType(List::class.java, Experiment::class.java),
        emptySet(), "experiments")

    /**
     * From here on the adapters are nullable: an explicit null or an absent key leaves the
     * property null instead of throwing.
     */
    private val nullableSessionAccountAdapter: JsonAdapter<SessionAccount?> =
        moshi.adapter<SessionAccount?>(SessionAccount::class.java,
        emptySet(), "account")

    private val nullableSessionProfileAdapter: JsonAdapter<SessionProfile?> =
        moshi.adapter<SessionProfile?>(SessionProfile::class.java,
        emptySet(), "profile")

    private val nullablePreferredMaturityRatingAdapter: JsonAdapter<PreferredMaturityRating?> =
        moshi.adapter<PreferredMaturityRating?>(
            PreferredMaturityRating::class.java,
        emptySet(), "preferredMaturityRating")

    private val nullableHomeLocationAdapter: JsonAdapter<HomeLocation?> =
        moshi.adapter<HomeLocation?>(
        HomeLocation::class.java,
        emptySet(), "homeLocation")

    private val nullablePortabilityAdapter: JsonAdapter<Portability?> =
        moshi.adapter<Portability?>(
        Portability::class.java,
        emptySet(), "portabilityLocation")

    private val nullableSessionIdentityAdapter: JsonAdapter<SessionIdentity?> =
        moshi.adapter<SessionIdentity?>(SessionIdentity::class.java,
        emptySet(), "sessionIdentity")

    private val nullableSessionFeaturesAdapter: JsonAdapter<SessionFeatures?> =
        moshi.adapter<SessionFeatures?>(SessionFeatures::class.java,
        emptySet(), "features")

    override fun toString(): String = "GeneratedJsonAdapter(Session)"

    /**
     * Each property is collected into a nullable local, so a key that appears twice keeps its last
     * value. Required properties are only checked after the whole object has been consumed, and
     * the mask then picks which constructor builds the result.
     */
    override fun fromJson(reader: JsonReader): Session {
        var device: Device? = null
        var entitlements: List<String>? = null
        var inSupportedLocation: Boolean? = null
        var isSubscriber: Boolean? = null
        var location: Location? = null
        var sessionId: String? = null
        var experiments: List<Experiment>? = null
        var account: SessionAccount? = null
        var profile: SessionProfile? = null
        var partnerName: String? = null
        var preferredMaturityRating: PreferredMaturityRating? = null
        var homeLocation: HomeLocation? = null
        var portability: Portability? = null
        var sessionIdentity: SessionIdentity? = null
        var features: SessionFeatures? = null
        // Starts with all 32 bits set. Bit 6 (experiments) and bit 9 (partnerName) match those
        // parameters' positions in the constructor, and a bit is cleared only once its property
        // has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matching index from options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their whole value, nested content included,
                    // so extra fields in the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // For required properties, an explicit JSON null throws unexpectedNull here, while
                // a key that never appears is reported later by missingProperty.
                0 -> device = deviceAdapter.fromJson(reader) ?: throw unexpectedNull("device", "device", reader)
                1 -> entitlements = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("entitlements",
                    "entitlements", reader)
                2 -> inSupportedLocation = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("inSupportedLocation",
                    "inSupportedLocation", reader)
                3 -> isSubscriber = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isSubscriber",
                    "isSubscriber", reader)
                4 -> location = locationAdapter.fromJson(reader) ?: throw unexpectedNull("location", "location",
                    reader)
                5 -> sessionId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sessionId", "sessionId",
                    reader)
                6 -> {
                    experiments = listOfExperimentAdapter.fromJson(reader) ?: throw unexpectedNull("experiments",
                        "experiments", reader)
                    // Clears bit 6, so mask0 records that experiments was supplied.
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> account = nullableSessionAccountAdapter.fromJson(reader)
                8 -> profile = nullableSessionProfileAdapter.fromJson(reader)
                9 -> {
                    partnerName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("partnerName", "partnerName",
                        reader)
                    // Clears bit 9, giving 0x200 in the complement of the mask.
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> preferredMaturityRating = nullablePreferredMaturityRatingAdapter.fromJson(reader)
                11 -> homeLocation = nullableHomeLocationAdapter.fromJson(reader)
                12 -> portability = nullablePortabilityAdapter.fromJson(reader)
                13 -> sessionIdentity = nullableSessionIdentityAdapter.fromJson(reader)
                14 -> features = nullableSessionFeaturesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used directly
        if (mask0 == 0xfffffdbf.toInt()) {
            // The !! on experiments and partnerName cannot fail on this path, because each bit is
            // cleared only right after a non-null assignment. For example, reading only
            // experiments gives -1 with 0x40 cleared, which is 0xffffffbf rather than 0xfffffdbf,
            // so that case goes to the reflective branch instead.
            return Session(
                device = device ?: throw missingProperty("device", "device", reader),
                entitlements = entitlements ?: throw missingProperty("entitlements", "entitlements",
                    reader),
                inSupportedLocation = inSupportedLocation ?: throw missingProperty("inSupportedLocation",
                    "inSupportedLocation", reader),
                isSubscriber = isSubscriber ?: throw missingProperty("isSubscriber", "isSubscriber", reader),
                location = location ?: throw missingProperty("location", "location", reader),
                sessionId = sessionId ?: throw missingProperty("sessionId", "sessionId", reader),
                experiments = experiments!!,
                account = account,
                profile = profile,
                partnerName = partnerName!!,
                preferredMaturityRating = preferredMaturityRating,
                homeLocation = homeLocation,
                portabilityLocation = portability,
                sessionIdentity = sessionIdentity,
                features = features
            )
        } else {
            // The lookup needs the exact parameter list: the fifteen properties (with the two
            // Booleans as primitives), then an int mask, then the default-constructor marker type.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Session> =
                this.constructorRef ?:
                Session::class.java.getDeclaredConstructor(Device::class.java,
                    List::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Location::class.java,
                    String::class.java, List::class.java, SessionAccount::class.java,
                    SessionProfile::class.java, String::class.java,
                    PreferredMaturityRating::class.java, HomeLocation::class.java,
                    Portability::class.java, SessionIdentity::class.java,
                    SessionFeatures::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 still has bit 6 or 9 set for each property that was absent, so Session uses
            // its own default for that parameter and ignores the null passed for it. The trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                device ?: throw missingProperty("device", "device", reader),
                entitlements ?: throw missingProperty("entitlements", "entitlements", reader),
                inSupportedLocation ?: throw missingProperty("inSupportedLocation",
                    "inSupportedLocation", reader),
                isSubscriber ?: throw missingProperty("isSubscriber", "isSubscriber", reader),
                location ?: throw missingProperty("location", "location", reader),
                sessionId ?: throw missingProperty("sessionId", "sessionId", reader),
                experiments, account, profile, partnerName, preferredMaturityRating,
                homeLocation, portability, sessionIdentity, features, mask0,
                null
            )
        }
    }

    /**
     * A null Session is rejected outright; callers that need to write null must wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Session?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys match the options table, including "portabilityLocation", so fromJson can read
        // back the output of this method.
        writer.beginObject()
        writer.name("device")
        deviceAdapter.toJson(writer, value_.device)
        writer.name("entitlements")
        listOfStringAdapter.toJson(writer, value_.entitlements)
        writer.name("inSupportedLocation")
        booleanAdapter.toJson(writer, value_.inSupportedLocation)
        writer.name("isSubscriber")
        booleanAdapter.toJson(writer, value_.isSubscriber)
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("experiments")
        listOfExperimentAdapter.toJson(writer, value_.experiments)
        writer.name("account")
        nullableSessionAccountAdapter.toJson(writer, value_.account)
        writer.name("profile")
        nullableSessionProfileAdapter.toJson(writer, value_.profile)
        writer.name("partnerName")
        stringAdapter.toJson(writer, value_.partnerName)
        writer.name("preferredMaturityRating")
        nullablePreferredMaturityRatingAdapter.toJson(writer, value_.preferredMaturityRating)
        writer.name("homeLocation")
        nullableHomeLocationAdapter.toJson(writer, value_.homeLocation)
        writer.name("portabilityLocation")
        nullablePortabilityAdapter.toJson(writer, value_.portabilityLocation)
        writer.name("sessionIdentity")
        nullableSessionIdentityAdapter.toJson(writer, value_.sessionIdentity)
        writer.name("features")
        nullableSessionFeaturesAdapter.toJson(writer, value_.features)
        writer.endObject()
    }
}
