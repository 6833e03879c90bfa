/*
 * Outcome of a teams query: either an error wrapper or the list of returned teams.
 */
package public_.output

import public_.error.TeamsQueryError
import public_.model.TeamModel

sealed class TeamsQueryResult: QueryResult{

    class Error(val error: TeamsQueryError): TeamsQueryResult()

    data class TeamsData(val teams: List<TeamModel>): TeamsQueryResult(){

    }

}
