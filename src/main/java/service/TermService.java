/*
 * Reads the term list from term.json on the classpath, fresh on each getTerms call, and writes a
 * term list as pretty-printed JSON to term.json in the working directory. Those two locations
 * differ, so written terms are read back only when that directory is on the classpath.
 */
package service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.List;

import model.Term;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

public class TermService {

    private List<Term> terms;

    public List<Term> getTerms() {
        Resource resource = new ClassPathResource("term.json");

        InputStream file = null;
        try {
            // A missing, unreadable or malformed term.json throws UncheckedIOException.
            file = resource.getInputStream();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        ObjectMapper mapper = new ObjectMapper();
        // The anonymous subclass keeps the element type, so each entry is built as a Term.
        TypeReference<List<Term>> mapType = new TypeReference<List<Term>>() {
        };

        List<Term> terms = null;
        try {
            terms = mapper.readValue(file, mapType);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        return terms;
    }

    public void createTerms(List<Term> terms) throws IOException {

        ObjectMapper mapper = new ObjectMapper();

        // Overwrites any existing file; unlike getTerms, a write failure reaches the caller as a
        // checked IOException.
        mapper.writerWithDefaultPrettyPrinter().writeValue(new File("term.json"), terms);
    }

    public static void main(String[] args) throws IOException {
        TermService ts = new TermService();

        ts.getTerms().forEach(System.out::println);


    }
}
