/*
 * Reads and clears the news_topics table as a whole.
 */
package mlb.atbat.data.database.daos

import androidx.room.Dao
import androidx.room.Query

import mlb.atbat.data.database.entities.NewsTopic

@Dao
abstract class NewsTopicsDao : BaseDao<NewsTopic> {

    /**
     * Unordered; gives an empty list when the table is empty.
     */
    @Query("SELECT * FROM news_topics")
    abstract fun getAll(): List<NewsTopic>

    @Query("DELETE FROM news_topics")
    abstract fun clear()

}
