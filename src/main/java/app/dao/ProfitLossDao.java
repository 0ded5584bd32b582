package app.dao;

import com.vp.stock.manager.database.model.ProfitLoss;

/**
 * Access to the ProfitLoss table, whose rows are mapped onto ProfitLoss.
 */
public interface ProfitLossDao
{
    void delete(ProfitLoss profitLoss);

    /**
     * Returns the ProfitLoss row with the highest id for the product and type, or null.
     */
    ProfitLoss findLatest(String productId, String type);
}
