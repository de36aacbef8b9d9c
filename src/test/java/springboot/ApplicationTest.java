/*
 * Starts the full application context with a mock servlet layer and checks the text or JSON each
 * endpoint returns, including that /path refuses a non-local caller.
 */
package springboot;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class ApplicationTest {

    @Autowired
    private MockMvc mvc;

    @Test
    void servesTheFourEndpoints() throws Exception {
        mvc.perform(get("/ind")).andExpect(content().string("Greetings from Spring Boot!"));
        mvc.perform(get("/term")).andExpect(content().string("term"));
        mvc.perform(get("/path")).andExpect(content().string(containsString("lucene-core")));
        // MockMvc requests come from a local address by default; this post-processor sets an
        // outside address, which /path must answer with 403 Forbidden.
        mvc.perform(get("/path").with(request -> {
            request.setRemoteAddr("203.0.113.5");
            return request;
        })).andExpect(status().isForbidden());
        // The three terms come back as a JSON array, the first with its fields and lists intact,
        // including a notes entry that is an empty string.
        mvc.perform(get("/terms"))
                .andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[0].key").value("groceries"))
                .andExpect(jsonPath("$[0].term").value("groceries"))
                .andExpect(jsonPath("$[0].tokens[2]").value("WOOLWORTHS"))
                .andExpect(jsonPath("$[0].notes[0]").value(""));
    }
}
