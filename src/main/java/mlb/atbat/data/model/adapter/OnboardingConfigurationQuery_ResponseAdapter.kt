/*
 * Converts the JSON response of the onboarding configuration query to and from the query's model
 * classes, with one Apollo Adapter object for each level of the selection. Data.fromJson passes
 * its single top-level field to GetOnboardingConfigBySlug, which reads a slug plus two lists whose
 * elements go through Screen and PlayerCarousel. Those two read __typename, rewind the buffered
 * element, and read it again with OnOnboardingScreen or OnPlayerCarousel. The typename and the
 * fragment fields therefore come from the same JSON object. Each toJson walks the same tree in the
 * other direction, writing fields in the order of RESPONSE_NAMES.
 */
@file:Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "UNUSED_PARAMETER",
  "RedundantVisibilityModifier",
  "RedundantModalityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "UNUSED_VARIABLE",
  "UNNECESSARY_NOT_NULL_ASSERTION",
)

package mlb.atbat.data.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import mlb.atbat.data.model.OnboardingConfigurationQuery

object OnboardingConfigurationQuery_ResponseAdapter {
  /**
   * @nodoc
   */
  public object Data : Adapter<OnboardingConfigurationQuery.Data> {
    /**
     * selectName returns a position in this list, and that position picks the when branch in
     * fromJson; index 0 is the only field assigned here.
     */
    public val RESPONSE_NAMES: List<String> = listOf("getOnboardingConfigBySlug")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingConfigurationQuery.Data {
      var _getOnboardingConfigBySlug: OnboardingConfigurationQuery.GetOnboardingConfigBySlug? = null

      // The loop runs until selectName yields an index with no when branch. A field absent from
      // the JSON leaves its variable null, so Data gets a null getOnboardingConfigBySlug rather
      // than an error.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the nested object's begin and end, and nullable() turns a JSON null into
          // Kotlin null before the object adapter is reached.
          0 -> _getOnboardingConfigBySlug = GetOnboardingConfigBySlug.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingConfigurationQuery.Data(
        getOnboardingConfigBySlug = _getOnboardingConfigBySlug
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingConfigurationQuery.Data) {
      // There is no beginObject here because the enclosing obj() wrapper writes the braces; this
      // method only emits name/value pairs.
      writer.name("getOnboardingConfigBySlug")
      GetOnboardingConfigBySlug.obj().nullable().toJson(writer, customScalarAdapters, value.getOnboardingConfigBySlug)

    }
  }

  /**
   * @nodoc
   */
  public object GetOnboardingConfigBySlug : Adapter<OnboardingConfigurationQuery.GetOnboardingConfigBySlug> {
    public val RESPONSE_NAMES: List<String> = listOf("slug", "screens", "playerCarousels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingConfigurationQuery.GetOnboardingConfigBySlug {
      var _slug: String? = null
      var _screens: List<OnboardingConfigurationQuery.Screen?>? = null
      var _playerCarousels: List<OnboardingConfigurationQuery.PlayerCarousel?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each list element so Screen.fromJson can call rewind on it. The
          // inner nullable() allows null elements and the outer nullable() allows a null list.
          1 -> _screens = Screen.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // Uses the same buffered nesting as screens, because PlayerCarousel also rewinds its
          // element.
          2 -> _playerCarousels = PlayerCarousel.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingConfigurationQuery.GetOnboardingConfigBySlug(
        slug = _slug,
        screens = _screens,
        playerCarousels = _playerCarousels
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingConfigurationQuery.GetOnboardingConfigBySlug) {
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

      writer.name("screens")
      Screen.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.screens)

      writer.name("playerCarousels")
      PlayerCarousel.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.playerCarousels)
    }
  }

  /**
   * @nodoc
   */
  public object OnOnboardingScreen : Adapter<OnboardingConfigurationQuery.OnOnboardingScreen> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingConfigurationQuery.OnOnboardingScreen {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Runs after Screen has rewound the reader, so it scans the same element that was
          // already searched for __typename.
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingConfigurationQuery.OnOnboardingScreen(
        id = _id
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingConfigurationQuery.OnOnboardingScreen) {
      writer.name("id")
      // Writes id into the object Screen.toJson has already opened next to __typename, not into a
      // nested object.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

    }
  }

  /**
   * @nodoc
   */
  public object OnPlayerCarousel : Adapter<OnboardingConfigurationQuery.OnPlayerCarousel> {
    public val RESPONSE_NAMES: List<String> = listOf("label", "moduleId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingConfigurationQuery.OnPlayerCarousel {
      var _label: String? = null
      var _moduleId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _moduleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingConfigurationQuery.OnPlayerCarousel(
        label = _label,
        moduleId = _moduleId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingConfigurationQuery.OnPlayerCarousel) {
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)

      writer.name("moduleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.moduleId)
    }
  }

  /**
   * @nodoc
   */
  public object Screen : Adapter<OnboardingConfigurationQuery.Screen> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingConfigurationQuery.Screen {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses StringAdapter rather than NullableStringAdapter, so a JSON null for __typename is
          // not accepted here.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered element, so the fragment adapter sees every
      // field, including any placed before __typename. For example,
      // {"id":"a","__typename":"OnboardingScreen"} still gives Screen(__typename =
      // "OnboardingScreen", onOnboardingScreen = OnOnboardingScreen(id = "a")). This depends on
      // the reader buffered by obj(true).
      reader.rewind()
      val onOnboardingScreen = OnOnboardingScreen.fromJson(reader, customScalarAdapters)
      // The !! throws a NullPointerException when the element had no __typename.
      // onOnboardingScreen is built whatever the typename value is.
      return OnboardingConfigurationQuery.Screen(
        __typename = __typename!!,
        onOnboardingScreen = onOnboardingScreen
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingConfigurationQuery.Screen) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Adds the fragment's id to the same object, so the output is flat: __typename followed by
      // id.
      OnOnboardingScreen.toJson(writer, customScalarAdapters, value.onOnboardingScreen)
    }
  }

  /**
   * @nodoc
   */
  public object PlayerCarousel : Adapter<OnboardingConfigurationQuery.PlayerCarousel> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingConfigurationQuery.PlayerCarousel {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Works the same way as the rewind in Screen: OnPlayerCarousel reads label and moduleId from
      // the beginning of the buffered element.
      reader.rewind()
      val onPlayerCarousel = OnPlayerCarousel.fromJson(reader, customScalarAdapters)
      // Throws a NullPointerException through !! if the element lacked __typename.
      return OnboardingConfigurationQuery.PlayerCarousel(
        __typename = __typename!!,
        onPlayerCarousel = onPlayerCarousel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingConfigurationQuery.PlayerCarousel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes label and moduleId into the same object right after __typename.
      OnPlayerCarousel.toJson(writer, customScalarAdapters, value.onPlayerCarousel)
    }
  }
}
