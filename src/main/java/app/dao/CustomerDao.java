/*
 * Declares the Customer lookups, writes and list queries that CustomerDaoImpl carries out against
 * the database.
 */
package app.dao;

import java.util.ArrayList;

import com.vp.stock.manager.database.model.Customer;

public interface CustomerDao {

    Customer findById(String customerId);

    void insert(Customer customer);

    void update(Customer customer);

    void delete(Customer customer);

    ArrayList<Customer> searchByName(String name);

    ArrayList<Customer> getAll();
}
