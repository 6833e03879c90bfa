package mlb.atbat.data.repository

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import mlb.atbat.data.database.AtBatDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job D11: followed players are kept in the local Room database. */
@RunWith(RobolectricTestRunner::class)
class DbPlayerRepositoryTest {

    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AtBatDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() = database.close()

    @Test
    fun storedFollowsReplaceThePreviousOnes() = runBlocking {
        DbPlayerRepository(database).setFollowedPlayerIds(listOf(5, 3, 5))
        // A new repository has no cached list, so it reads the database.
        assertEquals(listOf(3, 5), DbPlayerRepository(database).getFollowedPlayerIds(false).sorted())

        DbPlayerRepository(database).setFollowedPlayerIds(listOf(7))
        assertEquals(listOf(7), DbPlayerRepository(database).getFollowedPlayerIds(false))
    }
}
