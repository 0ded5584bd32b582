package model;

/**
 * One row of the product-wise sales on the sales dashboard: a product's name and the units sold
 * in the period (the "productname" and "salesUnit" columns of the Sales DAO's getUnitsSoldByProductBetween).
 */
public class SalesDetail {
    private String productname;
    private long sales;

    public void setProductname(String productname) {
        this.productname = productname;
    }

    /**
     * Holds the salesUnit column, a count of units rather than money, as a whole number.
     */
    public void setSales(long sales) {
        this.sales = sales;
    }

    public String productName() {
        return productname;
    }

    public long unitsSold() {
        return sales;
    }
}
