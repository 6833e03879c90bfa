/*
 * Converts the `Records` fragment between JSON and its Kotlin model, using one nested adapter
 * object per model type. Reading starts at Records, which passes each array element to Record.
 * Record passes its nested objects to League, Division and TeamRecord, and TeamRecord passes its
 * own nested objects on to Team, LeagueRecord, Streak, the win/loss adapters and NextGame, which
 * reaches Opponent. Each adapter reads and writes inside an object that the `obj()` wrapper has
 * already opened, so none of them calls beginObject or endObject itself. The adapters keep no
 * mutable state: each fromJson call holds its partial values in local variables until it builds
 * the model.
 */
package mlb.atbat.data.model.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * These suppressions silence only warnings about the underscore-prefixed locals, the backticked
 * `value` parameters and the explicit visibility style used throughout, so removing them changes
 * diagnostics but not behaviour.
 */
@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "PlatformExtensionReceiverOfInline"
)
/**
 * Namespace for the nested adapters. Each adapter is a stateless singleton, so the same instance
 * is reused for every parse and every write.
 */
object RecordsImpl_ResponseAdapter {
  object Records : Adapter<mlb.atbat.data.model.fragment.Records> {
    /**
     * The position of a name in this list is the index selectName returns for it, so the order
     * here must match the numbered `when` branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("records")

    /**
     * Reads the top-level fragment object. Only "records" maps to a branch, and any other result
     * from selectName ends the loop. After the loop the collected list is mandatory.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        mlb.atbat.data.model.fragment.Records {
      // Starts as null so that the `!!` below can tell an absent "records" key apart from one that
      // was read.
      var _records: List<mlb.atbat.data.model.fragment.Records.Record?>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Reads a JSON array whose entries may be null. Each non-null entry is an object that
          // `obj()` opens and closes around Record.fromJson. For example, `[null, {...}]` yields a
          // two-element list whose first entry is null.
          0 -> _records = Record.obj().nullable().list()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // `!!` throws NullPointerException when the "records" key never appeared, so such a response
      // fails here instead of producing an empty list.
      return mlb.atbat.data.model.fragment.Records(
        records = _records!!
      )
    }

    /**
     * Writes only name/value pairs, so the caller or the `obj()` wrapper must already have begun
     * the enclosing object. The field order matches RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: mlb.atbat.data.model.fragment.Records
    ) {
      writer.name("records")
      // Uses the same list-of-nullable-object chain as fromJson, so a null entry in value.records
      // is written as JSON null inside the array.
      Record.obj().nullable().list().toJson(writer,
          customScalarAdapters, value.records)
    }
  }

  /**
   * Maps one element of the records array. league and teamRecords are required, while division and
   * standingsType may be absent or null.
   */
  object Record : Adapter<mlb.atbat.data.model.fragment.Records.Record> {
    /**
     * Indices 0 to 3 correspond to division, league, teamRecords and standingsType, matching the
     * four branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("division", "league", "teamRecords",
        "standingsType")

    /**
     * Each local starts as null so that the required checks after the loop can detect keys that
     * never arrived. If a key appears twice, the later value wins, because each branch simply
     * reassigns its local.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        mlb.atbat.data.model.fragment.Records.Record {
      var _division: mlb.atbat.data.model.fragment.Records.Division? = null
      var _league: mlb.atbat.data.model.fragment.Records.League? = null
      var _teamRecords: List<mlb.atbat.data.model.fragment.Records.TeamRecord?>? = null
      var _standingsType: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // The nullable() wrapper turns a JSON null into null before the Division adapter runs.
          // Without it, a null division would reach the object adapter.
          0 -> _division = Division.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // League has no nullable() wrapper, so the "league" value must be a JSON object.
          1 -> _league = League.obj().fromJson(reader, customScalarAdapters)
          // The list itself is required, but its entries may be null, just like the records array
          // one level up.
          2 -> _teamRecords = TeamRecord.obj().nullable().list()
              .fromJson(reader, customScalarAdapters)
          // standingsType is an optional string, so a missing key or JSON null both leave it null.
          3 -> _standingsType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "league" or "teamRecords" key throws NullPointerException at these `!!` checks.
      // division and standingsType pass through as null when absent.
      return mlb.atbat.data.model.fragment.Records.Record(
        division = _division,
        league = _league!!,
        teamRecords = _teamRecords!!,
        standingsType = _standingsType
      )
    }

    /**
     * Emits the four fields in RESPONSE_NAMES order. The nullable wrappers write JSON null when
     * division or standingsType is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: mlb.atbat.data.model.fragment.Records.Record
    ) {
      writer.name("division")
      Division.obj().nullable().toJson(writer, customScalarAdapters,
          value.division)
      writer.name("league")
      // No nullable() wrapper is needed here because the model's league is already non-null.
      League.obj().toJson(writer, customScalarAdapters, value.league)
      writer.name("teamRecords")
      TeamRecord.obj().nullable().list().toJson(writer,
          customScalarAdapters, value.teamRecords)
      writer.name("standingsType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.standingsType)
    }
  }

  /**
   * Reads a league object. id is required, while abbreviation and name may be null.
   */
  object League : Adapter<mlb.atbat.data.model.fragment.Records.League> {
    /**
     * These three names map to indices 0, 1 and 2 in the branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "abbreviation", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        mlb.atbat.data.model.fragment.Records.League {
      var _id: String? = null
      var _abbreviation: String? = null
      var _name: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // id is read with the non-null StringAdapter, so it must be a string value. The other
          // two fields use the nullable variant.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _abbreviation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "id" throws here. For example, `{"name": "X"}` never reaches branch 0, so _id
      // stays null and `!!` fails.
      return mlb.atbat.data.model.fragment.Records.League(
        id = _id!!,
        abbreviation = _abbreviation,
        name = _name
      )
    }

    /**
     * Writes id, abbreviation and name in list order. Null optional fields are written as JSON
     * null rather than omitted.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: mlb.atbat.data.model.fragment.Records.League
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("abbreviation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Has the same shape as League plus nameShort, and again only id is required.
   */
  object Division : Adapter<mlb.atbat.data.model.fragment.Records.Division> {
    /**
     * nameShort is index 3, so it is the only index Division has beyond League's three names.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "abbreviation", "name", "nameShort")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        mlb.atbat.data.model.fragment.Records.Division {
      var _id: String? = null
      var _abbreviation: String? = null
      var _name: String? = null
      var _nameShort: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _abbreviation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _nameShort = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is checked with `!!`. The three name variants keep whatever they received,
      // including null.
      return mlb.atbat.data.model.fragment.Records.Division(
        id = _id!!,
        abbreviation = _abbreviation,
        name = _name,
        nameShort = _nameShort
      )
    }

    /**
     * Emits all four fields in RESPONSE_NAMES order, writing JSON null for any missing name
     * variant.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: mlb.atbat.data.model.fragment.Records.Division
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("abbreviation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("nameShort")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nameShort)
    }
  }

  /**
   * The largest adapter in the file. It maps 19 names to indices 0 to 18: eight are required (team
   * through runDifferential) and the remaining eleven are optional.
   */
  object TeamRecord : Adapter<mlb.atbat.data.model.fragment.Records.TeamRecord> {
    /**
     * To add a field, append it here and add a matching local, branch and constructor argument.
     * Inserting a name in the middle shifts every later index and sends values to the wrong
     * branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("team", "leagueRecord", "gamesBack",
        "wildCardGamesBack", "streak", "runsScored", "runsAllowed", "runDifferential", "lastTen",
        "homeRecord", "awayRecord", "winnersRecord", "xWinLoss", "eliminationNumber",
        "wildCardEliminationNumber", "clinchIndicator", "wildCardLeader", "wildCardRank", "nextGame")

    /**
     * Collects all 19 fields into locals, then checks the required ones. Keys may arrive in any
     * order, because selectName reports each key's index rather than its position.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        mlb.atbat.data.model.fragment.Records.TeamRecord {
      var _team: mlb.atbat.data.model.fragment.Records.Team? = null
      var _leagueRecord: mlb.atbat.data.model.fragment.Records.LeagueRecord? = null
      var _gamesBack: String? = null
      var _wildCardGamesBack: String? = null
      var _streak: mlb.atbat.data.model.fragment.Records.Streak? = null
      var _runsScored: String? = null
      var _runsAllowed: String? = null
      var _runDifferential: String? = null
      var _lastTen: mlb.atbat.data.model.fragment.Records.LastTen? = null
      var _homeRecord: mlb.atbat.data.model.fragment.Records.HomeRecord? = null
      var _awayRecord: mlb.atbat.data.model.fragment.Records.AwayRecord? = null
      var _winnersRecord: mlb.atbat.data.model.fragment.Records.WinnersRecord? = null
      var _xWinLoss: mlb.atbat.data.model.fragment.Records.XWinLoss? = null
      var _eliminationNumber: String? = null
      var _wildCardEliminationNumber: String? = null
      var _clinchIndicator: String? = null
      var _wildCardLeader: Boolean? = null
      var _wildCardRank: String? = null
      var _nextGame: mlb.atbat.data.model.fragment.Records.NextGame? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Team and LeagueRecord use plain obj() adapters with no nullable() wrapper, so each
          // must arrive as a JSON object.
          0 -> _team = Team.obj().fromJson(reader, customScalarAdapters)
          1 -> _leagueRecord = LeagueRecord.obj().fromJson(reader,
              customScalarAdapters)
          // gamesBack, wildCardGamesBack and the three run totals are read with StringAdapter and
          // stored as String, so no numeric parsing happens in this adapter.
          2 -> _gamesBack = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _wildCardGamesBack = StringAdapter.fromJson(reader, customScalarAdapters)
          // streak is a required nested object. Its single streakCode field is also required, in
          // Streak.fromJson.
          4 -> _streak = Streak.obj().fromJson(reader, customScalarAdapters)
          5 -> _runsScored = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _runsAllowed = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _runDifferential = StringAdapter.fromJson(reader, customScalarAdapters)
          // The record sub-objects from lastTen through xWinLoss each go through nullable(), so
          // any of them may be JSON null or missing.
          8 -> _lastTen = LastTen.obj().nullable().fromJson(reader,
              customScalarAdapters)
          9 -> _homeRecord = HomeRecord.obj().nullable().fromJson(reader,
              customScalarAdapters)
          10 -> _awayRecord = AwayRecord.obj().nullable().fromJson(reader,
              customScalarAdapters)
          11 -> _winnersRecord = WinnersRecord.obj().nullable().fromJson(reader,
              customScalarAdapters)
          12 -> _xWinLoss = XWinLoss.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // The elimination numbers, clinchIndicator and wildCardRank are optional strings that
          // are stored as received.
          13 -> _eliminationNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _wildCardEliminationNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _clinchIndicator = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // wildCardLeader is the only boolean in this fragment. Because it is nullable, it has
          // three states: true, false, or null when absent.
          16 -> _wildCardLeader = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> _wildCardRank = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nextGame may be null. When it is present, NextGame requires its own date, game id,
          // string and opponent.
          18 -> _nextGame = NextGame.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The eight required fields are checked in argument order, and the first absent one throws
      // NullPointerException. For example, a record missing only "streak" passes team through
      // wildCardGamesBack and fails at streak.
      return mlb.atbat.data.model.fragment.Records.TeamRecord(
        team = _team!!,
        leagueRecord = _leagueRecord!!,
        gamesBack = _gamesBack!!,
        wildCardGamesBack = _wildCardGamesBack!!,
        streak = _streak!!,
        runsScored = _runsScored!!,
        runsAllowed = _runsAllowed!!,
        runDifferential = _runDifferential!!,
        lastTen = _lastTen,
        homeRecord = _homeRecord,
        awayRecord = _awayRecord,
        winnersRecord = _winnersRecord,
        xWinLoss = _xWinLoss,
        eliminationNumber = _eliminationNumber,
        wildCardEliminationNumber = _wildCardEliminationNumber,
        clinchIndicator = _clinchIndicator,
        wildCardLeader = _wildCardLeader,
        wildCardRank = _wildCardRank,
        nextGame = _nextGame
      )
    }

    /**
     * Writes all 19 fields in RESPONSE_NAMES order, including JSON nulls for the optional ones.
     * Output from this method therefore carries every key that fromJson expects.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: mlb.atbat.data.model.fragment.Records.TeamRecord
    ) {
      writer.name("team")
      // Team and LeagueRecord are written without nullable() because the model holds them as
      // non-null values.
      Team.obj().toJson(writer, customScalarAdapters, value.team)
      writer.name("leagueRecord")
      LeagueRecord.obj().toJson(writer, customScalarAdapters,
          value.leagueRecord)
      writer.name("gamesBack")
      StringAdapter.toJson(writer, customScalarAdapters, value.gamesBack)
      writer.name("wildCardGamesBack")
      StringAdapter.toJson(writer, customScalarAdapters, value.wildCardGamesBack)
      writer.name("streak")
      Streak.obj().toJson(writer, customScalarAdapters, value.streak)
      writer.name("runsScored")
      StringAdapter.toJson(writer, customScalarAdapters, value.runsScored)
      writer.name("runsAllowed")
      StringAdapter.toJson(writer, customScalarAdapters, value.runsAllowed)
      writer.name("runDifferential")
      StringAdapter.toJson(writer, customScalarAdapters, value.runDifferential)
      writer.name("lastTen")
      // Each optional sub-object is written through the same nullable(obj()) chain used in
      // fromJson, so a null becomes JSON null instead of an empty object.
      LastTen.obj().nullable().toJson(writer, customScalarAdapters,
          value.lastTen)
      writer.name("homeRecord")
      HomeRecord.obj().nullable().toJson(writer, customScalarAdapters,
          value.homeRecord)
      writer.name("awayRecord")
      AwayRecord.obj().nullable().toJson(writer, customScalarAdapters,
          value.awayRecord)
      writer.name("winnersRecord")
      WinnersRecord.obj().nullable().toJson(writer,
          customScalarAdapters, value.winnersRecord)
      writer.name("xWinLoss")
      XWinLoss.obj().nullable().toJson(writer, customScalarAdapters,
          value.xWinLoss)
      writer.name("eliminationNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.eliminationNumber)
      writer.name("wildCardEliminationNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.wildCardEliminationNumber)
      writer.name("clinchIndicator")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clinchIndicator)
      writer.name("wildCardLeader")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.wildCardLeader)
      writer.name("wildCardRank")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.wildCardRank)
      writer.name("nextGame")
      NextGame.obj().nullable().toJson(writer, customScalarAdapters,
          value.nextGame)
    }
  }

  /**
   * Every field of Team is optional, including the integer id, so fromJson cannot throw for
   * missing keys here. For example, `{}` yields a Team whose fields are all null.
   */
  object Team : Adapter<mlb.atbat.data.model.fragment.Records.Team> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "shortName", "teamCode",
        "abbreviation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        mlb.atbat.data.model.fragment.Records.Team {
      var _id: Int? = null
      var _name: String? = null
      var _shortName: String? = null
      var _teamCode: String? = null
      var _abbreviation: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // id uses NullableIntAdapter, unlike NextGame.gamePk, which is read with the required
          // IntAdapter.
          0 -> _id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _shortName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _teamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _abbreviation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No `!!` appears here, so absent keys simply stay null in the model.
      return mlb.atbat.data.model.fragment.Records.Team(
        id = _id,
        name = _name,
        shortName = _shortName,
        teamCode = _teamCode,
        abbreviation = _abbreviation
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: mlb.atbat.data.model.fragment.Records.Team
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("shortName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortName)
      writer.name("teamCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
      writer.name("abbreviation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
    }
  }

  /**
   * wins, losses and pct are all required. pct stays a string, so `{"wins": 10, "losses": 5,
   * "pct": ".667"}` gives LeagueRecord(10, 5, ".667") and no arithmetic happens here.
   */
  object LeagueRecord : Adapter<mlb.atbat.data.model.fragment.Records.LeagueRecord> {
    val RESPONSE_NAMES: List<String> = listOf("wins", "losses", "pct")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        mlb.atbat.data.model.fragment.Records.LeagueRecord {
      var _wins: Int? = null
      var _losses: Int? = null
      var _pct: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _wins = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _losses = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _pct = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any of the three keys missing makes its `!!` throw, and the check runs in the order wins,
      // losses, pct.
      return mlb.atbat.data.model.fragment.Records.LeagueRecord(
        wins = _wins!!,
        losses = _losses!!,
        pct = _pct!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: mlb.atbat.data.model.fragment.Records.LeagueRecord
    ) {
      writer.name("wins")
      IntAdapter.toJson(writer, customScalarAdapters, value.wins)
      writer.name("losses")
      IntAdapter.toJson(writer, customScalarAdapters, value.losses)
      writer.name("pct")
      StringAdapter.toJson(writer, customScalarAdapters, value.pct)
    }
  }

  /**
   * Holds a single required string. A streak object without "streakCode" throws at the `!!` below.
   */
  object Streak : Adapter<mlb.atbat.data.model.fragment.Records.Streak> {
    val RESPONSE_NAMES: List<String> = listOf("streakCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        mlb.atbat.data.model.fragment.Records.Streak {
      var _streakCode: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _streakCode = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return mlb.atbat.data.model.fragment.Records.Streak(
        streakCode = _streakCode!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: mlb.atbat.data.model.fragment.Records.Streak
    ) {
      writer.name("streakCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.streakCode)
    }
  }

  /**
   * Both counts are required. Tracing `{"losses": 3, "wins": 7}`: selectName returns 1, then 0,
   * then a non-matching result, which gives wins = 7 and losses = 3, so key order in the input
   * does not matter.
   */
  object LastTen : Adapter<mlb.atbat.data.model.fragment.Records.LastTen> {
    val RESPONSE_NAMES: List<String> = listOf("wins", "losses")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        mlb.atbat.data.model.fragment.Records.LastTen {
      var _wins: Int? = null
      var _losses: Int? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _wins = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _losses = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing count throws NullPointerException instead of defaulting to zero.
      return mlb.atbat.data.model.fragment.Records.LastTen(
        wins = _wins!!,
        losses = _losses!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: mlb.atbat.data.model.fragment.Records.LastTen
    ) {
      writer.name("wins")
      IntAdapter.toJson(writer, customScalarAdapters, value.wins)
      writer.name("losses")
      IntAdapter.toJson(writer, customScalarAdapters, value.losses)
    }
  }

  /**
   * Same two-field layout and rules as LastTen, but bound to the HomeRecord model type.
   */
  object HomeRecord : Adapter<mlb.atbat.data.model.fragment.Records.HomeRecord> {
    val RESPONSE_NAMES: List<String> = listOf("wins", "losses")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        mlb.atbat.data.model.fragment.Records.HomeRecord {
      var _wins: Int? = null
      var _losses: Int? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _wins = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _losses = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both wins and losses must have been read, otherwise `!!` throws.
      return mlb.atbat.data.model.fragment.Records.HomeRecord(
        wins = _wins!!,
        losses = _losses!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: mlb.atbat.data.model.fragment.Records.HomeRecord
    ) {
      writer.name("wins")
      IntAdapter.toJson(writer, customScalarAdapters, value.wins)
      writer.name("losses")
      IntAdapter.toJson(writer, customScalarAdapters, value.losses)
    }
  }

  /**
   * Same two-field layout and rules as HomeRecord, but bound to the AwayRecord model type.
   */
  object AwayRecord : Adapter<mlb.atbat.data.model.fragment.Records.AwayRecord> {
    val RESPONSE_NAMES: List<String> = listOf("wins", "losses")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        mlb.atbat.data.model.fragment.Records.AwayRecord {
      var _wins: Int? = null
      var _losses: Int? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _wins = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _losses = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both wins and losses must have been read, otherwise `!!` throws.
      return mlb.atbat.data.model.fragment.Records.AwayRecord(
        wins = _wins!!,
        losses = _losses!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: mlb.atbat.data.model.fragment.Records.AwayRecord
    ) {
      writer.name("wins")
      IntAdapter.toJson(writer, customScalarAdapters, value.wins)
      writer.name("losses")
      IntAdapter.toJson(writer, customScalarAdapters, value.losses)
    }
  }

  /**
   * wins, losses and pct are required, while type may be null. XWinLoss below repeats this layout.
   */
  object WinnersRecord : Adapter<mlb.atbat.data.model.fragment.Records.WinnersRecord> {
    val RESPONSE_NAMES: List<String> = listOf("wins", "losses", "type", "pct")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        mlb.atbat.data.model.fragment.Records.WinnersRecord {
      var _wins: Int? = null
      var _losses: Int? = null
      var _type: String? = null
      var _pct: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _wins = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _losses = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // pct uses the non-null StringAdapter, unlike type on the line above.
          3 -> _pct = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // type is the only field of the four that may stay null after the loop.
      return mlb.atbat.data.model.fragment.Records.WinnersRecord(
        wins = _wins!!,
        losses = _losses!!,
        type = _type,
        pct = _pct!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: mlb.atbat.data.model.fragment.Records.WinnersRecord
    ) {
      writer.name("wins")
      IntAdapter.toJson(writer, customScalarAdapters, value.wins)
      writer.name("losses")
      IntAdapter.toJson(writer, customScalarAdapters, value.losses)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("pct")
      StringAdapter.toJson(writer, customScalarAdapters, value.pct)
    }
  }

  /**
   * Same four fields and the same required/optional split as WinnersRecord.
   */
  object XWinLoss : Adapter<mlb.atbat.data.model.fragment.Records.XWinLoss> {
    val RESPONSE_NAMES: List<String> = listOf("wins", "losses", "type", "pct")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        mlb.atbat.data.model.fragment.Records.XWinLoss {
      var _wins: Int? = null
      var _losses: Int? = null
      var _type: String? = null
      var _pct: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _wins = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _losses = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _pct = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // wins, losses and pct throw when absent, and type passes through as null.
      return mlb.atbat.data.model.fragment.Records.XWinLoss(
        wins = _wins!!,
        losses = _losses!!,
        type = _type,
        pct = _pct!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: mlb.atbat.data.model.fragment.Records.XWinLoss
    ) {
      writer.name("wins")
      IntAdapter.toJson(writer, customScalarAdapters, value.wins)
      writer.name("losses")
      IntAdapter.toJson(writer, customScalarAdapters, value.losses)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("pct")
      StringAdapter.toJson(writer, customScalarAdapters, value.pct)
    }
  }

  /**
   * gameDate, gamePk, nextGameString and opponent are required, and only activeGameString may be
   * null.
   */
  object NextGame : Adapter<mlb.atbat.data.model.fragment.Records.NextGame> {
    val RESPONSE_NAMES: List<String> = listOf("gameDate", "gamePk", "nextGameString",
        "activeGameString", "opponent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        mlb.atbat.data.model.fragment.Records.NextGame {
      var _gameDate: String? = null
      var _gamePk: Int? = null
      var _nextGameString: String? = null
      var _activeGameString: String? = null
      var _opponent: mlb.atbat.data.model.fragment.Records.Opponent? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // gameDate is kept as the raw string that StringAdapter returns, and no date parsing
          // happens here.
          0 -> _gameDate = StringAdapter.fromJson(reader, customScalarAdapters)
          // gamePk is read with the non-null IntAdapter, so it must be a JSON number.
          1 -> _gamePk = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _nextGameString = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _activeGameString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Opponent has no nullable() wrapper, so a next-game object must carry an opponent
          // object.
          4 -> _opponent = Opponent.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The four required values are checked in argument order, so a missing gameDate throws
      // before gamePk is examined.
      return mlb.atbat.data.model.fragment.Records.NextGame(
        gameDate = _gameDate!!,
        gamePk = _gamePk!!,
        nextGameString = _nextGameString!!,
        activeGameString = _activeGameString,
        opponent = _opponent!!
      )
    }

    /**
     * Writes the five fields in list order. opponent is written as a nested object through obj(),
     * which supplies its braces.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: mlb.atbat.data.model.fragment.Records.NextGame
    ) {
      writer.name("gameDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.gameDate)
      writer.name("gamePk")
      IntAdapter.toJson(writer, customScalarAdapters, value.gamePk)
      writer.name("nextGameString")
      StringAdapter.toJson(writer, customScalarAdapters, value.nextGameString)
      writer.name("activeGameString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.activeGameString)
      writer.name("opponent")
      Opponent.obj().toJson(writer, customScalarAdapters, value.opponent)
    }
  }

  /**
   * Like Team with an extra clubName. All six fields are optional, so an empty object parses to an
   * Opponent whose fields are all null.
   */
  object Opponent : Adapter<mlb.atbat.data.model.fragment.Records.Opponent> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "shortName", "teamCode",
        "abbreviation", "clubName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        mlb.atbat.data.model.fragment.Records.Opponent {
      var _id: Int? = null
      var _name: String? = null
      var _shortName: String? = null
      var _teamCode: String? = null
      var _abbreviation: String? = null
      var _clubName: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // id is nullable here too, matching Team.id rather than the required NextGame.gamePk.
          0 -> _id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _shortName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _teamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _abbreviation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _clubName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No field is checked with `!!`, so this constructor call cannot fail because a key is
      // missing.
      return mlb.atbat.data.model.fragment.Records.Opponent(
        id = _id,
        name = _name,
        shortName = _shortName,
        teamCode = _teamCode,
        abbreviation = _abbreviation,
        clubName = _clubName
      )
    }

    /**
     * Emits all six fields, writing JSON null for each absent value, in the same order as
     * RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: mlb.atbat.data.model.fragment.Records.Opponent
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("shortName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortName)
      writer.name("teamCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
      writer.name("abbreviation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
      writer.name("clubName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clubName)
    }
  }
}
