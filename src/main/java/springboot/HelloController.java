/*
 * Serves four REST endpoints: a fixed greeting, a "/term" path that prints the classpath to the
 * server console but answers with the word "term", the classpath itself for callers on the same
 * machine, and the term list read by TermService. None of the mappings names an HTTP method, so
 * each answers to any method.
 */
package springboot;

import jakarta.servlet.http.HttpServletRequest;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import model.Term;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

import service.TermService;

@RestController
public class HelloController {

    @RequestMapping("/ind")
    public String index() {
        return "Greetings from Spring Boot!";
    }

    @RequestMapping("/term")
    public String getTerm() {
        // The classpath goes to standard output only; the caller receives just the fixed string.
        System.out.println(System.getProperty("java.class.path"));
        return "term";
    }

    @RequestMapping("/path")
    public String getClassPath(HttpServletRequest request) throws UnknownHostException {
        // Shows the full server classpath to callers on this machine alone.
        if (!InetAddress.getByName(request.getRemoteAddr()).isLoopbackAddress()) {
            // A remote address that is not a loopback address gets 403 Forbidden.
            throw new ResponseStatusException(HttpStatus.FORBIDDEN);
        }
        return System.getProperty("java.class.path");
    }

    @RequestMapping("/terms")
    public List<Term> getTerms() {
        // Reads term.json fresh on every request; a failed read answers with an error.
        TermService ts = new TermService();
        // Spring writes the returned list to the response as a JSON array.
        return ts.getTerms();
    }

}
