/*
 * Plain bean for one term category; the no-argument constructor and setters let Jackson's
 * ObjectMapper build it from JSON, as the tests do when reading term.json back.
 */
package model;

import java.util.List;

/**
 * A category of term.json: its key, its name and the tokens that match a transaction's description.
 */
public class Term {

    private String key;
    private String term;
    private List<String> tokens;
    private List<String> notes;

    public Term() {
    }

    public Term(String key, String term, List<String> tokens, List<String> notes) {
        this.key = key;
        this.term = term;
        this.tokens = tokens;
        this.notes = notes;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public List<String> getTokens() {
        return tokens;
    }

    public void setTokens(List<String> tokens) {
        this.tokens = tokens;
    }

    public List<String> getNotes() {
        return notes;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    @Override
    public String toString() {
        // The tests compare terms only through this string, since no equals is defined, so its
        // format and field order matter; lists print as, for example, tokens=[ALDI, COLES,
        // WOOLWORTHS].
        return "Term{key=" + key + ", term=" + term + ", tokens=" + tokens + ", notes=" + notes + "}";
    }
}
