/*
 * Reads the account from standard.json on the classpath once, at construction, and returns that
 * same instance from each getAccount call; main prints every transaction description and then the
 * count.
 */
package service;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;

import model.Account;

public class AccountService {

    String fileName = "//resources/standard.json";
    ObjectMapper mapper = new ObjectMapper();
    Account account;

    public Account getAccount() {
        return account;
    }

    public AccountService() throws IOException {
        ClassLoader classLoader = getClass().getClassLoader();
        // Fails with IOException if the file cannot be read or mapped to Account.
        account = mapper.readValue(new File(classLoader.getResource("standard.json").getFile()), Account.class);
    }

    public static void main(String[] args) throws IOException {
        AccountService as = new AccountService();
        Account a = as.getAccount();

        a.getTransactions().forEach(t -> System.out.println(t.getDescription()));
        System.out.println(a.getTransactions().size());

    }
}
