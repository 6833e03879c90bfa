/*
 * Room entity for news topics, keyed by name, so each name is stored once.
 */
package mlb.atbat.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "news_topics")
class NewsTopic(
    @PrimaryKey
    @ColumnInfo(name = "name")
    var name: String = ""
)
