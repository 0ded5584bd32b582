package app.dao;

import qd.Sales;

public final class SalesInsertAdapter extends u2.g_2 {
    @Override
    public final String b() {
        // nullif(?, 0) turns an id of 0 into NULL so the key is generated. OR ABORT makes a
        // duplicate non-zero id fail the statement.
        return "INSERT OR ABORT INTO `Sales` (`id`,`name`,`bcode`,`unit`,`weight`,`salesprice`,`salesTotalAmount`,`productid`,`customerid`,`paymenttype`,`salestype`,`exchange`,`exchangeWeight`,`exchangeAmount`,`discount`,`description`,`salesstatus`,`createdtime`,`updatedtime`,`invoiceSalesNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public SalesInsertAdapter(u2.q database) {
        super(database);
    }

    @Override
    public final void d(y2.f_2 stmt, Object obj) {
        Sales entity = (Sales) obj;
        // Binding indexes 1 to 20 must follow the column list in b() exactly. Adding or moving a
        // column means renumbering every bind.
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
        // Doubles use M(value, index) with the value first, while integers use A(index, value).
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
    }
}
