/*
 * Room entity that holds one cached config payload per configName, together with its etag, refresh
 * rate and timestamps.
 */
package mlb.atbat.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only lastValidated is a var, so it is the one field a caller can change before writing the row
 * back.
 */
@Entity(tableName = "tblAppConfigData")
class AppConfigCache(
    @PrimaryKey val configName: String,
    val refreshRate: Long,
    val lastUpdated: Long,
    var lastValidated: Long,
    val etag: String?,
    val data: String
)
