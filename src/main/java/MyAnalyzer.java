/*
 * Defines an analyzer that splits text only on whitespace, and a demo that runs a StandardAnalyzer
 * over a sample sentence and prints each token.
 */
import java.io.IOException;
import java.io.StringReader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.core.WhitespaceTokenizer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.util.Version;

public class MyAnalyzer extends Analyzer {

    private Version matchVersion;

    public MyAnalyzer(Version matchVersion) {
        this.matchVersion = matchVersion;
    }

    @Override
    protected TokenStreamComponents createComponents(String fieldName) {
        // With no filters after the tokenizer, case and punctuation stay inside tokens, so "This
        // is,a" yields "This" and "is,a".
        return new TokenStreamComponents(
                new WhitespaceTokenizer());
    }

    public static void main(String[] args) throws IOException {

        String text = "This is,a demo of the TokenStream,API";

        // StandardAnalyzer splits at the commas and lowercases, so "TokenStream,API" yields
        // "tokenstream" and "api".
        Analyzer analyzer = new StandardAnalyzer();
        TokenStream stream = analyzer.tokenStream("field", new StringReader(text));

        CharTermAttribute termAtt = stream.addAttribute(CharTermAttribute.class);

        try {
            // The stream must be reset before its first token, then ended and closed.
            stream.reset();
            while (stream.incrementToken()) {
                System.out.println(termAtt.toString());
            }
            stream.end();
        }
        finally {
            stream.close();
        }
    }

}
