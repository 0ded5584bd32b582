/*
 * Declares the SummaryProfitLoss operations. ProductSummaryUpdate finds a product's row for a
 * month with getByProductAndUpdatedTimeRange, and DatabaseHelper writes it back through insert or
 * update depending on whether the id is above 0.
 */
package app.dao;

import java.util.ArrayList;

import com.vp.stock.manager.database.model.SummaryProfitLoss;

public interface SummaryProfitLossDao {
    void insert(SummaryProfitLoss entry);

    SummaryProfitLoss getByProductId(String productId);

    void update(SummaryProfitLoss summaryProfitLoss);

    ArrayList<SummaryProfitLoss> getListByProductId(String productId);

    void delete(SummaryProfitLoss summaryProfitLoss);

    ArrayList<SummaryProfitLoss> getListByCreatedTimeRange(String startDate, String endDate);

    SummaryProfitLoss getByProductAndUpdatedTimeRange(String productId, String startDate, String endDate);
}
