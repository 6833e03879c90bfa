/*
 * Mutable cache of one user's profile choices; every parameter has a default, and time starts as
 * the construction moment.
 */
package mlb.atbat.data.database.entities

class UserProfileCache(
    var userId:String = "",
    var favoriteTeam:Int?=null,
    var followedTeams:List<Int>? = null,
    var cdVideoCaptions:Boolean? = null,
    var time:Long = System.currentTimeMillis(),
    var followedPlayers:List<Int>? = null,
    var doNotSell:Boolean?=null,
    var newsTopics:List<String>? = null
) {
}
