package public_.model

/**
 * @property leagueId corresponds to the ID of the league association that this team is in.
 */
public data class TeamModel(
    public val teamID: String,
    public val teamCode: String,
    public val fileCode: String,
    public val nameDisplayAbbrev: String,
    public val clubCommonName: String,
    public val nameDisplayShort: String,
    public val clubFullName: String,
    public val nameDisplayLong: String,
    public val slug: String,
    public val divisionAbbrev: String,
    public val division: String,
    public val leagueId: String,
    public val league: String,
    public val milbClassId: String,
    public val milbClassCode: String,
    public val parentTeamID: String,
    public val field: String,
    public val primary: String,
    public val secondary: String,
    public val isMajorLeague: Boolean,
    public val isAllStar: Boolean
)
