package app.dao;

import qd.Product;

/**
 * Full-row update keyed by id; every column is overwritten, so null fields in the entity become
 * NULL in the row.
 */
public final class ProductUpdateAdapter extends u2.f_2 {
  public ProductUpdateAdapter(final u2.q database) {
    super(database);
  }

  @Override
  public final String b() {
    // The id is both set and matched; index 1 and index 16 receive the same value, so the row
    // keeps its id.
    return "UPDATE OR ABORT `Product` SET `id` = ?,`productname` = ?,`bcode` = ?,`image` = ?,`description` = ?,`color` = ?,`size` = ?,`design` = ?,`type` = ?,`weight` = ?,`material` = ?,`imagepath` = ?,`price` = ?,`createdtime` = ?,`updatedtime` = ? WHERE `id` = ?";
  }

  @Override
  public final void d(final y2.f_2 statement, final Object object) {
    final Product entity = (Product) object;
    statement.A(1, entity.id);
    if (entity.productName == null) {
      statement.P(2);
    } else {
      statement.m(2, entity.productName);
    }
    if (entity.bcode == null) {
      statement.P(3);
    } else {
      statement.m(3, entity.bcode);
    }
    if (entity.image == null) {
      statement.P(4);
    } else {
      statement.D(4, entity.image);
    }
    if (entity.description == null) {
      statement.P(5);
    } else {
      statement.m(5, entity.description);
    }
    if (entity.color == null) {
      statement.P(6);
    } else {
      statement.m(6, entity.color);
    }
    if (entity.size == null) {
      statement.P(7);
    } else {
      statement.m(7, entity.size);
    }
    if (entity.design == null) {
      statement.P(8);
    } else {
      statement.m(8, entity.design);
    }
    if (entity.type == null) {
      statement.P(9);
    } else {
      statement.m(9, entity.type);
    }
    if (entity.weight == null) {
      statement.P(10);
    } else {
      statement.m(10, entity.weight);
    }
    if (entity.material == null) {
      statement.P(11);
    } else {
      statement.m(11, entity.material);
    }
    if (entity.imagePath == null) {
      statement.P(12);
    } else {
      statement.m(12, entity.imagePath);
    }
    statement.M(entity.price, 13);
    if (entity.createdTime == null) {
      statement.P(14);
    } else {
      statement.m(14, entity.createdTime);
    }
    if (entity.updatedTime == null) {
      statement.P(15);
    } else {
      statement.m(15, entity.updatedTime);
    }
    // Binds the WHERE id; if no row has this id, nothing is changed and no error follows.
    statement.A(16, entity.id);
  }
}
