/*
 * Room entity for a division, with its id as primary key and a nullable name.
 */
package mlb.atbat.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tblDivisions")
open class Division(
    @PrimaryKey val divisionId: Int,
    @ColumnInfo(name = "name") val name: String?
)
