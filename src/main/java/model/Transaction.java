package model;

/**
 * One transaction of standard.json: its key and its bank statement description.
 */
public class Transaction {

    private String key;
    /**
     * Statement text as given, e.g. ALDI STORES SYDNEY AU or NETFLIX.COM MELBOURNE.
     */
    private String description;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
