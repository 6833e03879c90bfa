/*
 * Converts the standings configuration response between JSON and the StandingsConfigurationQuery
 * model classes. Data holds one nullable config, and the config holds a list of tabs. Each tab
 * holds a list of sections and may carry one blurb, and each section holds a list of columns. Each
 * fromJson collects fields in a loop keyed by position in its RESPONSE_NAMES and then builds the
 * model, throwing on a missing required field. Each toJson writes every field in a fixed order,
 * nulls included.
 */
package mlb.atbat.data.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import mlb.atbat.data.model.StandingsConfigurationQuery
import mlb.atbat.data.model.type.StandingsTabType
import mlb.atbat.data.model.type.adapter.StandingsTabType_ResponseAdapter

public object StandingsConfigurationQuery_ResponseAdapter {
  /**
   * @type StandingsConfigurationQuery.Data
   */
  public object Data : Adapter<StandingsConfigurationQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("getStandingsConfigBySlug")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): StandingsConfigurationQuery.Data {
      var getStandingsConfigBySlug: StandingsConfigurationQuery.GetStandingsConfigBySlug? = null
      // The loop ends when selectName returns anything other than 0; if the key never appears, the
      // config stays null and Data is still built.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads a nested JSON object, and nullable() lets a JSON null through as a null
          // config.
          0 -> getStandingsConfigBySlug = GetStandingsConfigBySlug.obj()
              .nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StandingsConfigurationQuery.Data(
        getStandingsConfigBySlug = getStandingsConfigBySlug
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StandingsConfigurationQuery.Data,
    ) {
      writer.name("getStandingsConfigBySlug")
      // A null config is written as "getStandingsConfigBySlug": null rather than omitted.
      GetStandingsConfigBySlug.obj().nullable().toJson(writer, customScalarAdapters,
          value.getStandingsConfigBySlug)
    }
  }

  /**
   * @type StandingsConfigurationQuery.GetStandingsConfigBySlug
   */
  public object GetStandingsConfigBySlug :
      Adapter<StandingsConfigurationQuery.GetStandingsConfigBySlug> {
    /**
     * Indices 0, 1 and 2 in the loop below refer to these names in this order, so reordering this
     * list changes which field each branch fills.
     */
    public val RESPONSE_NAMES: List<String> = listOf("title", "slug", "standingsTabs")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters):
        StandingsConfigurationQuery.GetStandingsConfigBySlug {
      var title: String? = null
      var slug: String? = null
      var standingsTabs: List<StandingsConfigurationQuery.StandingsTab?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
          // The inner nullable() allows null entries and the outer one allows a null list, so both
          // a list containing null entries and a null list parse.
          2 -> standingsTabs = StandingsTab.obj().nullable().list()
              .nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only slug is required: slug!! throws if it was absent or null, while a missing title or
      // standingsTabs stays null.
      return StandingsConfigurationQuery.GetStandingsConfigBySlug(
        title = title,
        slug = slug!!,
        standingsTabs = standingsTabs
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StandingsConfigurationQuery.GetStandingsConfigBySlug,
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("slug")
      StringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("standingsTabs")
      // The wrapping matches fromJson, so a null list or null entries are written back as JSON
      // nulls.
      StandingsTab.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.standingsTabs)
    }
  }

  /**
   * @type StandingsConfigurationQuery.StandingsTab
   */
  public object StandingsTab : Adapter<StandingsConfigurationQuery.StandingsTab> {
    /**
     * Index 4 is blurb, the only field here read as a single nested object rather than as a scalar
     * or a list.
     */
    public val RESPONSE_NAMES: List<String> = listOf("type", "year", "url", "standingsSections",
        "blurb")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): StandingsConfigurationQuery.StandingsTab {
      // All five start null so the loop can fill them in whatever order the keys arrive.
      var type: StandingsTabType? = null
      var year: Int? = null
      var url: String? = null
      var standingsSections: List<StandingsConfigurationQuery.StandingsSection?>? = null
      var blurb: StandingsConfigurationQuery.Blurb? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // type is read without nullable(), unlike the other fields of the tab, and type!! below
          // throws if the key was missing.
          0 -> type = StandingsTabType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // year stays null when it is absent or JSON null.
          1 -> year = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> standingsSections = StandingsSection.obj().nullable().list()
              .nullable().fromJson(reader, customScalarAdapters)
          // A missing or null blurb leaves blurb null, and the tab is still built.
          4 -> blurb = Blurb.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StandingsConfigurationQuery.StandingsTab(
        type = type!!,
        year = year,
        url = url,
        standingsSections = standingsSections,
        blurb = blurb
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StandingsConfigurationQuery.StandingsTab,
    ) {
      writer.name("type")
      // Fields are written in RESPONSE_NAMES order, with null optional fields written as JSON
      // null.
      StandingsTabType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("year")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.year)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("standingsSections")
      // Each tab's sections are written through StandingsSection and each section's columns
      // through Column, so the nesting mirrors the read path.
      StandingsSection.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.standingsSections)
      writer.name("blurb")
      // Blurb is written as a nested object or as a JSON null.
      Blurb.obj().nullable().toJson(writer, customScalarAdapters, value.blurb)
    }
  }

  /**
   * @type StandingsConfigurationQuery.StandingsSection
   */
  public object StandingsSection : Adapter<StandingsConfigurationQuery.StandingsSection> {
    public val RESPONSE_NAMES: List<String> = listOf("columns")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters):
        StandingsConfigurationQuery.StandingsSection {
      var columns: List<StandingsConfigurationQuery.Column?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A section with no columns key is built with columns = null, not with an empty list.
          0 -> columns = Column.obj().nullable().list()
              .nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StandingsConfigurationQuery.StandingsSection(
        columns = columns
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StandingsConfigurationQuery.StandingsSection,
    ) {
      writer.name("columns")
      // A null columns list is written as "columns": null.
      Column.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.columns)
    }
  }

  /**
   * @type StandingsConfigurationQuery.Column
   */
  public object Column : Adapter<StandingsConfigurationQuery.Column> {
    /**
     * Of these, only displayName is required; name and fieldName may be null.
     */
    public val RESPONSE_NAMES: List<String> = listOf("name", "displayName", "fieldName")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): StandingsConfigurationQuery.Column {
      var name: String? = null
      var displayName: String? = null
      var fieldName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> fieldName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // displayName!! throws if the column lacked displayName, and the exception passes up through
      // the list and parent adapters.
      return StandingsConfigurationQuery.Column(
        name = name,
        displayName = displayName!!,
        fieldName = fieldName
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StandingsConfigurationQuery.Column,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("displayName")
      // displayName uses the non-nullable StringAdapter, matching the !! on read.
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("fieldName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
    }
  }

  /**
   * @type StandingsConfigurationQuery.Blurb
   */
  public object Blurb : Adapter<StandingsConfigurationQuery.Blurb> {
    /**
     * The required field of Blurb is description, at index 0; the other three are optional
     * strings.
     */
    public val RESPONSE_NAMES: List<String> = listOf("description", "moreText", "title", "moreUrl")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): StandingsConfigurationQuery.Blurb {
      var description: String? = null
      var moreText: String? = null
      var title: String? = null
      var moreUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> moreText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> moreUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // description!! throws if it was absent; for example, a blurb with only title and moreUrl
      // fails to parse.
      return StandingsConfigurationQuery.Blurb(
        description = description!!,
        moreText = moreText,
        title = title,
        moreUrl = moreUrl
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StandingsConfigurationQuery.Blurb,
    ) {
      // description is written first and never as null, since StringAdapter takes a non-null
      // String.
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("moreText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.moreText)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("moreUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.moreUrl)
    }
  }
}
