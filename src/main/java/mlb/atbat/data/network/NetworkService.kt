/*
 * Builds and caches Retrofit API clients for the app's remote services, and also runs one-off
 * authenticated GET requests. Base URLs are read from shared preferences when the object is
 * constructed. One OkHttpClient, set up with remote-config timeouts, the cookie jar and the
 * injected interceptors, serves every Retrofit instance and the direct requests too. get(Class)
 * looks up each interface's base URL and JSON serializer in a lazy table, and get(type, url,
 * serializer) builds the Retrofit proxy on the first request and reuses it from iface after that.
 * getAuthenticatedObject builds an OkHttp request by hand, runs it on the IO dispatcher and parses
 * the result with the shared Gson.
 */
package mlb.atbat.data.network

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import java.net.UnknownServiceException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

import mlb.atbat.data.R
import mlb.atbat.data.enumerable.JsonSerializerType
import mlb.atbat.data.model.NetworkApiEntry
import mlb.atbat.data.model.SportsDataApiResponse
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.model.BearerToken
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.util.SharedPreferencesManager

import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request

import org.joda.time.DateTime

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class NetworkService constructor(
  val context: Context,
  val interceptors: List<Interceptor>,
  val authTokenProviderConverterFactory: AuthTokenProviderConverter.AuthTokenProviderConverterFactory,
  val remoteConfigRepository: RemoteConfigRepository,
  val cookieJar: CookieJar
) {

  /**
   * Every base URL string is read once, during construction. A preference changed later only takes
   * effect in a new NetworkService instance.
   */
  private val stringsOverrideApiString = SharedPreferencesManager.getString(
    context,
    R.string.string_override_api_pref_key,
    R.string.string_override_api_pref_default
  )
  private val statsApiString = SharedPreferencesManager.getString(
    context,
    R.string.stats_api_preference_key,
    R.string.stats_api_preference_default
  )
  /**
   * This one value is the base URL for five config interfaces in the table below: scoreboard,
   * seasons, menu, branding and stats config.
   */
  private val configApiString = SharedPreferencesManager.getString(
    context,
    R.string.scoreboard_flip_env_key,
    R.string.scoreboard_flip_env_default
  )
  private val entitlementsApiString = SharedPreferencesManager.getString(
    context,
    R.string.media_entitlements_key,
    R.string.media_entitlements_default
  )
  private val userAccountEntitlementsApiString = SharedPreferencesManager.getString(
    context,
    R.string.user_entitlements_key,
    R.string.user_entitlements_default
  )
  private val mastApiString = SharedPreferencesManager.getString(
    context,
    R.string.mast_api_env_key,
    R.string.mast_api_env_default
  )
  private val googleDaiApiString = SharedPreferencesManager.getString(
    context,
    R.string.google_dai_api_key,
    R.string.google_dai_api_default
  )
  private val navigationApiString = SharedPreferencesManager.getString(
    context,
    R.string.navigation_api_env_pref_key,
    R.string.navigation_api_env_pref_default
  )
  private val profileServiceApiString = SharedPreferencesManager.getString(
    context,
    R.string.profile_service_env_key,
    R.string.profile_service_env_default
  )
  private val teamMashupServiceApiString = SharedPreferencesManager.getString(
    context,
    R.string.mashup_api_env_key,
    R.string.mashup_api_env_default
  )
  private val svodApiString = SharedPreferencesManager.getString(
    context,
    R.string.svod_service_env_key,
    R.string.svod_service_env_default
  )
  private val stitchApiString = SharedPreferencesManager.getString(
    context,
    R.string.stitch_api_env_key,
    R.string.stitch_api_env_default
  )
  private val fosApiString = SharedPreferencesManager.getString(
    context,
    R.string.fos_root_key,
    R.string.fos_root_default
  )
  private val fosTrafficSplitApiString = SharedPreferencesManager.getString(
    context,
    R.string.fos_traffic_split_root_key,
    R.string.fos_traffic_split_root_default
  )
  private val garrisonApiString = SharedPreferencesManager.getString(
    context,
    R.string.garrison_api_env_key,
    R.string.garrison_api_env_default
  )
  private val cerberusApiString = SharedPreferencesManager.getString(
    context,
    R.string.cerberus_api_env_key,
    R.string.cerberus_api_env_default
  )

  /**
   * Both timeouts are read from remote config in seconds, and only when the client is built, so
   * later config changes do not reach this client. Interceptors are added in list order, which is
   * the order OkHttp runs them in.
   */
  val okHttpClient: OkHttpClient = OkHttpClient.Builder().let {
    it.connectTimeout(
      remoteConfigRepository.getLong(RemoteConfigKey.SOCKET_CONNECT_TIMEOUT),
      TimeUnit.SECONDS
    )
    it.readTimeout(
      remoteConfigRepository.getLong(RemoteConfigKey.SOCKET_READ_TIMEOUT),
      TimeUnit.SECONDS
    )
    it.cookieJar(cookieJar)

    interceptors.forEach { interceptor -> it.addInterceptor(interceptor) }

    return@let it.build()
  }
  /**
   * Serves every GSON entry in the table and every getAuthenticatedObject parse. It has custom
   * handling for the Epg response type and for Joda DateTime values.
   */
  val gson: Gson =
    GsonBuilder().registerTypeAdapter(
      SportsDataApiResponse.Epg::class.java,
      SportsDataApiResponseEpgGsonDeserializer()
    )
      .registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
      .create()
  /**
   * ignoreUnknownKeys stops responses from failing when they carry extra fields. isLenient accepts
   * loosely formatted JSON. encodeDefaults = false leaves properties that still hold their default
   * values out of encoded request bodies.
   */
  val json: Json = Json {
    allowStructuredMapKeys = true
    encodeDefaults = false
    ignoreUnknownKeys = true
    isLenient = true
  }

  /**
   * A single converter factory, shared by every KOTLINX entry in the table.
   */
  @ExperimentalSerializationApi
  val kxs: Converter.Factory = json.asConverterFactory(
    "application/json".toMediaType()
  )

  @OptIn(ExperimentalSerializationApi::class)
  private val networkApiList by lazy {
    // Each entry pairs an interface with its base URL and its serializer. Several interfaces share
    // one URL; for example, mastApiString backs five of them. The list is lazy, so it is built on
    // the first get(Class) call. If an interface appeared twice, the map built from this list
    // would keep only the last entry.
    listOf<NetworkApiEntry>(
      NetworkApiEntry(StringsOverrideApi::class, stringsOverrideApiString, JsonSerializerType.GSON),
      NetworkApiEntry(SportsDataApi::class, statsApiString, JsonSerializerType.KOTLINX),
      NetworkApiEntry(JwtApi::class, entitlementsApiString, JsonSerializerType.GSON),
      NetworkApiEntry(ScoreboardConfigApi::class, configApiString, JsonSerializerType.GSON),
      NetworkApiEntry(SeasonsConfigApi::class, configApiString, JsonSerializerType.GSON),
      NetworkApiEntry(MenuConfigApi::class, configApiString, JsonSerializerType.GSON),
      NetworkApiEntry(BrandingServiceApi::class, configApiString, JsonSerializerType.KOTLINX),
      NetworkApiEntry(StatsConfigApi::class, configApiString, JsonSerializerType.KOTLINX),
      NetworkApiEntry(
        EntitlementServiceApi::class,
        userAccountEntitlementsApiString,
        JsonSerializerType.GSON
      ),
      NetworkApiEntry(DeviceNavigationApi::class, navigationApiString, JsonSerializerType.GSON),
      NetworkApiEntry(AppNavigationApi::class, navigationApiString, JsonSerializerType.GSON),
      NetworkApiEntry(LegacyGoogleDaiApi::class, googleDaiApiString, JsonSerializerType.KOTLINX),
      NetworkApiEntry(LinearGoogleDaiApi::class, googleDaiApiString, JsonSerializerType.KOTLINX),
      NetworkApiEntry(
        StandaloneGoogleDaiApi::class,
        googleDaiApiString,
        JsonSerializerType.KOTLINX
      ),
      NetworkApiEntry(ProfileServiceApi::class, profileServiceApiString, JsonSerializerType.GSON),
      NetworkApiEntry(EpgServiceApi::class, mastApiString, JsonSerializerType.KOTLINX),
      NetworkApiEntry(EpgV3ServiceApi::class, mastApiString, JsonSerializerType.KOTLINX),
      NetworkApiEntry(TeamMashupApi::class, teamMashupServiceApiString, JsonSerializerType.GSON),
      NetworkApiEntry(
        MastPlaylistServiceApi::class,
        mastApiString,
        JsonSerializerType.GSON
      ),
      NetworkApiEntry(
        SubscriberVodServiceApi::class,
        svodApiString,
        JsonSerializerType.GSON
      ),
      NetworkApiEntry(NewsServiceApi::class, mastApiString, JsonSerializerType.GSON),
      NetworkApiEntry(FeaturedImageServiceApi::class, mastApiString, JsonSerializerType.KOTLINX),
      NetworkApiEntry(StitchServiceApi::class, stitchApiString, JsonSerializerType.GSON),
      NetworkApiEntry(GamingCerberusApi::class, cerberusApiString, JsonSerializerType.GSON),
      NetworkApiEntry(GamingGarrisonApi::class, garrisonApiString, JsonSerializerType.GSON)
    )
  }

  // Keyed by the Java class so lookups from get(Class) match
  private val networkApiMap by lazy { networkApiList.associateBy { it.type.java } }

  /**
   * Holds one Retrofit proxy per interface class. Once a type is in the map, later get calls for
   * it ignore their url and serializer arguments.
   */
  val iface = mutableMapOf<Class<*>, Any>()

  /**
   * A reified shortcut. For example, getApi<SportsDataApi>() returns the kotlinx-backed proxy
   * built on statsApiString.
   */
  @OptIn(ExperimentalSerializationApi::class)
  inline fun <reified T : Any> getApi(): T =
    get(T::class.java)

  @OptIn(ExperimentalSerializationApi::class)
  fun <T : Any> get(type: Class<T>, url: String, serializer: JsonSerializerType) =

    if (!iface.containsKey(type)) {

      // Selects the JSON body converter named in the table entry. Gson gets a new factory on each
      // build, while kotlinx reuses kxs.
      val converter = when (serializer) {
        JsonSerializerType.GSON -> GsonConverterFactory.create(gson)
        JsonSerializerType.KOTLINX -> kxs
      }

      // Retrofit asks converter factories in the order they were added, and the first one that
      // returns a converter for a type wins. Scalars comes first so that String and primitive
      // bodies are handled as plain text before any JSON converter sees them.
      // Retrofit.Builder.baseUrl also requires the URL to end with a slash.
      iface.put(
        type,
        Retrofit.Builder().baseUrl(url)
          .addConverterFactory(ScalarsConverterFactory.create())
          .addConverterFactory(converter)
          .addConverterFactory(MoshiConverterFactory.create())
          .addConverterFactory(authTokenProviderConverterFactory)
          .client(
            okHttpClient
          ).build().create(type)
      )
      // The cast holds because the stored value came from create(type) for this same class.
      iface[type] as T

    } else iface[type] as T

  @ExperimentalSerializationApi
  fun <T : Any> get(type: Class<T>) = networkApiMap[type]?.let { get(type, it.url, it.serializer) }
    ?: TODO("${type.name} not supported yet, add more endpoints as needed.")

  /**
   * Delegates unchanged to getAuthenticatedObject, so it behaves the same way.
   */
  suspend fun <T : Any> getAuthenticatedUrl(
    url: String,
    accessToken: BearerToken,
    type: Class<T>,
    vararg headers: Pair<String, String>
  ): T {
    return getAuthenticatedObject(url, accessToken, type, *headers)
  }

  suspend fun <T : Any> getAuthenticatedObject(
    url: String,
    accessToken: BearerToken,
    type: Class<T>,
    vararg headers: Pair<String, String>
  ): T {
    // Caller headers are added before the token header. addHeader appends rather than replaces, so
    // a caller-supplied Authorization header would be sent alongside the bearer one.
    val requestBuilder = Request.Builder().url(url).get()
    headers.forEach { header -> requestBuilder.addHeader(header.first, header.second) }
    // An AccessToken is sent as an Authorization bearer value, and a ReceiptToken is sent in the
    // mobile_guid header. Any other BearerToken kind adds no header, so the request goes out
    // without credentials.
    when (accessToken) {
      is BearerToken.AccessToken -> requestBuilder.addHeader(
        "Authorization",
        "bearer ${accessToken.baseToken}"
      )
      is BearerToken.ReceiptToken -> requestBuilder.addHeader(
        "mobile_guid",
        accessToken.baseToken
      )
      else -> Unit
    }
    val request = requestBuilder.build()
    // execute() blocks the calling thread, so it runs on Dispatchers.IO. Using the shared client
    // means the interceptors, cookie jar and timeouts apply here as well.
    val response = withContext(Dispatchers.IO) {
      okHttpClient.newCall(request).execute()
    }
    // isSuccessful means a 2xx status. string() reads the whole body and closes it. Gson returns
    // null for a null or empty body, and that null is turned into an IllegalArgumentException.
    if (response.isSuccessful) {
      return gson.fromJson(withContext(Dispatchers.IO) { response.body?.string() }, type)
        ?: throw IllegalArgumentException("Response body for $url is empty")
    } else {
      // The failed response is closed here to release its connection. The exception that follows
      // names the expected type but not the HTTP status code.
      response.close()
      throw UnknownServiceException("Unable to retrieve response of type $type")
    }
  }

}
