/*
 * Generic insert, update and delete that every DAO here inherits for its entity type.
 */
package mlb.atbat.data.database.daos

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {
    /**
     * Uses the default conflict strategy, so inserting an existing primary key fails instead of
     * replacing the row.
     */
    @Insert
    fun insert(obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(obj: List<T>)

    @Update
    fun update(obj: T)

    @Delete
    fun delete(obj: T)
}
