/*
 * Checks several command-line programs by running their main methods with standard output captured
 * and comparing the printed lines, and also tests the custom analyzer's tokens and that writing
 * terms to term.json reads back unchanged.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.Term;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.util.Version;
import org.junit.jupiter.api.Test;

import service.AccountService;
import service.TermService;

class ProgramsTest {

    interface Program {
        void run() throws Exception;
    }

    /**
     * Runs the program with System.out swapped for a buffer and restored in finally, even when the
     * program throws, then splits the output at any line break.
     */
    private static List<String> printed(Program program) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            program.run();
        } finally {
            System.setOut(out);
        }
        // split drops trailing empty strings, so output "6\nfuel t4\n" yields ["6", "fuel t4"]
        // with no empty last entry.
        return Arrays.asList(buffer.toString().split("\\R"));
    }

    @Test
    void jasperPrinterPrintsTheTransactionCountThenEachMatchedTermAndKey() throws Exception {
        // Copied because Arrays.asList is fixed-size and remove would throw; the first line is the
        // count, and the rest are sorted so their printed order doesn't matter.
        List<String> lines = new ArrayList<>(printed(() -> JasperPrinter.main(new String[0])));
        assertEquals("6", lines.remove(0));
        lines.sort(null);
        // t4 (SHELL COLES EXPRESS) matches a token of two terms; t6 (NETFLIX) matches none.
        assertEquals(List.of("fuel t4", "groceries t1", "groceries t2", "groceries t3", "groceries t4",
                "transport t5"), lines);
    }

    @Test
    void myAnalyzerDemoPrintsTheStandardAnalyzerTokens() throws Exception {
        assertEquals(List.of("demo", "tokenstream", "api"), printed(() -> MyAnalyzer.main(new String[0])));
    }

    @Test
    void myAnalyzerSplitsOnWhitespaceAloneKeepingCaseAndPunctuation() throws Exception {
        Analyzer analyzer = new MyAnalyzer(Version.LUCENE_6_6_0);
        List<String> tokens = new ArrayList<>();
        // The double space must not produce an empty token, and punctuation stays inside tokens.
        try (TokenStream ts = analyzer.tokenStream("description", new StringReader("UBER *TRIP  HELP.UBER.COM,AU"))) {
            CharTermAttribute termAtt = ts.addAttribute(CharTermAttribute.class);
            // TokenStream requires reset before the first incrementToken and end after the last.
            ts.reset();
            while (ts.incrementToken()) {
                tokens.add(termAtt.toString());
            }
            ts.end();
        }
        assertEquals(List.of("UBER", "*TRIP", "HELP.UBER.COM,AU"), tokens);
    }

    @Test
    void accountServicePrintsEachDescriptionThenTheCount() throws Exception {
        List<String> lines = printed(() -> AccountService.main(new String[0]));
        // Six descriptions plus the final count line.
        assertEquals(7, lines.size());
        assertEquals("ALDI STORES SYDNEY AU", lines.get(0));
        assertEquals("NETFLIX.COM MELBOURNE", lines.get(5));
        assertEquals("6", lines.get(6));
    }

    @Test
    void termServicePrintsEachTermWithItsFields() throws Exception {
        List<String> lines = printed(() -> TermService.main(new String[0]));
        assertEquals(3, lines.size());
        assertEquals("Term{key=groceries, term=groceries, tokens=[ALDI, COLES, WOOLWORTHS], notes=[]}", lines.get(0));
    }

    @Test
    void createTermsWritesTermJsonThatReadsBackAsTheSameTerms() throws Exception {
        List<Term> terms = new TermService().getTerms();
        // Written in the working directory and deleted in finally so a failed check leaves no file
        // behind; compared by toString because Term defines no equals.
        File written = new File("term.json");
        try {
            new TermService().createTerms(terms);
            List<Term> back = new ObjectMapper().readValue(written, new TypeReference<List<Term>>() {
            });
            assertEquals(terms.toString(), back.toString());
        } finally {
            written.delete();
        }
    }
}
