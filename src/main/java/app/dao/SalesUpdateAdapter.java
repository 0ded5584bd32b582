package app.dao;

import qd.Sales;

public final class SalesUpdateAdapter extends u2.f_2 {
    @Override
    public final String b() {
        // There are 21 placeholders. The first 20 set every column including id, and the 21st
        // matches the row to change.
        return "UPDATE OR ABORT `Sales` SET `id` = ?,`name` = ?,`bcode` = ?,`unit` = ?,`weight` = ?,`salesprice` = ?,`salesTotalAmount` = ?,`productid` = ?,`customerid` = ?,`paymenttype` = ?,`salestype` = ?,`exchange` = ?,`exchangeWeight` = ?,`exchangeAmount` = ?,`discount` = ?,`description` = ?,`salesstatus` = ?,`createdtime` = ?,`updatedtime` = ?,`invoiceSalesNumber` = ? WHERE `id` = ?";
    }

    public SalesUpdateAdapter(u2.q database) {
        super(database);
    }

    @Override
    public final void d(y2.f_2 stmt, Object obj) {
        Sales entity = (Sales) obj;
        // Position 1 rewrites id to the same value it already holds, since position 21 matches on
        // that same id.
        stmt.A(1, entity.id);
        if (entity.name == null) {
            stmt.P(2);
        } else {
            stmt.m(2, entity.name);
        }
        if (entity.bcode == null) {
            stmt.P(3);
        } else {
            stmt.m(3, entity.bcode);
        }
        stmt.M(entity.unit, 4);
        stmt.M(entity.weight, 5);
        stmt.M(entity.salesprice, 6);
        stmt.M(entity.salesTotalAmount, 7);
        stmt.A(8, entity.productid);
        stmt.A(9, entity.customerid);
        if (entity.paymenttype == null) {
            stmt.P(10);
        } else {
            stmt.m(10, entity.paymenttype);
        }
        stmt.A(11, entity.salestype);
        stmt.A(12, entity.exchange);
        stmt.A(13, entity.exchangeWeight);
        stmt.A(14, entity.exchangeAmount);
        stmt.M(entity.discount, 15);
        if (entity.description == null) {
            stmt.P(16);
        } else {
            stmt.m(16, entity.description);
        }
        stmt.A(17, entity.salesstatus);
        if (entity.createdtime == null) {
            stmt.P(18);
        } else {
            stmt.m(18, entity.createdtime);
        }
        if (entity.updatedtime == null) {
            stmt.P(19);
        } else {
            stmt.m(19, entity.updatedtime);
        }
        if (entity.invoiceSalesNumber == null) {
            stmt.P(20);
        } else {
            stmt.m(20, entity.invoiceSalesNumber);
        }
        // Bound again for the WHERE clause
        stmt.A(21, entity.id);
    }
}
