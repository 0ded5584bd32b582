package app.dao;

/**
 * Access to the ProfitLoss table, whose rows are mapped onto ProductStock.
 */
public interface ProfitLossDao2
{
    void delete(qd.ProductStock profitLoss);

    /**
     * Returns the ProfitLoss row with the highest id for the product and type, or null.
     */
    qd.ProductStock findLatest(String productId, String type);
}
