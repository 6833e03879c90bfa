/*
 * Describes, as nested Apollo CompiledField lists, the fields a standings records fragment
 * selects, which the Apollo runtime walks to know which fields, arguments and conditions the
 * fragment covers. Leaf lists such as __division, __team and __streak are attached to parent
 * fields through selections(), and they end in __records and __teamRecords. __root is the only
 * public entry and holds the single field records. Each list is declared before any list that
 * nests it, because object properties are initialized in declaration order. Two variables are
 * read: skipsDivision decides whether division is included, and timeZone is passed to nextGame.
 */
package mlb.atbat.data.model.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import mlb.atbat.data.model.type.Division
import mlb.atbat.data.model.type.GraphQLBoolean
import mlb.atbat.data.model.type.GraphQLID
import mlb.atbat.data.model.type.GraphQLInt
import mlb.atbat.data.model.type.GraphQLString
import mlb.atbat.data.model.type.League
import mlb.atbat.data.model.type.LeagueRecord
import mlb.atbat.data.model.type.NextGame
import mlb.atbat.data.model.type.Record
import mlb.atbat.data.model.type.SpecialTeamRecord
import mlb.atbat.data.model.type.Streak
import mlb.atbat.data.model.type.Team
import mlb.atbat.data.model.type.TeamRecord

object RecordsSelections {
  /**
   * Fields under records.division; id is the only non-null one, so the abbreviation and both name
   * forms may come back null.
   */
  private val __division = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "abbreviation",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "nameShort",
      type = GraphQLString.type
    ).build()
  )

  /**
   * League identity for a record group; as in __division, id is the one required field, but no
   * short name is requested.
   */
  private val __league = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "abbreviation",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Team fields for each standings row; unlike __division and __league, id here is a nullable
   * GraphQLInt rather than a non-null GraphQLID.
   */
  private val __team = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shortName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "abbreviation",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Overall wins and losses are non-null ints, while pct arrives as a non-null string, so any
   * arithmetic on it needs parsing first.
   */
  private val __leagueRecord = listOf(
    CompiledField.Builder(
      name = "wins",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "losses",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pct",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Only streakCode is requested from Streak, and it is non-null, so every decoded streak object
   * carries one.
   */
  private val __streak = listOf(
    CompiledField.Builder(
      name = "streakCode",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Wins and losses only, with no pct or type; __homeRecord and __awayRecord below repeat this
   * same two-field shape.
   */
  private val __lastTen = listOf(
    CompiledField.Builder(
      name = "wins",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "losses",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __homeRecord = listOf(
    CompiledField.Builder(
      name = "wins",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "losses",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __awayRecord = listOf(
    CompiledField.Builder(
      name = "wins",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "losses",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Unlike the last-ten, home and away lists, this one adds a nullable type label and a non-null
   * pct string; __xWinLoss repeats the same four fields.
   */
  private val __winnersRecord = listOf(
    CompiledField.Builder(
      name = "wins",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "losses",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "pct",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __xWinLoss = listOf(
    CompiledField.Builder(
      name = "wins",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "losses",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "pct",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Same five fields as __team plus clubName, so the nextGame opponent is the only team object in
   * this fragment that carries clubName.
   */
  private val __opponent = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shortName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "abbreviation",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "clubName",
      type = GraphQLString.type
    ).build()
  )

  /**
   * gameDate, gamePk and nextGameString are required while activeGameString may be null; opponent
   * is a required Team expanded with __opponent.
   */
  private val __nextGame = listOf(
    CompiledField.Builder(
      name = "gameDate",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "gamePk",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "nextGameString",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "activeGameString",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "opponent",
      type = Team.type.notNull()
    ).selections(
      selections = __opponent
    ).build()
  )

  /**
   * One standings row per team. Required: team, leagueRecord, streak, and the games-back and run
   * totals, which all come as strings. The split records, elimination and wild-card fields, and
   * nextGame are nullable, so a row still decodes when they are absent. nextGame is the only field
   * here with an argument. It is bound to the timeZone variable, so any operation that spreads
   * this fragment must declare and supply timeZone.
   */
  private val __teamRecords = listOf(
    CompiledField.Builder(
      name = "team",
      type = Team.type.notNull()
    ).selections(
      selections = __team
    ).build(),
    CompiledField.Builder(
      name = "leagueRecord",
      type = LeagueRecord.type.notNull()
    ).selections(
      selections = __leagueRecord
    ).build(),
    CompiledField.Builder(
      name = "gamesBack",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "wildCardGamesBack",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "streak",
      type = Streak.type.notNull()
    ).selections(
      selections = __streak
    ).build(),
    CompiledField.Builder(
      name = "runsScored",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "runsAllowed",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "runDifferential",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lastTen",
      type = SpecialTeamRecord.type
    ).selections(
      selections = __lastTen
    ).build(),
    CompiledField.Builder(
      name = "homeRecord",
      type = SpecialTeamRecord.type
    ).selections(
      selections = __homeRecord
    ).build(),
    CompiledField.Builder(
      name = "awayRecord",
      type = SpecialTeamRecord.type
    ).selections(
      selections = __awayRecord
    ).build(),
    CompiledField.Builder(
      name = "winnersRecord",
      type = SpecialTeamRecord.type
    ).selections(
      selections = __winnersRecord
    ).build(),
    CompiledField.Builder(
      name = "xWinLoss",
      type = SpecialTeamRecord.type
    ).selections(
      selections = __xWinLoss
    ).build(),
    CompiledField.Builder(
      name = "eliminationNumber",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "wildCardEliminationNumber",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "clinchIndicator",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "wildCardLeader",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "wildCardRank",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "nextGame",
      type = NextGame.type
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "timeZone",
          value = CompiledVariable("timeZone")
        ).build()
      )
    ).selections(
      selections = __nextGame
    ).build()
  )

  /**
   * Each Record groups team rows under a required league and, unless skipped, a division;
   * teamRecords is a non-null list whose individual entries may still be null, and standingsType
   * is optional.
   */
  private val __records = listOf(
    CompiledField.Builder(
      name = "division",
      type = Division.type.notNull()
    ).condition(
      // inverted: the field is only included while skipsDivision is false
      condition = listOf(CompiledCondition("skipsDivision", true))
    ).selections(
      selections = __division
    ).build(),
    CompiledField.Builder(
      name = "league",
      type = League.type.notNull()
    ).selections(
      selections = __league
    ).build(),
    CompiledField.Builder(
      name = "teamRecords",
      type = TeamRecord.type.list().notNull()
    ).selections(
      selections = __teamRecords
    ).build(),
    CompiledField.Builder(
      name = "standingsType",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Public entry point: the fragment selects the single field records, a non-null list of possibly
   * null Record items, each expanded with __records.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "records",
      type = Record.type.list().notNull()
    ).selections(
      selections = __records
    ).build()
  )
}
