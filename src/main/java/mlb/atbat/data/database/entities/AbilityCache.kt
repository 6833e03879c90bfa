/*
 * Room entity for one cached ability row, indexed on principalId together with userId.
 */
package mlb.atbat.data.database.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "tblAbilities",
    indices = [
        Index(value = ["principalId", "userId"])
    ]
)
/**
 * Keep stops code shrinking from removing or renaming this class. id defaults to 0, which
 * autoGenerate treats as unset, so each insert gets a fresh id.
 */
@Keep
class AbilityCache(
    val abilityName: String,
    val features: String = "",
    val data: String = "",
    var time: Long = 0L,
    var code: String = "",
    var principalId: String = "",
    var userId: String = "",
    @PrimaryKey(autoGenerate = true) val id: Int = 0
)
