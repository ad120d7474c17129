// Stand-in for the keyword-extraction library com.keywordfinder (TextRank), which no registry here serves:
// a small TextRank (Mihalcea & Tarau 2004) on Apache OpenNLP (org.apache.opennlp:opennlp-tools). The text is
// split into sentences and tokens with the OpenNLP models the constructor is given; words that are not
// stopwords become vertices of a co-occurrence graph (window of WINDOW tokens inside a sentence), ranked by
// weighted PageRank; the best third (at most MAX_KEYWORDS) come back best first. Used by TagSuggestionUtils.
package com.keywordfinder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import opennlp.tools.sentdetect.SentenceDetectorME;
import opennlp.tools.sentdetect.SentenceModel;
import opennlp.tools.tokenize.TokenizerME;
import opennlp.tools.tokenize.TokenizerModel;

public class TextRank {

    private static final int WINDOW = 2;
    private static final int MAX_KEYWORDS = 10;
    private static final double DAMPING = 0.85;
    private static final double CONVERGENCE = 0.0001;
    private static final int MAX_ITERATIONS = 100;

    /** A keyword found in the text and its TextRank score. */
    public static class Keyword {
        private final String token;
        private final double score;

        Keyword(String token, double score) {
            this.token = token;
            this.score = score;
        }

        public String getToken() {
            return token;
        }

        public double getScore() {
            return score;
        }
    }

    private final SentenceDetectorME sentenceDetector;
    private final TokenizerME tokenizer;
    private final Set<String> stopwords = new HashSet<>();

    /**
     * @param sentenceModel an OpenNLP sentence-detector model (en-sent.bin)
     * @param tokenizerModel an OpenNLP tokenizer model (en-token.bin)
     * @param stopwordStreams word lists, one word a line; all streams are read and closed
     */
    public TextRank(InputStream sentenceModel, InputStream tokenizerModel, InputStream... stopwordStreams) throws IOException {
        try {
            sentenceDetector = new SentenceDetectorME(new SentenceModel(sentenceModel));
            tokenizer = new TokenizerME(new TokenizerModel(tokenizerModel));
        } finally {
            sentenceModel.close();
            tokenizerModel.close();
        }
        for (InputStream stream : stopwordStreams) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String word = line.trim().toLowerCase(Locale.ROOT);
                    if (!word.isEmpty()) stopwords.add(word);
                }
            }
        }
    }

    /** The keywords of text, best first; empty for text without candidate words. */
    public List<Keyword> keywordExtraction(String text) {
        List<Keyword> result = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) return result;

        // Undirected co-occurrence graph: edge weight = how often two candidates stand within WINDOW tokens.
        Map<String, Map<String, Integer>> graph = new LinkedHashMap<>();
        for (String sentence : sentenceDetector.sentDetect(text)) {
            List<String> candidates = new ArrayList<>();
            for (String token : tokenizer.tokenize(sentence)) {
                String word = token.toLowerCase(Locale.ROOT);
                candidates.add(isCandidate(word) ? word : null);
            }
            for (int i = 0; i < candidates.size(); i++) {
                String a = candidates.get(i);
                if (a == null) continue;
                graph.computeIfAbsent(a, k -> new HashMap<>());
                for (int j = i + 1; j < candidates.size() && j <= i + WINDOW; j++) {
                    String b = candidates.get(j);
                    if (b == null || b.equals(a)) continue;
                    graph.get(a).merge(b, 1, Integer::sum);
                    graph.computeIfAbsent(b, k -> new HashMap<>()).merge(a, 1, Integer::sum);
                }
            }
        }
        if (graph.isEmpty()) return result;

        // Weighted PageRank: S(v) = (1-d) + d * sum_u w(u,v) / W(u) * S(u), W(u) = sum of u's edge weights.
        Map<String, Double> score = new HashMap<>();
        Map<String, Integer> outWeight = new HashMap<>();
        for (Map.Entry<String, Map<String, Integer>> e : graph.entrySet()) {
            score.put(e.getKey(), 1.0);
            int sum = 0;
            for (int w : e.getValue().values()) sum += w;
            outWeight.put(e.getKey(), sum);
        }
        for (int iteration = 0; iteration < MAX_ITERATIONS; iteration++) {
            double change = 0;
            Map<String, Double> next = new HashMap<>();
            for (Map.Entry<String, Map<String, Integer>> e : graph.entrySet()) {
                double sum = 0;
                for (Map.Entry<String, Integer> edge : e.getValue().entrySet()) {
                    sum += edge.getValue() * score.get(edge.getKey()) / outWeight.get(edge.getKey());
                }
                double value = (1 - DAMPING) + DAMPING * sum;
                next.put(e.getKey(), value);
                change = Math.max(change, Math.abs(value - score.get(e.getKey())));
            }
            score = next;
            if (change < CONVERGENCE) break;
        }

        List<Map.Entry<String, Double>> ranked = new ArrayList<>(score.entrySet());
        // Best score first; ties keep the word order of the text (the graph keeps insertion order).
        List<String> order = new ArrayList<>(graph.keySet());
        ranked.sort((x, y) -> {
            int c = Double.compare(y.getValue(), x.getValue());
            return c != 0 ? c : Integer.compare(order.indexOf(x.getKey()), order.indexOf(y.getKey()));
        });
        int count = Math.min(MAX_KEYWORDS, Math.max(1, (ranked.size() + 2) / 3));
        for (int i = 0; i < count; i++) {
            result.add(new Keyword(ranked.get(i).getKey(), ranked.get(i).getValue()));
        }
        return result;
    }

    private boolean isCandidate(String word) {
        if (word.length() < 3 || stopwords.contains(word)) return false;
        for (int i = 0; i < word.length(); i++) {
            if (!Character.isLetter(word.charAt(i)) && word.charAt(i) != '-') return false;
        }
        return Character.isLetter(word.charAt(0));
    }
}
