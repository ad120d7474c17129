// Stand-in for the Zia assistant's server (stubs/, test use only), answering the assistant SDK's network
// tasks on the notes stand-in's origin (the base domain the app hands the SDK as ziasdk_basedomain): the
// client contract (one welcome sentence), sessions (made with the client data the app sends, ended by DELETE),
// each message posted to a session, kept in the user's transcript with a reply made from its text, and pages
// of that transcript (the last entries up to a time, oldest first), which the chat shows as its history.
package com.zoho.notebook.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ZiaServer {

    private final Gson gson = new Gson();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
    private long lastTime;

    /** The sessions open now, by id, each with what the app sent to make it. */
    public final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    /** The user's messages and the assistant's replies, oldest first. */
    public final List<JsonObject> transcript = new ArrayList<>();

    ZiaServer(HttpServer server) {
        server.createContext("/api/v1/clientcontract", this::handle);
        server.createContext("/api/v1/sessions", this::handle);
        server.createContext("/api/v1/transcript", this::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            NotesApiServer.Request r = new NotesApiServer.Request(ex);
            String[] p = r.path.replaceAll("/+$", "").substring("/api/v1/".length()).split("/");
            String method = r.method;
            int status;
            JsonObject answer;
            synchronized (this) {
                if (p[0].equals("clientcontract") && method.equals("GET")) {
                    status = 200;
                    answer = clientContract();
                } else if (p[0].equals("sessions") && p.length == 1 && method.equals("POST")) {
                    status = 201;
                    answer = newSession(r.json().getAsJsonObject("sessions"));
                } else if (p[0].equals("sessions") && p.length == 2 && method.equals("DELETE")) {
                    status = sessions.remove(p[1]) != null ? 200 : 404;
                    answer = new JsonObject();
                } else if (p[0].equals("sessions") && p.length == 3 && p[2].equals("transcript") && method.equals("POST")) {
                    if (sessions.containsKey(p[1])) {
                        status = 201;
                        answer = message(r.json().getAsJsonObject("transcript"));
                    } else {
                        status = 400;
                        answer = new JsonObject();
                        answer.addProperty("code", "INVALID_DATA");
                    }
                } else if (p[0].equals("transcript") && method.equals("GET")) {
                    status = 200;
                    answer = transcriptPage(r.query);
                } else {
                    status = 404;
                    answer = new JsonObject();
                }
            }
            byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream stream = ex.getResponseBody()) {
                stream.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject clientContract() {
        JsonObject contract = new JsonObject();
        JsonArray welcome = new JsonArray();
        welcome.add("Hi {0}, what can I do for you?");
        contract.add("welcome_sentences", welcome);
        JsonObject answer = new JsonObject();
        answer.add("clientcontract", contract);
        return answer;
    }

    private JsonObject newSession(JsonObject session) {
        String id = String.valueOf(ids.incrementAndGet());
        sessions.put(id, session);
        JsonObject made = new JsonObject();
        made.addProperty("id", id);
        JsonObject answer = new JsonObject();
        answer.add("sessions", made);
        return answer;
    }

    /** Keeps the message and its reply in the transcript; the reply repeats what the message said. */
    private JsonObject message(JsonObject sent) {
        String text = sent.has("message") ? sent.get("message").getAsString() : "";
        JsonObject asked = entry("user", text);
        JsonObject reply = entry("zia", "You said: " + text);
        reply.addProperty("status", "action_completion");
        reply.addProperty("mode", "chat");
        transcript.add(asked);
        transcript.add(reply);
        JsonObject made = asked.deepCopy();
        made.add("reply", reply.deepCopy());
        JsonObject answer = new JsonObject();
        answer.add("transcript", made);
        return answer;
    }

    private JsonObject entry(String sender, String text) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(ids.incrementAndGet()));
        // Each entry gets its own time, so the transcript's order is its times' order.
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        entry.addProperty("time", String.valueOf(lastTime));
        entry.addProperty("sender", sender);
        entry.addProperty("message", text);
        entry.addProperty("content_type", "text");
        return entry;
    }

    /** The last {@code limit} entries up to {@code to_time} (all when not given), oldest first. */
    private JsonObject transcriptPage(Map<String, String> query) {
        long toTime = query.containsKey("to_time") ? Long.parseLong(query.get("to_time")) : Long.MAX_VALUE;
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : Integer.MAX_VALUE;
        List<JsonObject> upTo = new ArrayList<>();
        for (JsonObject entry : transcript) {
            if (Long.parseLong(entry.get("time").getAsString()) <= toTime) {
                upTo.add(entry);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject entry : upTo.subList(Math.max(0, upTo.size() - limit), upTo.size())) {
            page.add(entry.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("transcript", page);
        return answer;
    }

}
