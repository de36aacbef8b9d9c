/*
 * Loads a term list from term.json and an account from standard.json on the classpath, then
 * indexes each transaction description in an in-memory Lucene index, storing the transaction key
 * alongside it. For every term, each of its tokens is parsed as a query on the description field,
 * and the term name is printed with the key of each matching transaction. One StandardAnalyzer
 * instance serves both indexing and query parsing, so query words are split and lowercased the
 * same way as indexed text. Other helpers print the tokens of each description, or build term.json
 * by grouping the lines of mapping.properties.
 */
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import model.Account;
import model.Term;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.analysis.tokenattributes.OffsetAttribute;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.RAMDirectory;

import service.TermService;

public class JasperPrinter {

    public static void main(String[] args) throws InterruptedException, IOException {

        // The resource must exist on the classpath as a plain file on disk, because its URL path
        // is turned into a File; if it is absent, getResource returns null and this line fails.
        File file = new File(ClassLoader.getSystemClassLoader().getResource("term.json").getFile());

        ObjectMapper mapper = new ObjectMapper();
        // The anonymous subclass keeps the generic type, so Jackson builds Term elements instead
        // of plain maps.
        TypeReference<List<Term>> mapType = new TypeReference<List<Term>>() {
        };
        List<Term> terms = mapper.readValue(file, mapType);

        File trnFile = new File(ClassLoader.getSystemClassLoader().getResource("standard.json").getFile());

        Account acc = mapper.readValue(trnFile, Account.class);

        System.out.println(acc.getTransactions().size());

// 0. Specify the analyzer for tokenizing text.
//    The same analyzer should be used for indexing and searching
        Analyzer analyzer = new StandardAnalyzer();

// 1. create the index
        Directory index = new RAMDirectory();

        IndexWriterConfig config = new IndexWriterConfig(analyzer);

        // Writes into the RAM directory above, so nothing here touches disk and the index lasts
        // only as long as this process.
        IndexWriter w = new IndexWriter(index, config);

        // addDoc catches its own IOException, so a failed add prints a stack trace and the
        // remaining transactions are still indexed.
        acc.getTransactions().forEach(t -> addDoc(w, t.getDescription(), t.getKey()));

        // Opening the reader from the writer sees the documents added so far without a commit, so
        // this must come after the indexing on the line above.
        IndexReader reader = DirectoryReader.open(w);


        terms.forEach(t -> search(t, analyzer, reader));

    }

    private static void search(Term term, Analyzer analyzer, IndexReader reader) {
        // All of a term's tokens are searched through one searcher over the shared reader.
        IndexSearcher searcher = new IndexSearcher(reader);


        term.getTokens().forEach(t -> {
            try {
                // The token goes through query syntax with "description" as the default field, so
                // a token such as "card fee" becomes a query on either word; a token that fails to
                // parse prints its error and the next token is still tried.
                Query q = new QueryParser("description", analyzer).parse(t);
                // Only the 1000 best-scoring transactions per token are returned.
                TopDocs topDocs = searcher.search(q, 1000);
                ScoreDoc[] scoreDocs = topDocs.scoreDocs;
                for(int i=0;i<scoreDocs.length; i++) {
                    // The key can be read back because addDoc stores it.
                    Document d = searcher.doc(scoreDocs[i].doc);

                    // A transaction that matches several tokens of the same term is printed once
                    // per matching token.
                    System.out.println(term.getTerm() + " " + d.get("key"));
                }
            } catch (org.apache.lucene.queryparser.classic.ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Prints each description and then, through luceneAnalyzeString, the tokens the analyzer makes
     * of it.
     */
    private static void analyzeTransactions(Account acc, Analyzer analyzer) {
        acc.getTransactions().forEach(t -> {
            System.out.println(t.getDescription());
            try {
                luceneAnalyzeString(analyzer, t.getDescription());
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    private static void luceneAnalyzeString(Analyzer analyzer, String input) throws IOException {
        TokenStream ts = analyzer.tokenStream("myfield", new StringReader(input));
        OffsetAttribute offsetAtt = ts.addAttribute(OffsetAttribute.class);
        CharTermAttribute termAtt = ts.addAttribute(CharTermAttribute.class);

        try {
            ts.reset(); // Resets this stream to the beginning. (Required)
            // Each call moves to the next token and overwrites termAtt in place, so the text must
            // be read before the next call.
            while (ts.incrementToken()) {
                // Use AttributeSource.reflectAsString(boolean)
                // for token stream debugging.
                System.out.println(termAtt.toString());

            }
            ts.end();   // Perform end-of-stream operations, e.g. set the final offset.

        } finally {
            ts.close(); // Release resources associated with this stream.
        }
    }

    private static void addDoc(IndexWriter w, String description, String key) {
        Document doc = new Document();
        // TextField is split by the writer's analyzer, which is what lets the query words match;
        // storing it keeps the original text retrievable.
        doc.add(new TextField("description", description, Field.Store.YES));

        // use a string field for the key because we don't want it tokenized
        doc.add(new StringField("key", key, Field.Store.YES));
        try {
            w.addDocument(doc);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void prevTermPropertiesToJson() throws IOException {
        Map<String, List<String>> map;
        try (BufferedReader reader =
                new BufferedReader(new InputStreamReader(ClassLoader.getSystemResourceAsStream("mapping.properties")));
                Stream<String> stream = reader.lines()) {

            // Lines that split on a space into more than one part are dropped; each kept line is
            // lowercased and needs a comma. Its second comma field becomes the map key, and its
            // first field is added to that key's list, so "Fee,Bank" and "Charge,Bank" give bank
            // mapped to [fee, charge].
            map = stream.filter(l -> l.split(" ").length == 1)
                    .map(String::toLowerCase)
                    .collect(Collectors.groupingBy(
                            l -> l.split(",")[1],
                            Collectors.mapping(
                                    l -> l.split(",")[0], Collectors.toList()
                            )
                    ));
        }

        map.forEach((k, v) -> System.out.println(k + " " + v.size()));

        System.out.println(map.size());

        List<Term> terms = new ArrayList<>();
        map.forEach((k, v) -> {
            // One Term is built per group, with the group key passed as both of its first two
            // arguments and the collected first fields as the third.
            Term term = new Term(k, k, v, null);
            terms.add(term);
        });

        System.out.println(terms.size());


        TermService ts = new TermService();
        // Writes the list as pretty-printed JSON to term.json in the working directory, replacing
        // any earlier file there.
        ts.createTerms(terms);
    }

}
