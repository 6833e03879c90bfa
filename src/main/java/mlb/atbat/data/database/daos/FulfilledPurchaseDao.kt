/*
 * Looks up recorded fulfilled purchases by receipt source, narrowing further by principal or to a
 * single receipt.
 */
package mlb.atbat.data.database.daos

import androidx.room.Dao
import androidx.room.Query

import mlb.atbat.data.database.entities.FulfilledPurchase
import mlb.atbat.data.enumerable.PrincipalType

@Dao
abstract class FulfilledPurchaseDao : BaseDao<FulfilledPurchase> {

    /**
     * Returns every purchase from the source, whatever its principal.
     */
    @Query("SELECT * FROM tblFulfilledPurchase WHERE receiptSource = :receiptSource")
    abstract fun getAll(receiptSource: String): List<FulfilledPurchase>

    @Query(
        "SELECT * FROM tblFulfilledPurchase " +
                "WHERE receiptSource = :receiptSource AND " +
                "principalId = :principalId AND " +
                "principalType = :principalType"
    )
    /**
     * All three conditions must hold, so a purchase from the same source under a different
     * principal type is left out.
     */
    abstract fun getAllForPrincipal(
        receiptSource: String,
        principalId: String,
        principalType: PrincipalType
    ): List<FulfilledPurchase>

    /**
     * Declared operator, so callers can write dao[receiptSource, receiptId]; returns null when
     * that receipt is not recorded for that source.
     */
    @Query("SELECT * FROM tblFulfilledPurchase WHERE receiptSource = :receiptSource AND receiptId = :receiptId")
    abstract operator fun get(receiptSource: String, receiptId: String): FulfilledPurchase?

}
