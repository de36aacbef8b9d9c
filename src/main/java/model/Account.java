/*
 * Holds the transaction list exactly as given to the setter; it is returned by reference and may
 * be null.
 */
package model;

import java.util.List;

/**
 * The account of standard.json: its transactions.
 */
public class Account {

    private List<Transaction> transactions;

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }
}
