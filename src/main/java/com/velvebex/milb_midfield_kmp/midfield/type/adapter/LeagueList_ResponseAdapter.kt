package com.velvebex.milb_midfield_kmp.midfield.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.velvebex.milb_midfield_kmp.midfield.type.LeagueList

/**
 * Reads and writes a LeagueList as its raw string. An unknown raw value reads as UNKNOWN__.
 */
object LeagueList_ResponseAdapter : Adapter<LeagueList> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeagueList {
    val rawValue = reader.nextString()!!
    return LeagueList.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LeagueList) {
    writer.value(value.rawValue)
  }
}
