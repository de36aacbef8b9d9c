package springboot;

import java.util.List;

import model.Term;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import service.TermService;

@RestController
public class HelloController {

    @RequestMapping("/ind")
    public String index() {
        return "Greetings from Spring Boot!";
    }

    @RequestMapping("/term")
    public String getTerm() {
        // Logs the classpath to help locate where term.json is resolved from.
        System.out.println(System.getProperty("java.class.path"));
        return "term";
    }

    @RequestMapping("/path")
    public String getClassPAth() {
        // Exposes the full server classpath to any caller.
        return System.getProperty("java.class.path");
    }

    @RequestMapping("/terms")
    public List<Term> getTerms() {
        // Reads term.json fresh on every request; a null result from a failed read is returned as
        // the body.
        TermService ts = new TermService();
        return ts.getTerms();
    }

}
