// Stand-in for the Notes API server (stubs/, test use only): an HTTP server on 127.0.0.1 that keeps what
// the app sends (devices, profile, notebooks, note groups, notes, resources, tags, reminders, covers,
// versions, uploaded files (and notes imported from Markdown or HTML files), note boards and their lists (and a search of a list's notes), private shares, public links, notes shared with the user and their write locks, feedback, whiteboards and their pages, meeting conferences (opened on the meetings stand-in), app releases, in-app notifications, recordings' transcripts) in memory and answers the
// endpoints of the app's API kit and sync client in their formats.
// Each change is also kept as a sync event, which other devices fetch through POST sync; a note's, notebook's or note group's
// opening (allresources/accessedtime) is kept as its last_accessed_time and as an ACCESSED event, which other devices fetch
// through POST sync/recentlyaccessedevents. The assistant's
// server (ZiaServer) answers on the same origin, the base domain the app hands the assistant SDK.
package com.zoho.notebook.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class NotesApiServer {

    private static final Pattern API = Pattern.compile("^/api/v[0-9]+/(.*?)/?$");

    private final Gson gson = new Gson();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 100000 * 1000);
    private final HttpServer server;

    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, JsonObject> notificationDevices = new LinkedHashMap<>();
    final JsonObject profile = new JsonObject();
    final Map<String, Map<String, JsonObject>> store = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final List<JsonObject> events = new ArrayList<>();
    /** The ACCESSED events (allresources/accessedtime), a feed of their own (sync/recentlyaccessedevents). */
    final List<JsonObject> accessEvents = new ArrayList<>();
    /** Each request as "METHOD path", in order. */
    public final List<String> requests = new ArrayList<>();
    public final ZiaServer assistant;
    /** While set, a profile update (PUT userprofile) is kept at once but answered only when this opens, so the device's
     *  update stays in progress meanwhile (the test's own setting). */
    public volatile java.util.concurrent.CountDownLatch profileUpdateAnswers;
    /** The meetings server the conferences made here are opened on (the test's own setting). */
    public MeetingsServer meetings;

    public NotesApiServer(String zuid, String email) throws IOException {
        profile.addProperty("zuid", Long.parseLong(zuid));
        profile.addProperty("zoid", 0L);
        profile.addProperty("email", email);
        profile.addProperty("username", email.contains("@") ? email.substring(0, email.indexOf('@')) : email);
        profile.addProperty("account_active", true);
        profile.addProperty("created_time", now());
        // A new account has no default notebook yet: "Default" has the app make the general one.
        profile.addProperty("default_notebook_id", "Default");
        // The user's own organisation (one member, no store service: unpaid).
        JsonObject org = new JsonObject();
        org.addProperty("zsoid", nextNumber());
        org.addProperty("created_by", zuid);
        org.addProperty("created_time", now());
        org.addProperty("is_admin", true);
        org.addProperty("is_multi_user_org", false);
        org.addProperty("is_payload_encryption_enabled", false);
        profile.add("org_details", org);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.createContext("/api/v1/notebookia/", this::notebookIa);
        server.createContext("/whiteboard/", this::whiteboardEditor);
        assistant = new ZiaServer(server);
    }

    public NotesApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The origin the app's base domain setting takes, e.g. http://127.0.0.1:41234 */
    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized Map<String, JsonObject> items(String kind) {
        return store.computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    public synchronized List<JsonObject> devices() {
        return new ArrayList<>(devices.values());
    }

    private void handle(HttpExchange ex) throws IOException {
        java.util.concurrent.CountDownLatch held = profileUpdateAnswers;
        if (held == null || !ex.getRequestMethod().equals("PUT") || !ex.getRequestURI().getPath().equals("/api/v1/userprofile")) answer(ex, null);
        else new Thread(() -> { try { answer(ex, held); } catch (IOException ignored) { } }).start();
    }

    private void answer(HttpExchange ex, java.util.concurrent.CountDownLatch held) throws IOException {
        try {
            Request req = new Request(ex);
            synchronized (this) {
                requests.add(req.method + " " + req.path);
            }
            Reply reply = route(req);
            if (held != null) held.await();
            byte[] body = reply.bytes != null ? reply.bytes : gson.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", reply.bytes != null ? "application/octet-stream" : "application/json;charset=UTF-8");
            ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } catch (Exception e) {
            byte[] body = gson.toJson(status(500, e.toString())).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private synchronized Reply route(Request r) {
        Matcher m = API.matcher(r.path);
        if (r.path.equals("/download") && r.is("POST")) return exportDownload(r); // data export
        if (r.path.equals("/download") && r.is("GET")) return resourceDownload(r); // resource download (dl region)
        if (!m.matches()) return new Reply(404, status(404, "not found"));
        String[] p = m.group(1).split("/");
        String first = p[0];
        switch (first) {
            case "sync":
                return sync(r, p);
            case "notification":
                return notification(r, p);
            case "userprofile":
                return userProfile(r, p);
            case "notebooks":
                return notebooks(r, p);
            case "notecards":
                return notecardsById(r, p);
            case "smartcontents":
                return supportedDomains(r, p);
            case "tags":
            case "reminders":
            case "covers":
            case "collections":
                return plain(r, first, p);
            case "payments":
                return payments(r, p);
            case "paymentPage.do":
                return paymentPage(r);
            case "uds":
                return uds(r, p);
            case "noteboards":
            case "allresources":
                if (p.length == 2 && p[1].equals("accessedtime") && r.is("PUT")) return accessedTime(r);
                return noteboards(r, p);
            case "whiteboards":
                return whiteboards(r, p);
            case "feedback":
                return feedback(r);
            case "rtcp":
                return rtcp(r, p);
            case "search":
                return search(r, p);
            case "exports":
                return exports(r, p);
            case "fonts":
                return fonts(p);
            case "share":
                return sharedWithMe(r, p);
            case "common":
                if (String.join("/", p).equals("common/uds/downloadserver/domain")) return downloadDomain(); // (dl region)
                return appVersion(r, p);
            default:
                return new Reply(404, status(404, "not found"));
        }
    }

    // sync/register, sync/register/{id}, sync/event_state, sync (events after last_event_time), sync/recentlyaccessedevents
    // (the ACCESSED events the same way, none: 204), sync/shareevents (share events are in the main feed: nothing new, 204)
    private Reply sync(Request r, String[] p) {
        if (p.length >= 2 && p[1].equals("register")) {
            if (r.is("POST")) {
                JsonObject device = r.json();
                String id = nextId();
                device.addProperty("registration_id", id);
                device.addProperty("created_time", now());
                devices.put(id, device);
                JsonObject out = status(200, "success");
                out.addProperty("registration_id", id);
                out.addProperty("last_event_time", lastEventTime());
                return new Reply(200, out);
            }
            if (r.is("DELETE") && p.length == 3) {
                devices.remove(p[2]);
                return new Reply(200, status(200, "success"));
            }
            JsonObject out = status(200, "success");
            JsonArray list = new JsonArray();
            devices.values().forEach(list::add);
            out.add("devices", list);
            return new Reply(200, out);
        }
        if (p.length >= 2 && p[1].equals("check")) {
            return new Reply(200, status(200, "success"));
        }
        if (p.length >= 2 && p[1].equals("event_state")) {
            String id = r.query.get("registration_id");
            if (id == null || !devices.containsKey(id)) return new Reply(404, status(404, "registration not found"));
            JsonObject out = status(200, "success");
            out.addProperty("registration_id", id);
            out.addProperty("last_event_time", lastEventTime());
            return new Reply(200, out);
        }
        if (p.length == 2 && p[1].equals("shareevents") && r.is("POST")) return new Reply(204, new byte[0]);
        boolean accessed = p.length == 2 && p[1].equals("recentlyaccessedevents");
        if ((p.length == 1 || accessed) && r.is("POST")) {
            JsonObject req = r.json();
            long since = req.has("last_event_time") && !req.get("last_event_time").isJsonNull() ? req.get("last_event_time").getAsLong() : 0L;
            String from = req.has("registration_id") ? req.get("registration_id").getAsString() : r.header("X-ZOHO-Request-From");
            JsonArray list = new JsonArray();
            for (JsonObject e : accessed ? accessEvents : events) {
                if (e.get("operation_time").getAsLong() > since && !e.get("source").getAsString().equals(String.valueOf(from))) {
                    JsonObject copy = e.deepCopy();
                    copy.remove("source");
                    list.add(copy);
                }
            }
            if (accessed && list.isEmpty()) return new Reply(204, new byte[0]);
            // What the device has now seen of the account's changes; its later note updates are checked against it.
            if (!accessed && devices.containsKey(String.valueOf(from))) devices.get(String.valueOf(from)).addProperty("seen_event_time", lastEventTime());
            JsonObject out = status(200, "success");
            out.add("events", list);
            out.addProperty("last_operation_time_injson", String.valueOf(accessed ? lastTime(accessEvents) : lastEventTime()));
            return new Reply(200, out);
        }
        return new Reply(404, status(404, "not found"));
    }

    // notification/register, notification/guest/register, notification/unregister
    // notification/inapp: the in-app notification published last (items("in_app_notifications"), each as the app reads one:
    // title, description, cta_title, banner_url, type...), else none (204).
    private Reply notification(Request r, String[] p) {
        if (r.is("GET") && p.length == 2 && p[1].equals("inapp")) {
            List<JsonObject> published = new ArrayList<>(items("in_app_notifications").values());
            return published.isEmpty() ? new Reply(204, new byte[0]) : new Reply(200, withStatus(published.get(published.size() - 1).deepCopy(), 200));
        }
        JsonObject body = r.json();
        String key = body.has("insid") ? body.get("insid").getAsString() : body.has("duid") ? body.get("duid").getAsString() : nextId();
        if (p[p.length - 1].equals("unregister")) {
            notificationDevices.remove(key);
        } else {
            body.addProperty("guest", p.length > 2 && p[1].equals("guest"));
            notificationDevices.put(key, body);
        }
        return new Reply(200, status(200, "success"));
    }

    private Reply userProfile(Request r, String[] p) {
        if (p.length == 1 && (r.is("PUT") || r.is("PATCH") || r.is("POST"))) {
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) profile.add(e.getKey(), e.getValue());
            event("USER", "UPDATE", profile.get("zuid").getAsString(), "", r);
        }
        if (p.length == 1) {
            JsonObject out = status(200, "success");
            for (Map.Entry<String, JsonElement> e : profile.entrySet()) out.add(e.getKey(), e.getValue());
            return new Reply(200, out);
        }
        if (p.length >= 3 && p[2].equals("payment")) return payments(r, p);
        if (p[1].equals("refreshtoken") || (p.length == 3 && p[2].equals("inactivetoken"))) return inactiveToken(r, p); // data export
        JsonObject out = status(200, "success");
        if (p.length >= 3 && p[2].equals("email")) {
            JsonArray emails = new JsonArray();
            JsonObject primary = new JsonObject();
            primary.add("email", profile.get("email"));
            primary.addProperty("is_primary", true);
            emails.add(primary);
            out.add("email_addresses", emails);
            return new Reply(200, out);
        }
        out.add("data", new JsonArray());
        return new Reply(200, out);
    }

    // uds/uploadid hands out an upload id and the upload URL; uds/upload/{id} keeps the bytes sent there as a
    // resource of the note card named in the upload id request.
    private Reply uds(Request r, String[] p) {
        if (p.length == 2 && p[1].equals("uploadid") && r.is("POST")) {
            JsonObject upload = create("uploads", "upload_id", r.json());
            String id = upload.get("upload_id").getAsString();
            JsonObject out = status(200, "success");
            out.addProperty("upload_id", id);
            out.addProperty("upload_url", origin() + "/api/v1/uds/upload/" + id);
            if (upload.has("notecard_id")) out.add("x-parent_id", upload.get("notecard_id"));
            return new Reply(200, out);
        }
        JsonObject upload = p.length == 3 && p[1].equals("upload") ? items("uploads").get(p[2]) : null;
        if (upload == null || !r.is("POST")) return new Reply(404, status(404, "upload not found"));
        if ("notecard_import".equals(textOf(upload.get("resource_type")))) return importNote(r, upload); // text import
        String resId = nextId();
        files.put(resId, r.body);
        JsonObject res = new JsonObject();
        res.addProperty("resource_id", resId);
        res.addProperty("upload_id", p[2]);
        res.add("notecard_id", upload.get("notecard_id"));
        if (upload.has("notebook_id")) res.add("notebook_id", upload.get("notebook_id"));
        res.addProperty("name", String.valueOf(r.header("x-filename")));
        res.addProperty("format", String.valueOf(r.header("x-content_type")));
        res.addProperty("file-size", r.body.length);
        res.addProperty("created_time", now());
        items("resources").put(resId, res);
        upload.addProperty("resource_id", resId);
        event("RESOURCE", "CREATE", resId, res.get("name").getAsString(), r);
        autoTranscribe(res, r);
        return new Reply(200, withStatus(res.deepCopy(), 200));
    }

    // (text import) An upload of resource type notecard_import (a Markdown or HTML file, or a zip holding one) is a new note of
    // the default notebook (the first notebook while the profile names none kept here), named after the file; its content is
    // an HTML file's body as it is, or the Markdown made HTML (commonmark). Another file, or a zip holding none or several,
    // is refused with the import error the app shows (1010, 1042; the zip's messages), a failed upload as the upload
    // service answers one (x-http_status). The server makes the note: its event comes from no device.
    private Reply importNote(Request r, JsonObject upload) {
        Map<String, JsonObject> books = items("notebooks");
        String bookId = books.containsKey(profile.get("default_notebook_id").getAsString()) ? profile.get("default_notebook_id").getAsString() : books.keySet().iterator().next();
        String file = upload.get("file_name").getAsString(), name = file.replaceFirst("\\.[^.]*$", ""), text = new String(r.body, StandardCharsets.UTF_8);
        String importable = "(?i).*\\.(md|markdown|html?)";
        int found = 0;
        if (file.matches("(?i).*\\.zip")) try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(r.body))) {
            for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().matches(importable)) { found++; file = e.getName(); text = new String(zip.readAllBytes(), StandardCharsets.UTF_8); }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (found > 1 || !file.matches(importable)) {
            JsonObject out = status(found > 1 ? 1042 : 1010, found > 1 ? "ZIP must contain exactly one content file"
                : file.matches("(?i).*\\.zip") ? "ZIP does not contain a valid content file" : "File format not supported");
            out.addProperty("x-http_status", "400");
            return new Reply(400, out);
        }
        String html = file.matches("(?i).*\\.html?") ? text.replaceFirst("(?is).*<body[^>]*>(.*)</body>.*", "$1")
            : org.commonmark.renderer.html.HtmlRenderer.builder().build().render(org.commonmark.parser.Parser.builder().build().parse(text));
        JsonObject card = new JsonObject();
        card.addProperty("notebook_id", bookId);
        card.addProperty("name", name);
        String id = create("notecards", "notecard_id", card).get("notecard_id").getAsString();
        files.put("content/" + id, ("<ZNote><ZMeta><ZTitle>" + name + "</ZTitle><ZCreatedDate>" + now() + "</ZCreatedDate><ZModifiedDate>" + now()
            + "</ZModifiedDate><ZNoteColor>#FFFFFF</ZNoteColor><ZNoteType>note/mixed</ZNoteType></ZMeta><ZContent><![CDATA[" + html
            + "]]></ZContent></ZNote>").getBytes(StandardCharsets.UTF_8));
        items("notecards").get(id).addProperty("size", files.get("content/" + id).length);
        books.get(bookId).addProperty("notecards_count", count(items("notecards"), bookId));
        event("NOTE", "CREATE", id, name, null);
        JsonObject out = status(200, "success");
        out.add("upload_id", upload.get("upload_id"));
        out.addProperty("notecard_id", id);
        return new Reply(200, out);
    }

    // The editor's common fonts (fonts): each font's API and display name; fonts/{API name}.ttf answers its file, the
    // machine's copy of that font (Debian's fonts-dejavu-core).
    private static final String[][] COMMON_FONTS = {{"DejaVuSerif", "DejaVu Serif"}, {"DejaVuSansMono", "DejaVu Sans Mono"}};

    private Reply fonts(String[] p) {
        JsonArray fonts = new JsonArray();
        for (String[] f : COMMON_FONTS) {
            if (p.length == 2 && p[1].equals(f[0] + ".ttf")) try {
                return new Reply(200, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/usr/share/fonts/truetype/dejavu", p[1])));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            JsonObject font = new JsonObject();
            font.addProperty("api_name", f[0]);
            font.addProperty("display_name", f[1]);
            font.addProperty("font_ttf_src", origin() + "/api/v1/fonts/" + f[0] + ".ttf");
            font.addProperty("type", 0);
            fonts.add(font);
        }
        if (p.length > 1) return new Reply(404, status(404, "font not found"));
        JsonObject out = status(200, "success");
        out.add("fonts", fonts);
        return new Reply(200, out);
    }

    // Plan groups on sale (none unless the test puts some on sale); nothing is ever bought here.
    private final JsonArray plansOnSale = new JsonArray();

    /** Puts a plan group on sale for service NoteBook: its store plans are the given platform ids (the test's own call). */
    public synchronized NotesApiServer sells(String planId, String title, String... platformIds) {
        JsonObject group = new JsonObject();
        group.addProperty("notebook_plan_id", planId);
        group.addProperty("service", "NoteBook");
        group.addProperty("service_id", "1");
        JsonArray plans = new JsonArray();
        for (String platformId : platformIds) {
            JsonObject plan = new JsonObject();
            plan.addProperty("plan_platform_id", platformId);
            plan.addProperty("title", title);
            plan.addProperty("zoho_store_plan_id", plansOnSale.size() * 10 + plans.size() + 1);
            plans.add(plan);
        }
        group.add("supported_plans", plans);
        plansOnSale.add(group);
        return this;
    }

    // The free plan's definition: each feature (id, name) with its limits for individual users as name, value, unit.
    // The values are a guess sized like a free tier: 500 MB storage, 30 MB a note, 25 MB a file, 5 versions a note,
    // 30-minute audio.
    private static final String[][] FREE_PLAN_FEATURES = {
            {"com.zoho.notebook.storage", "Storage", "MAX_SIZE", "500", "MB"},
            {"com.zoho.notebook.notecard", "Note card", "MAX_SIZE", "30", "MB", "MAX_FILE_SIZE", "25", "MB", "VERSIONS", "5", "COUNT"},
            {"com.zoho.notebook.audiocard", "Audio card", "DURATION", "30", "MINUTES"},
    };

    /** The free plan's features as feature templates: one primary FREE meta each, carrying its limits. */
    private static JsonArray freePlanFeatures() {
        JsonArray features = new JsonArray();
        for (String[] f : FREE_PLAN_FEATURES) {
            JsonArray limits = new JsonArray();
            for (int i = 2; i + 2 < f.length; i += 3) {
                JsonObject limit = new JsonObject();
                limit.addProperty("name", f[i]);
                limit.addProperty("value", f[i + 1]);
                limit.addProperty("unit", f[i + 2]);
                limit.addProperty("user_type", "INDIVIDUAL_USER");
                limits.add(limit);
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("type", "PRIMARY");
            meta.addProperty("source", "FREE");
            meta.add("limits", limits);
            JsonArray metas = new JsonArray();
            metas.add(meta);
            JsonObject feature = new JsonObject();
            feature.addProperty("feature_id", f[0]);
            feature.addProperty("feature_name", f[1]);
            feature.add("feature_meta_data", metas);
            features.add(feature);
        }
        return features;
    }

    // A free plan: nothing is bought here, so every account answers unpaid (its current plan is the free one, with
    // the free plan's features and limits); the supported plans are the plan groups on sale.
    private Reply payments(Request r, String[] p) {
        JsonObject out = status(200, "success");
        JsonObject plan = new JsonObject();
        plan.addProperty("plan_name", "Free");
        plan.addProperty("is_paid", false);
        plan.addProperty("total_space", 0L);
        out.add("current_plan", plan);
        out.add("plans", new JsonArray());
        if (p[0].equals("userprofile")) {
            JsonObject free = new JsonObject();
            free.addProperty("notebook_plan_id", "com.zoho.notebook.free");
            free.addProperty("plan_name", "Free");
            free.addProperty("source", "FREE");
            free.addProperty("service", "NoteBook");
            free.addProperty("service_id", "1");
            free.addProperty("payment_frequency", -1);
            JsonArray current = new JsonArray();
            current.add(free);
            out.add("plan_details", current);
            out.add("feature_template", freePlanFeatures());
        } else if (p.length == 3 && p[1].equals("plans") && p[2].equals("supported")) {
            out.add("plan_details", plansOnSale.deepCopy());
        }
        return new Reply(200, out);
    }

    // paymentPage.do: the purchase page, made from the plans and prices the app sends in JSONString: each plan
    // offered with its price, and the current plans.
    private Reply paymentPage(Request r) {
        JsonObject sent = r.json();
        StringBuilder page = new StringBuilder("<html><body><h1>Plans</h1><ul>");
        JsonArray groups = sent.has("plan_details") ? sent.getAsJsonArray("plan_details") : new JsonArray();
        for (JsonElement group : groups) {
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("supported_plans")) {
                JsonObject plan = e.getAsJsonObject();
                JsonObject price = plan.has("price_details") && plan.getAsJsonObject("price_details").has("actual_price_details")
                        ? plan.getAsJsonObject("price_details").getAsJsonObject("actual_price_details") : new JsonObject();
                page.append("<li data-plan=\"").append(plan.get("plan_platform_id").getAsString()).append("\">")
                        .append(plan.get("title").getAsString()).append(": ")
                        .append(price.has("formattedPrice") ? price.get("formattedPrice").getAsString() : "")
                        .append(price.has("unit") ? " / " + price.get("unit").getAsString() : "").append("</li>");
            }
        }
        page.append("</ul><p>Current plan:");
        for (JsonElement e : sent.getAsJsonArray("current_plan_details")) {
            JsonObject current = e.getAsJsonObject();
            if (current.has("plan_name")) page.append(" ").append(current.get("plan_name").getAsString());
        }
        page.append("</p></body></html>");
        return new Reply(200, page.toString().getBytes(StandardCharsets.UTF_8));
    }

    // notebooks, notebooks/{id}, notebooks/{id}/notecards[/{id}[/resources[/{id}] | /versions[/{n}]]]
    private Reply notebooks(Request r, String[] p) {
        Map<String, JsonObject> books = items("notebooks");
        if (p.length == 1) {
            if (r.is("POST")) {
                JsonObject sent = r.json();
                sent.addProperty("notecards_count", 0);
                JsonObject book = create("notebooks", "notebook_id", sent);
                event("NOTEBOOK", "CREATE", book.get("notebook_id").getAsString(), nameOf(book), r);
                // A made notebook answers code 200 (notes and resources answer 201).
                return new Reply(200, withStatus(book, 200));
            }
            if (r.is("DELETE")) {
                String q = r.query.getOrDefault("ids", "");
                for (String id : q.split(",")) trash("notebooks", "NOTEBOOK", id, r);
                return new Reply(200, status(200, "success"));
            }
            JsonObject out = status(200, "success");
            out.add("notebooks", page(books, r));
            out.add("page_context", pageContext(books.size(), r));
            return new Reply(200, out);
        }
        String bookId = p[1];
        if (p.length == 2 && (bookId.equals("allnotecards") || bookId.equals("allcollections"))) {
            Map<String, JsonObject> all = items(bookId.equals("allnotecards") ? "notecards" : "collections");
            JsonObject out = status(200, "success");
            out.add("notecards", page(all, r));
            out.add("page_context", pageContext(all.size(), r));
            return new Reply(200, out);
        }
        JsonObject book = books.get(bookId);
        if (book == null) return new Reply(404, status(404, "notebook not found"));
        if (p.length == 2) {
            if (r.is("PUT") || r.is("PATCH")) {
                update(book, r.json());
                event("NOTEBOOK", "UPDATE", bookId, nameOf(book), r);
            } else if (r.is("DELETE")) {
                trash("notebooks", "NOTEBOOK", bookId, r);
                return new Reply(200, status(200, "success"));
            }
            return new Reply(200, withStatus(book.deepCopy(), 200));
        }
        if (p[2].equals("collections") && p.length == 3) {
            if (r.is("POST")) {
                JsonObject group = r.json();
                group.addProperty("notebook_id", bookId);
                group = create("collections", "collection_id", group);
                event("COLLECTION", "CREATE", group.get("collection_id").getAsString(), nameOf(group), r);
                return new Reply(200, withStatus(group, 201));
            }
            JsonObject out = status(200, "success");
            JsonArray list = new JsonArray();
            items("collections").values().forEach(g -> {
                if (g.has("notebook_id") && bookId.equals(g.get("notebook_id").getAsString())) list.add(g);
            });
            out.add("collections", list);
            return new Reply(200, out);
        }
        if (p[2].equals("share")) return notebookShare(r, p, bookId); // notebook shares (nbkshare region)
        if (p[2].equals("collections") && p.length > 4 && p[4].equals("share")) return noteGroupShare(r, p, bookId); // note group shares (nbgshare region)
        if (!p[2].equals("notecards")) return plainUnder(r, p, book);
        Map<String, JsonObject> cards = items("notecards");
        if (p.length == 3) {
            if (r.is("POST")) {
                JsonObject card = r.json();
                card.addProperty("notebook_id", bookId);
                nameFromContent(card, r);
                // The note's size: the bytes of its content.
                card.addProperty("size", r.fields.getOrDefault("attachment", "").getBytes(StandardCharsets.UTF_8).length);
                card = create("notecards", "notecard_id", card);
                if (r.fields.containsKey("attachment")) files.put("content/" + card.get("notecard_id").getAsString(), r.fields.get("attachment").getBytes(StandardCharsets.UTF_8));
                storeFiles(r, card.get("notecard_id").getAsString(), card);
                book.addProperty("notecards_count", count(cards, bookId));
                event("NOTE", "CREATE", card.get("notecard_id").getAsString(), nameOf(card), r);
                return new Reply(200, withStatus(card, 201));
            }
            Map<String, JsonObject> inBook = new LinkedHashMap<>();
            cards.forEach((id, c) -> {
                if (bookId.equals(c.get("notebook_id").getAsString())) inBook.put(id, c);
            });
            JsonObject out = status(200, "success");
            out.add("notecards", page(inBook, r));
            out.add("page_context", pageContext(inBook.size(), r));
            return new Reply(200, out);
        }
        return notecard(r, p, 3, cards.get(p[3]));
    }

    // notecards/{id}[/...] for calls that name the note alone
    private Reply notecardsById(Request r, String[] p) {
        if (p.length == 1) {
            JsonObject out = status(200, "success");
            Map<String, JsonObject> cards = items("notecards");
            out.add("notecards", page(cards, r));
            out.add("page_context", pageContext(cards.size(), r));
            return new Reply(200, out);
        }
        // (push) PUT notecards/{id}/push: a note with its content (the ZNML in the attachment parameter); an id this server
        // does not know (the app's "t-" id of a note not sent before) makes the note in the notebook the body names.
        if (p.length == 3 && p[2].equals("push") && r.is("PUT")) {
            r.fields.put("attachment", r.query.getOrDefault("attachment", ""));
            JsonObject card = items("notecards").get(p[1]);
            boolean made = card == null;
            if (made) {
                JsonElement bookId = r.json().get("notebook_id");
                if (bookId == null || bookId.isJsonNull() || !items("notebooks").containsKey(bookId.getAsString())) return new Reply(404, status(1002, "notebook not found"));
                card = create("notecards", "notecard_id", r.json());
                card = items("notecards").get(card.get("notecard_id").getAsString());
            } else {
                versions(p[1]).put(String.valueOf(versions(p[1]).size() + 1), card.deepCopy());
                update(card, r.json());
            }
            String id = card.get("notecard_id").getAsString();
            nameFromContent(card, r);
            files.put("content/" + id, r.fields.get("attachment").getBytes(StandardCharsets.UTF_8));
            card.addProperty("size", files.get("content/" + id).length);
            items("notebooks").get(card.get("notebook_id").getAsString()).addProperty("notecards_count", count(items("notecards"), card.get("notebook_id").getAsString()));
            event("NOTE", made ? "CREATE" : "UPDATE", id, nameOf(card), r);
            return new Reply(200, withStatus(card.deepCopy(), made ? 201 : 200));
        }
        return notecard(r, p, 1, items("notecards").get(p[1]));
    }

    private Reply notecard(Request r, String[] p, int at, JsonObject card) {
        if (card == null) return new Reply(404, status(404, "notecard not found"));
        String id = card.get("notecard_id").getAsString();
        if (p.length == at + 1) {
            if (r.is("PUT") || r.is("PATCH") || r.is("POST")) {
                boolean conflict = changedElsewhere(id, r);
                versions(id).put(String.valueOf(versions(id).size() + 1), card.deepCopy());
                update(card, r.json());
                // (conflict) Both changes are kept: the other device's stays among the versions, this one is the latest, and
                // the note is marked as in conflict (data_conflict) until a device's update sends it cleared.
                if (conflict) card.addProperty("data_conflict", true);
                nameFromContent(card, r);
                storeFiles(r, id, card);
                event("NOTE", "UPDATE", id, nameOf(card), r);
            } else if (r.is("DELETE")) {
                trash("notecards", "NOTE", id, r);
                return new Reply(200, status(200, "success"));
            }
            // (syncdown) A note's download, GET notebooks/{id}/notecards/{id}, answers its content: the ZNML sent with it.
            if (r.is("GET") && at == 3 && files.containsKey("content/" + id)) return new Reply(200, files.get("content/" + id));
            return new Reply(200, withStatus(card.deepCopy(), 200));
        }
        String sub = p[at + 1];
        if (sub.equals("resources")) {
            if (p.length == at + 2) {
                if (r.is("POST")) {
                    JsonObject res = storeFiles(r, id, card);
                    return new Reply(200, withStatus(res, 201));
                }
                JsonObject out = status(200, "success");
                out.add("resources", resourcesOf(id));
                return new Reply(200, out);
            }
            String resId = p[at + 2];
            byte[] bytes = files.get(resId);
            if (bytes == null) return new Reply(404, status(404, "resource not found"));
            if (p.length > at + 3 && p[at + 3].equals("transcript")) return transcript(r, id, card, resId, p, at); // transcript
            if (r.is("DELETE")) {
                files.remove(resId);
                items("resources").remove(resId);
                event("RESOURCE", "DELETE", resId, "", r);
                return new Reply(200, status(200, "success"));
            }
            return new Reply(200, bytes);
        }
        if (sub.equals("versions")) {
            Map<String, JsonObject> v = versions(id);
            if (p.length == at + 3) {
                JsonObject old = v.get(p[at + 2]);
                return old == null ? new Reply(404, status(404, "version not found")) : new Reply(200, withStatus(old.deepCopy(), 200));
            }
            JsonObject out = status(200, "success");
            JsonArray list = new JsonArray();
            v.forEach((n, c) -> {
                JsonObject item = new JsonObject();
                item.addProperty("version", n);
                item.addProperty("modified_time", c.has("modified_time") ? c.get("modified_time").getAsString() : now());
                // (conflict) A version was made when its content was last changed; the versions list reads created_time.
                item.add("created_time", item.get("modified_time"));
                list.add(item);
            });
            out.add("versions", list);
            return new Reply(200, out);
        }
        // (merge) POST notebooks/{id}/notecards/{id}/merge {"ids": [...]}: each named note's content (the body of its ZNML's
        // <content>) is added after this note's, in the order sent; the note is updated as any other change and answered.
        if (sub.equals("merge") && r.is("POST")) {
            String znml = new String(files.getOrDefault("content/" + id, new byte[0]), StandardCharsets.UTF_8);
            int end = znml.lastIndexOf("</content>");
            if (end < 0) return new Reply(400, status(1050, "note has no content to merge into"));
            StringBuilder added = new StringBuilder();
            for (JsonElement other : r.json().getAsJsonArray("ids")) {
                String from = new String(files.getOrDefault("content/" + other.getAsString(), new byte[0]), StandardCharsets.UTF_8);
                Matcher inner = Pattern.compile("<content>(.*)</content>", Pattern.DOTALL).matcher(from);
                if (!items("notecards").containsKey(other.getAsString()) || !inner.find()) return new Reply(400, status(1051, "note to merge not found"));
                added.append(inner.group(1));
            }
            versions(id).put(String.valueOf(versions(id).size() + 1), card.deepCopy());
            files.put("content/" + id, (znml.substring(0, end) + added + znml.substring(end)).getBytes(StandardCharsets.UTF_8));
            card.addProperty("size", files.get("content/" + id).length);
            card.addProperty("modified_time", now());
            event("NOTE", "UPDATE", id, nameOf(card), r);
            return new Reply(200, withStatus(card.deepCopy(), 200));
        }
        if (sub.equals("share")) return share(r, p, at, card);
        // POST notebooks/{id}/notecards/{id}/smartcontents/{id}/reminders {"reminders": [...]}: each reminder is kept on the
        // note and its smart content (smart_id), and answered with its id.
        if (sub.equals("smartcontents") && p.length == at + 4 && p[at + 3].equals("reminders") && r.is("POST")) {
            JsonArray made = new JsonArray();
            for (JsonElement sent : r.json().getAsJsonArray("reminders")) {
                JsonObject item = sent.getAsJsonObject();
                item.addProperty("notecard_id", id);
                item.addProperty("smart_id", p[at + 2]);
                made.add(create("reminders", "reminder_id", item));
                event("REMINDER", "CREATE", item.get("reminder_id").getAsString(), nameOf(item), r);
            }
            JsonObject out = status(201, "success");
            out.add("reminders", made);
            return new Reply(200, out);
        }
        // PUT or DELETE notebooks/{id}/notecards/{id}/smartcontents/{id}/reminders/{id}: the smart content's reminder is
        // updated with what is sent (answered as the reminder) or removed.
        if (sub.equals("smartcontents") && p.length == at + 5 && p[at + 3].equals("reminders") && (r.is("PUT") || r.is("DELETE"))) {
            JsonObject kept = items("reminders").get(p[at + 4]);
            if (kept == null || !id.equals(kept.get("notecard_id").getAsString()) || !p[at + 2].equals(kept.get("smart_id").getAsString())) return new Reply(404, status(404, "reminder not found"));
            if (r.is("DELETE")) {
                items("reminders").remove(p[at + 4]);
                event("REMINDER", "DELETE", p[at + 4], nameOf(kept), r);
                return new Reply(200, status(200, "success"));
            }
            update(kept, r.json());
            event("REMINDER", "UPDATE", p[at + 4], nameOf(kept), r);
            return new Reply(200, withStatus(kept.deepCopy(), 200));
        }
        if (sub.equals("smartcontents") && r.is("GET")) return smartContents(id); // smart content
        if (sub.equals("mindmap") && p.length == at + 2) return mindMap(r, id, card); // mind map
        // Other-device sync (syncdown region): notecards/{id}/details, the card with the type and colour its content (ZNML)
        // gives, kept on the card where it has none, and the note's resources as its embed_resources.
        if (sub.equals("details") && p.length == at + 2) {
            String znml = new String(files.getOrDefault("content/" + id, new byte[0]), StandardCharsets.UTF_8);
            Matcher type = Pattern.compile("<ZNoteType[^>]*>(.*?)</ZNoteType>").matcher(znml);
            Matcher color = Pattern.compile("<ZNoteColor>(.*?)</ZNoteColor>").matcher(znml);
            if (!card.has("type") && type.find()) card.addProperty("type", type.group(1));
            if (!card.has("color") && color.find()) card.addProperty("color", color.group(1));
            JsonObject detail = card.deepCopy();
            detail.add("embed_resources", resourcesOf(id));
            return new Reply(200, withStatus(detail, 200));
        }
        if (sub.equals("reminders") || sub.equals("tags")) {
            String kind = sub;
            if (r.is("POST") || r.is("PUT")) {
                JsonObject item = r.json();
                item.addProperty("notecard_id", id);
                item = create(kind, kind.equals("tags") ? "tag_id" : "reminder_id", item);
                event(kind.equals("tags") ? "TAG" : "REMINDER", "CREATE", item.get(kind.equals("tags") ? "tag_id" : "reminder_id").getAsString(), nameOf(item), r);
                return new Reply(200, withStatus(item, 201));
            }
            JsonObject out = status(200, "success");
            JsonArray list = new JsonArray();
            items(kind).values().forEach(i -> {
                if (i.has("notecard_id") && id.equals(i.get("notecard_id").getAsString())) list.add(i);
            });
            out.add(kind, list);
            return new Reply(200, out);
        }
        return new Reply(404, status(404, "not found"));
    }

    // tags, reminders, covers, collections and their {id}: kept as sent
    private Reply plain(Request r, String kind, String[] p) {
        String key = kind.equals("collections") ? "collection_id" : kind.substring(0, kind.length() - 1) + "_id";
        String type = kind.equals("collections") ? "COLLECTION" : kind.substring(0, kind.length() - 1).toUpperCase(Locale.ROOT);
        Map<String, JsonObject> all = items(kind);
        if (p.length == 1) {
            if (r.is("POST")) {
                JsonObject item = create(kind, key, r.json());
                if (kind.equals("covers")) storeFiles(r, item.get(key).getAsString(), item);
                event(type, "CREATE", item.get(key).getAsString(), nameOf(item), r);
                return new Reply(200, withStatus(item, 201));
            }
            JsonObject out = status(200, "success");
            out.add(kind, page(all, r));
            out.add("page_context", pageContext(all.size(), r));
            return new Reply(200, out);
        }
        JsonObject item = all.get(p[1]);
        if (item == null) return new Reply(404, status(404, kind + " not found"));
        if (p.length > 2 && files.containsKey(p[1])) return new Reply(200, files.get(p[1]));
        if (r.is("PUT") || r.is("PATCH")) {
            update(item, r.json());
            event(type, "UPDATE", p[1], nameOf(item), r);
        } else if (r.is("DELETE")) {
            all.remove(p[1]);
            event(type, "DELETE", p[1], nameOf(item), r);
            return new Reply(200, status(200, "success"));
        }
        return new Reply(200, withStatus(item.deepCopy(), 200));
    }

    // Sharing (share region): notebooks/{id}/notecards/{id}/share/private/users (and notecards/{id}/share/... for a
    // co-owner): POST shares the note with the users sent (each kept per note by address, with a zuid of its own, as
    // shared by the signed-in user); GET answers the note's users; both in the API kit's UserListResponse form.
    // Public share: POST notebooks/{id}/notecards/{id}/share with is_shared_public makes the note public (kept on the card
    // with its link, on this server's host by the note's id); it and GET answer the link (NoteCardSharingResponse form).
    private Reply share(Request r, String[] p, int at, JsonObject card) {
        String id = card.get("notecard_id").getAsString();
        if (p.length == at + 2) {
            if (r.is("POST") && r.json().has("is_shared_public") && r.json().get("is_shared_public").getAsBoolean()) {
                card.addProperty("is_shared_public", true);
                card.addProperty("public_shared_url", "http://" + r.header("Host") + "/public/notes/" + id);
                event("NOTE", "SHARE_CREATE", id, nameOf(card), r);
            }
            if (!card.has("public_shared_url")) return new Reply(404, status(404, "note not shared public"));
            JsonObject out = status(r.is("POST") ? 201 : 200, "success");
            out.add("public_shared_url", card.get("public_shared_url"));
            return new Reply(200, out);
        }
        if (p.length != at + 4 || !p[at + 2].equals("private") || !p[at + 3].equals("users")) return new Reply(404, status(404, "not found"));
        Map<String, JsonObject> users = items("shares/" + id);
        int code = 200;
        if (r.is("POST") || r.is("PUT")) {
            JsonObject sent = r.json();
            JsonArray list = sent.has("users") && sent.get("users").isJsonArray() ? sent.getAsJsonArray("users") : new JsonArray();
            for (JsonElement e : list) {
                JsonObject u = e.getAsJsonObject();
                String email = u.has("email_id") && !u.get("email_id").isJsonNull() ? u.get("email_id").getAsString().toLowerCase(Locale.ROOT) : "";
                if (email.isEmpty()) continue;
                JsonObject user = users.containsKey(email) ? users.get(email) : new JsonObject();
                user.addProperty("email_id", email);
                if (!user.has("zuid")) user.addProperty("zuid", nextNumber());
                user.addProperty("display_name", email.substring(0, Math.max(0, email.indexOf('@'))));
                user.addProperty("full_name", email.substring(0, Math.max(0, email.indexOf('@'))));
                user.add("permission", u.has("permission") && !u.get("permission").isJsonNull() ? u.get("permission") : new com.google.gson.JsonPrimitive("READ_ONLY"));
                user.addProperty("shared_type", "PERSONAL");
                user.addProperty("is_shared_private", true);
                user.addProperty("shared_time", String.valueOf(sent.has("shared_time") ? sent.get("shared_time").getAsLong() : System.currentTimeMillis()));
                users.put(email, user);
            }
            card.addProperty("is_shared", !users.isEmpty());
            event("NOTE", "SHARE_CREATE", id, nameOf(card), r);
            code = 201;
        }
        JsonObject out = status(code, "success");
        JsonArray list = new JsonArray();
        users.values().forEach(list::add);
        out.add("users", list);
        return new Reply(200, out);
    }

    // Notes of other accounts shared with the user (sharedwithme region). A test's own call (the other account's doing)
    // shares one with the user to read and write: kept with its content, the owner and the owner's allowed note size, and
    // told to the user's devices by a SHARE_CREATE event (the server's). share/notecards/{id}/details answers the card,
    // share/notecards/{id}/sharedetails its users, share/notecards/{id} its content (ZNML). share/notecards/{id}/writelock:
    // POST takes the note's write lock for the device that asks (its writerclientdetails header names the device): granted
    // (200) with the allowed note size while no other device holds it, else refused (4021) naming the holder and its
    // device; DELETE gives the lock back.
    final Map<String, JsonObject> writeLocks = new LinkedHashMap<>();

    /** [ownerEmail]'s note (its ZNML) shared with the user to read and write; the owner's plan allows notes of [allowedSize] bytes. */
    public synchronized String sharesWithMe(String ownerEmail, String znml, long allowedSize) {
        JsonObject owner = new JsonObject();
        owner.addProperty("email_id", ownerEmail);
        owner.addProperty("zuid", nextNumber());
        owner.addProperty("full_name", ownerEmail.substring(0, ownerEmail.indexOf('@')));
        owner.addProperty("display_name", ownerEmail.substring(0, ownerEmail.indexOf('@')));
        JsonObject me = new JsonObject();
        me.add("email_id", profile.get("email"));
        me.addProperty("zuid", profile.get("zuid").getAsString());
        me.addProperty("permission", "READ_WRITE");
        me.addProperty("shared_type", "PERSONAL");
        JsonObject card = new JsonObject();
        card.addProperty("resource_type", "NOTE");
        Matcher title = Pattern.compile("<ZTitle>(.*?)</ZTitle>", Pattern.DOTALL).matcher(znml);
        Matcher type = Pattern.compile("<ZNoteType[^>]*>(.*?)</ZNoteType>").matcher(znml);
        card.addProperty("name", title.find() ? title.group(1) : "");
        if (type.find()) card.addProperty("type", type.group(1));
        card.addProperty("size", znml.getBytes(StandardCharsets.UTF_8).length);
        card.addProperty("allowed_size", allowedSize);
        card.add("shared_by", owner);
        card.add("share_permission", me);
        String id = create("shared_notecards", "notecard_id", card).get("notecard_id").getAsString();
        files.put("content/" + id, znml.getBytes(StandardCharsets.UTF_8));
        event("NOTE", "SHARE_CREATE", id, nameOf(card), null);
        return id;
    }

    private Reply sharedWithMe(Request r, String[] p) {
        JsonObject card = p.length >= 3 && p[1].equals("notecards") ? items("shared_notecards").get(p[2]) : null;
        if (card == null) return new Reply(404, status(404, "not found"));
        String id = p[2];
        if (p.length == 3) return new Reply(200, files.get("content/" + id));
        if (p[3].equals("details")) return new Reply(200, withStatus(card.deepCopy(), 200));
        if (p[3].equals("sharedetails")) {
            JsonObject out = status(200, "success");
            JsonArray users = new JsonArray();
            users.add(card.get("share_permission"));
            out.add("shared_list", users);
            return new Reply(200, out);
        }
        if (!p[3].equals("writelock")) return new Reply(404, status(404, "not found"));
        String device = String.valueOf(r.header("X-ZOHO-Request-From"));
        JsonObject lock = writeLocks.get(id);
        if (r.is("DELETE")) {
            if (lock != null && lock.get("device").getAsString().equals(device)) writeLocks.remove(id);
            return new Reply(200, status(200, "success"));
        }
        if (lock == null || lock.get("device").getAsString().equals(device)) {
            lock = new JsonObject();
            lock.addProperty("device", device);
            lock.add("writelock_client_details", JsonParser.parseString(String.valueOf(r.header("writerclientdetails"))));
            writeLocks.put(id, lock);
            JsonObject out = status(200, "success");
            out.add("allowed_size", card.get("allowed_size"));
            return new Reply(200, out);
        }
        // The lock is held by another device of the user: the refusal names the user and that device.
        JsonObject out = status(4021, "note is being edited");
        JsonObject holder = new JsonObject();
        holder.add("email_id", profile.get("email"));
        holder.addProperty("zuid", profile.get("zuid").getAsString());
        holder.add("full_name", profile.get("username"));
        holder.add("display_name", profile.get("username"));
        out.add("writelock_user_details", holder);
        out.add("writelock_client_details", lock.get("writelock_client_details"));
        return new Reply(200, out);
    }

    // Note boards (boards region): noteboards (list, create), allresources (the boards list: noteboards and the
    // whiteboards of the whiteboard region), noteboards/{id} (read, update with PUT, delete), noteboards/{id}/preview (the board with its lists and the notes each list's
    // filters select), noteboards/{id}/boardlists[/{id}[/resources]] (the board's lists: list, create, read, update with PUT, delete).
    private Reply noteboards(Request r, String[] p) {
        Map<String, JsonObject> boards = items("noteboards");
        if (p.length == 1) {
            if (r.is("POST")) {
                JsonObject sent = r.json();
                sent.addProperty("resource_type", "NOTEBOARD");
                sent.addProperty("boardlist_count", 0);
                if (!sent.has("order")) sent.addProperty("order", boards.values().stream().mapToDouble(b -> b.get("order").getAsDouble()).min().orElse(1) - 1);
                JsonObject board = create("noteboards", "noteboard_id", sent);
                event("NOTEBOARD", "CREATE", board.get("noteboard_id").getAsString(), nameOf(board), r);
                return new Reply(200, withStatus(board, 201));
            }
            List<JsonObject> sorted = new ArrayList<>(boards.values());
            if (p[0].equals("allresources")) items("whiteboards").values().stream().filter(w -> !w.get("is_trashed").getAsBoolean()).forEach(sorted::add);
            String column = r.query.getOrDefault("sort_column", "-LastModifiedTime");
            String key = column.endsWith("Alphabet") ? "name" : column.endsWith("CreatedTime") ? "created_time_long" : column.endsWith("CustomOrder") ? "order" : "modified_time_long";
            sorted.sort((a, b) -> key.equals("name") ? nameOf(a).compareToIgnoreCase(nameOf(b))
                : Double.compare(a.has(key) ? a.get(key).getAsDouble() : 0, b.has(key) ? b.get(key).getAsDouble() : 0));
            if (column.startsWith("-")) java.util.Collections.reverse(sorted);
            Map<String, JsonObject> inOrder = new LinkedHashMap<>();
            sorted.forEach(b -> inOrder.put(b.get(b.has("noteboard_id") ? "noteboard_id" : "whiteboard_id").getAsString(), b));
            JsonObject out = status(200, "success");
            out.add(p[0].equals("allresources") ? "resources" : "noteboards", page(inOrder, r));
            out.add("page_context", pageContext(inOrder.size(), r));
            return new Reply(200, out);
        }
        JsonObject board = p[0].equals("noteboards") ? boards.get(p[1]) : null;
        if (board == null) return new Reply(404, status(404, "noteboard not found"));
        String boardId = p[1];
        Map<String, JsonObject> lists = new LinkedHashMap<>();
        items("boardlists").forEach((id, l) -> {
            if (boardId.equals(l.get("noteboard_id").getAsString())) lists.put(id, l);
        });
        if (p.length == 2 && r.is("PUT")) { // (boards region) an update: the fields sent (name, colour, cover, favourite)
            update(board, r.json());
            event("NOTEBOARD", "UPDATE", boardId, nameOf(board), r);
        } else if (p.length == 2 && r.is("DELETE")) { // a delete: the board goes, with its lists
            boards.remove(boardId);
            items("boardlists").values().removeIf(l -> boardId.equals(l.get("noteboard_id").getAsString()));
            event("NOTEBOARD", "DELETE", boardId, nameOf(board), r);
            return new Reply(200, status(200, "success"));
        }
        if (p.length == 2) return new Reply(200, withStatus(board.deepCopy(), 200));
        if (p[2].equals("share")) return noteboardShare(r, p, boardId); // noteboard shares (nbshare region)
        if (p[2].equals("preview")) {
            JsonObject preview = board.deepCopy();
            JsonArray items = new JsonArray();
            lists.values().forEach(l -> {
                JsonObject item = new JsonObject();
                item.add("name", l.get("name"));
                item.add("boardlist_id", l.get("boardlist_id"));
                item.add("board_resources", listed(l));
                items.add(item);
            });
            preview.add("board_lists", items);
            return new Reply(200, withStatus(preview, 200));
        }
        if (!p[2].equals("boardlists")) return new Reply(404, status(404, "not found"));
        if (p.length == 3) {
            if (r.is("POST")) {
                JsonObject sent = r.json();
                sent.addProperty("noteboard_id", boardId);
                // A list made with filters shows what they select (FILTER); one without starts as DEFAULT (the app makes it CUSTOM once a note is put in it).
                if (!sent.has("boardlist_type")) sent.addProperty("boardlist_type", sent.has("filters") && sent.get("filters").isJsonArray() && sent.getAsJsonArray("filters").size() > 0 ? "FILTER" : "DEFAULT");
                if (!sent.has("sort_column")) sent.addProperty("sort_column", "-LastModifiedTime");
                JsonObject list = create("boardlists", "boardlist_id", sent);
                board.addProperty("boardlist_count", lists.size() + 1);
                event("BOARDLIST", "CREATE", list.get("boardlist_id").getAsString(), nameOf(list), r);
                // The made list, also as the board's lists of one (the API kit reads board_lists).
                JsonObject out = withStatus(list.deepCopy(), 201);
                JsonArray one = new JsonArray();
                one.add(list);
                out.add("board_lists", one);
                return new Reply(200, out);
            }
            JsonObject out = status(200, "success");
            out.add("board_lists", page(lists, r));
            out.add("page_context", pageContext(lists.size(), r));
            return new Reply(200, out);
        }
        JsonObject list = lists.get(p[3]);
        if (list == null) return new Reply(404, status(404, "boardlist not found"));
        if (p.length == 4 && r.is("PUT")) { // a list's update: the fields sent (its name)
            update(list, r.json());
            event("BOARDLIST", "UPDATE", p[3], nameOf(list), r);
        } else if (p.length == 4 && r.is("DELETE")) { // a list's delete
            items("boardlists").remove(p[3]);
            board.addProperty("boardlist_count", lists.size() - 1);
            event("BOARDLIST", "DELETE", p[3], nameOf(list), r);
            return new Reply(200, status(200, "success"));
        }
        if (p.length > 4 && p[4].equals("resources")) {
            JsonObject out = status(200, "success");
            out.add("resources", listed(list));
            return new Reply(200, out);
        }
        return new Reply(200, withStatus(list.deepCopy(), 200));
    }

    // The notes a board list's filters select (all of them): in a notebook, with a tag, with a reminder; a custom list's
    // notes are the ones made for it (their push names the list).
    private JsonArray listed(JsonObject list) {
        JsonArray out = new JsonArray();
        JsonArray filters = list.has("filters") && list.get("filters").isJsonArray() ? list.getAsJsonArray("filters") : new JsonArray();
        boolean custom = list.has("boardlist_type") && list.get("boardlist_type").getAsString().equals("CUSTOM");
        for (JsonObject card : items("notecards").values()) {
            if (card.get("is_trashed").getAsBoolean()) continue;
            if (custom && !list.get("boardlist_id").equals(card.get("boardlist_id"))) continue;
            String cardId = card.get("notecard_id").getAsString();
            boolean all = true;
            for (JsonElement f : filters) {
                JsonObject filter = f.getAsJsonObject();
                String key = filter.has("filter_key") && !filter.get("filter_key").isJsonNull() ? filter.get("filter_key").getAsString() : "";
                String value = filter.has("filter_value") && !filter.get("filter_value").isJsonNull() ? filter.get("filter_value").getAsString() : "";
                boolean match;
                switch (key) {
                    case "NOTEBOOK":
                        match = value.equals(card.get("notebook_id").getAsString());
                        break;
                    case "TAG":
                    case "REMINDER":
                        match = items(key.equals("TAG") ? "tags" : "reminders").values().stream().anyMatch(i -> i.has("notecard_id")
                            && cardId.equals(i.get("notecard_id").getAsString()) && (key.equals("REMINDER") || value.equals(i.get("tag_id").getAsString()) || value.equals(nameOf(i))));
                        break;
                    default:
                        match = true;
                }
                all &= match;
            }
            if (!all) continue;
            JsonObject res = new JsonObject();
            res.add("notecard_id", card.get("notecard_id"));
            res.add("notebook_id", card.get("notebook_id"));
            res.add("boardlist_id", list.get("boardlist_id"));
            res.addProperty("name", nameOf(card));
            res.add("type", card.get("note_type"));
            res.add("created_time", card.get("created_time"));
            res.add("modified_time", card.get("modified_time"));
            res.addProperty("boardlist_resource_type", "NOTECARD");
            out.add(res);
        }
        return out;
    }

    // search/notecards?query=&boardlist_id=: the notes of a board list whose name holds the query, in any case.
    private Reply search(Request r, String[] p) {
        if (p.length != 2 || !p[1].equals("notecards")) return new Reply(404, status(404, "not found"));
        String query = r.query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        String listId = r.query.getOrDefault("boardlist_id", "");
        JsonArray found = new JsonArray();
        for (JsonObject card : items("notecards").values()) {
            String name = card.has("name") ? card.get("name").getAsString() : "";
            if (card.get("is_trashed").getAsBoolean() || !card.has("boardlist_id") || !listId.equals(card.get("boardlist_id").getAsString())
                || !name.toLowerCase(Locale.ROOT).contains(query)) continue;
            JsonObject res = new JsonObject();
            res.add("notecard_id", card.get("notecard_id"));
            res.add("notebook_id", card.get("notebook_id"));
            res.add("boardlist_id", card.get("boardlist_id"));
            res.addProperty("name", name);
            found.add(res);
        }
        JsonObject out = status(200, "success");
        out.add("notecards", found);
        return new Reply(200, out);
    }

    private Reply plainUnder(Request r, String[] p, JsonObject book) {
        if (p[2].equals("covers") && book.has("cover_image_id")) {
            byte[] bytes = files.get(book.get("cover_image_id").getAsString());
            if (bytes != null) return new Reply(200, bytes);
        }
        return new Reply(404, status(404, "not found"));
    }

    // (conflict) A note update from a device that has not yet fetched another device's update of the same note.
    private boolean changedElsewhere(String id, Request r) {
        String from = String.valueOf(r.header("X-ZOHO-Request-From"));
        JsonObject device = devices.get(from);
        if (device == null || !device.has("seen_event_time")) return false;
        long seen = device.get("seen_event_time").getAsLong();
        for (JsonObject e : events) {
            if (id.equals(e.get("resource_id").getAsString()) && e.get("operation_name").getAsString().equals("UPDATE")
                && !e.get("source").getAsString().equals(from) && devices.containsKey(e.get("source").getAsString())
                && e.get("operation_time").getAsLong() > seen) return true;
        }
        return false;
    }

    private Map<String, JsonObject> versions(String noteId) {
        return items("versions/" + noteId);
    }

    private JsonArray resourcesOf(String noteId) {
        JsonArray list = new JsonArray();
        items("resources").values().forEach(res -> {
            if (noteId.equals(res.get("notecard_id").getAsString())) list.add(res);
        });
        return list;
    }

    // feedback: keeps the user's feedback (sender, subject, content of its JSONString) with its attachments, whose
    // bytes go to the files by the attachment's id; answers 201 with the new feedback's address.
    private Reply feedback(Request r) {
        if (!r.is("POST")) return new Reply(404, status(404, "not found"));
        JsonObject feedback = r.json();
        JsonArray attachments = new JsonArray();
        for (Part part : r.parts) {
            String id = nextId();
            files.put(id, part.bytes);
            JsonObject a = new JsonObject();
            a.addProperty("attachment_id", id);
            a.addProperty("name", part.fileName);
            a.addProperty("format", part.contentType);
            a.addProperty("size", part.bytes.length);
            attachments.add(a);
        }
        feedback.add("attachments", attachments);
        String id = create("feedback", "feedback_id", feedback).get("feedback_id").getAsString();
        r.ex.getResponseHeaders().add("Location", origin() + "/api/v1/feedback/" + id);
        return new Reply(201, status(201, "success"));
    }

    // Keeps the file parts of a multipart request as resources of the owner; the last one is returned.
    private JsonObject storeFiles(Request r, String ownerId, JsonObject owner) {
        JsonObject last = new JsonObject();
        for (Part part : r.parts) {
            if (part.fileName == null) continue;
            JsonObject res = r.fields.containsKey("resource") ? JsonParser.parseString(r.fields.get("resource")).getAsJsonObject() : new JsonObject();
            String resId = res.has("resource_id") && !res.get("resource_id").isJsonNull() ? res.get("resource_id").getAsString() : nextId();
            files.put(resId, part.bytes);
            res.addProperty("resource_id", resId);
            res.addProperty("notecard_id", ownerId);
            if (owner.has("notebook_id")) res.add("notebook_id", owner.get("notebook_id"));
            if (!res.has("name") || res.get("name").isJsonNull()) res.addProperty("name", part.fileName);
            res.addProperty("size", part.bytes.length);
            res.addProperty("file-size", part.bytes.length);
            res.addProperty("format", part.contentType);
            res.addProperty("created_time", now());
            items("resources").put(resId, res);
            if (!owner.has("cover_image_id") && owner.has("cover_id")) owner.addProperty("cover_image_id", resId);
            event("RESOURCE", "CREATE", resId, part.fileName, r);
            last = res;
        }
        return last;
    }

    // Whiteboards (whiteboard region): whiteboards (list, create), whiteboards/{id} (read, rename with PATCH, delete),
    // whiteboards/{id}/preview and whiteboards/{id}/pages (the board with its pages and total_pages; POST adds a page last),
    // whiteboards/{id}/pages/{id} (read, delete; no thumbnails). The boards list (allresources) lists the whiteboards too.
    private Reply whiteboards(Request r, String[] p) {
        Map<String, JsonObject> boards = items("whiteboards");
        if (p.length == 1 && r.is("POST")) { // a new whiteboard, its id also its resource id
            JsonObject sent = r.json();
            sent.addProperty("resource_type", "WHITEBOARD");
            String id = create("whiteboards", "whiteboard_id", sent).get("whiteboard_id").getAsString();
            boards.get(id).addProperty("resource_id", id);
            event("WHITEBOARD", "CREATE", id, nameOf(boards.get(id)), r);
            return new Reply(200, withStatus(boards.get(id).deepCopy(), 201));
        }
        if (p.length == 1) {
            Map<String, JsonObject> live = new LinkedHashMap<>();
            boards.forEach((id, b) -> {
                if (!b.get("is_trashed").getAsBoolean()) live.put(id, b);
            });
            JsonObject out = status(200, "success");
            out.add("whiteboards", page(live, r));
            return new Reply(200, out);
        }
        JsonObject board = boards.get(p[1]);
        if (board == null || board.get("is_trashed").getAsBoolean()) return new Reply(404, status(404, "whiteboard not found"));
        String boardId = p[1];
        Map<String, JsonObject> pages = new LinkedHashMap<>();
        items("whiteboard_pages").forEach((id, pg) -> {
            if (boardId.equals(pg.get("whiteboard_id").getAsString())) pages.put(id, pg);
        });
        if (p.length == 2) {
            if (r.is("PATCH") || r.is("PUT")) {
                JsonObject sent = r.json();
                sent.remove("resource_id");
                update(board, sent);
                event("WHITEBOARD", "UPDATE", boardId, nameOf(board), r);
            } else if (r.is("DELETE")) {
                trash("whiteboards", "WHITEBOARD", boardId, r);
            }
            return new Reply(200, withStatus(board.deepCopy(), 200));
        }
        if (p[2].equals("share")) return whiteboardShare(r, p, boardId); // whiteboard shares
        if (p[2].equals("pages") && p.length == 3 && r.is("POST")) {
            String id = nextId();
            JsonObject pg = new JsonObject();
            pg.addProperty("page_id", id); pg.addProperty("whiteboard_id", boardId); pg.addProperty("page_integ_id", "integ-" + id);
            pg.addProperty("name", r.json().has("name") ? r.json().get("name").getAsString() : "Untitled"); pg.addProperty("order", pages.size() + 1);
            items("whiteboard_pages").put(id, pg);
            whiteboardDocuments.put("integ-" + id, newPageDocument("integ-" + id));
            event("WHITEBOARD", "UPDATE", boardId, nameOf(board), r);
            return new Reply(200, withStatus(pg.deepCopy(), 201));
        }
        if (p[2].equals("preview") || (p[2].equals("pages") && p.length == 3)) {
            JsonObject out = withStatus(board.deepCopy(), 200);
            JsonArray all = new JsonArray();
            pages.values().forEach(all::add);
            out.add("pages", p[2].equals("preview") ? all : page(pages, r));
            out.addProperty("total_pages", pages.size());
            return new Reply(200, out);
        }
        if (!p[2].equals("pages")) return new Reply(404, status(404, "not found"));
        JsonObject pg = pages.get(p[3]);
        if (pg == null) return new Reply(404, status(404, "page not found"));
        if (r.is("DELETE")) {
            items("whiteboard_pages").remove(p[3]);
            event("WHITEBOARD", "UPDATE", boardId, nameOf(board), r);
            return new Reply(200, status(200, "success"));
        }
        // A page's content is drawn in the whiteboard editor's service, not kept here: no thumbnail.
        if (p.length > 4) return new Reply(404, status(404, "no thumbnail"));
        return new Reply(200, withStatus(pg.deepCopy(), 200));
    }

    // Meetings (rtcp region): POST rtcp/conference (JSONString: resource_id, title, users, resource_type) makes a conference
    // for the resource, kept by its key, and opens it on the meetings server with the user as its host, which gives the
    // user's client OTP; GET rtcp/clientotp (conference_key, user_id) gives a user the client OTP of a conference kept here.
    private Reply rtcp(Request r, String[] p) {
        if (p.length == 2 && p[1].equals("clientotp") && r.is("GET") && meetings != null) {
            JsonObject conference = items("conferences").get(r.query.get("conference_key"));
            if (conference == null) return new Reply(404, status(404, "not found"));
            JsonObject out = withStatus(conference.deepCopy(), 200);
            out.addProperty("user_id", r.query.get("user_id"));
            out.addProperty("client_otp", meetings.open(conference.get("conference_key").getAsString(), conference.get("title").getAsString(), r.query.get("user_id")));
            return new Reply(200, out);
        }
        if (p.length != 2 || !p[1].equals("conference") || !r.is("POST") || meetings == null) return new Reply(404, status(404, "not found"));
        JsonObject conference = r.json();
        String key = nextNumber();
        String zuid = profile.get("zuid").getAsString();
        String title = conference.has("title") && !conference.get("title").isJsonNull() ? conference.get("title").getAsString() : "";
        conference.addProperty("conference_key", key);
        conference.addProperty("conference_owner", zuid);
        conference.addProperty("user_id", zuid);
        conference.addProperty("resource_type", Integer.parseInt(conference.get("resource_type").getAsString()));
        items("conferences").put(key, conference);
        JsonObject out = withStatus(conference.deepCopy(), 201);
        out.addProperty("client_otp", meetings.open(key, title, zuid));
        return new Reply(200, out);
    }

    // Whiteboard shares (wbshare region): whiteboards/{id}/share/private/users: POST shares the whiteboard with the users
    // sent (kept per whiteboard by address, each with a zuid of its own); GET answers them; both in UserListResponse form.
    private Reply whiteboardShare(Request r, String[] p, String boardId) {
        if (p.length != 5 || !p[3].equals("private") || !p[4].equals("users")) return new Reply(404, status(404, "not found"));
        return shareUsers(r, "whiteboard_shares/" + boardId);
    }

    // A model's private shares (kind: its store): POST keeps the users sent by address, each with a zuid of its own; GET
    // answers them; both in UserListResponse form.
    private Reply shareUsers(Request r, String kind) {
        Map<String, JsonObject> users = items(kind);
        if (r.is("POST")) {
            JsonObject sent = r.json();
            for (JsonElement e : sent.has("users") ? sent.getAsJsonArray("users") : new JsonArray()) {
                JsonObject u = e.getAsJsonObject();
                String email = u.has("email_id") && !u.get("email_id").isJsonNull() ? u.get("email_id").getAsString().toLowerCase(Locale.ROOT) : "";
                if (email.indexOf('@') < 1) continue;
                JsonObject user = users.computeIfAbsent(email, k -> new JsonObject());
                user.addProperty("email_id", email);
                if (!user.has("zuid")) user.addProperty("zuid", nextNumber());
                user.addProperty("display_name", email.substring(0, email.indexOf('@')));
                user.addProperty("full_name", email.substring(0, email.indexOf('@')));
                user.addProperty("permission", u.has("permission") && !u.get("permission").isJsonNull() ? u.get("permission").getAsString() : "READ_ONLY");
                user.addProperty("shared_type", "PERSONAL");
                user.addProperty("is_shared_private", true);
            }
        }
        JsonObject out = status(r.is("POST") ? 201 : 200, "success");
        JsonArray list = new JsonArray();
        users.values().forEach(list::add);
        out.add("users", list);
        return new Reply(200, out);
    }

    // Noteboard shares (nbshare region): noteboards/{id}/share/private/users: POST shares the board with the users sent
    // (kept per board by address, each with a zuid of its own); GET answers them; both in UserListResponse form.
    private Reply noteboardShare(Request r, String[] p, String boardId) {
        if (p.length != 5 || !p[3].equals("private") || !p[4].equals("users")) return new Reply(404, status(404, "not found"));
        return shareUsers(r, "noteboard_shares/" + boardId);
    }

    // Notebook shares (nbkshare region): notebooks/{id}/share/private/users: POST shares the notebook with the users sent
    // (kept per notebook by address, each with a zuid of its own); GET answers them; both in UserListResponse form.
    private Reply notebookShare(Request r, String[] p, String bookId) {
        if (p.length != 5 || !p[3].equals("private") || !p[4].equals("users")) return new Reply(404, status(404, "not found"));
        return shareUsers(r, "notebook_shares/" + bookId);
    }

    // Note group shares (nbgshare region): notebooks/{id}/collections/{id}/share/private/users: POST shares the note group
    // (a collection of that notebook) with the users sent (kept per group by address, each with a zuid of its own); GET
    // answers them; both in UserListResponse form.
    private Reply noteGroupShare(Request r, String[] p, String bookId) {
        if (p.length != 7 || !p[5].equals("private") || !p[6].equals("users")) return new Reply(404, status(404, "not found"));
        JsonObject group = items("collections").get(p[3]);
        if (group == null || !group.has("notebook_id") || !bookId.equals(group.get("notebook_id").getAsString())) return new Reply(404, status(404, "collection not found"));
        return shareUsers(r, "collection_shares/" + p[3]);
    }

    // Whiteboard editor service (wbeditor region), at /whiteboard/ on this origin: project?rid={page_integ_id}
    // answers the page's document (serialised ProjectData) as the web kept it in whiteboardDocuments; a POST of
    // delta?a_t=APPLY&projectid={page_integ_id}&rid={document id} (its deltafile part a DocumentDelta) applies the delta's
    // operations to that document, through the collaboration composer the editor shares with the service, keeps it at the
    // next version and answers a DeltaResponse with the delta at that version; other calls, 404.
    public final Map<String, byte[]> whiteboardDocuments = new java.util.concurrent.ConcurrentHashMap<>();
    // A new page's document, as the whiteboard service starts one when the page is added: empty, the signed-in user's, at
    // version 1.
    public byte[] newPageDocument(String projectId) {
        return com.zoho.whiteboard.build.ProjectDataProtos.ProjectData.newBuilder().setId(projectId)
            .addDocDatas(com.zoho.whiteboard.build.DocumentDataProtos.DocumentData.newBuilder()
                .setDocument(com.zoho.whiteboard.DocumentProtos.Document.newBuilder().setId("space-" + projectId))
                .setBaseMeta(com.zoho.common.DocBaseMetaProtos.DocBaseMeta.newBuilder().setCollaborationId("collab-" + projectId)
                    .setAuthor(profile.get("zuid").getAsString())
                    .setCurrent(com.zoho.common.DocBaseMetaProtos.DocBaseMeta.VersionDetail.newBuilder().setVersion(1))))
            .build().toByteArray();
    }
    // Whiteboard images (wbimg region): a multipart POST of image/upload (the editor's fields clientid, projectid, documentid,
    // addtolibrary, clientparams and its "image" file part) keeps the image's bytes under "{projectid}/{clientid}" (the client
    // key is the one the page's picture association holds) and answers 200 with no body (the editor reads nothing of it);
    // GET image/view?projectid=..&imageid={client key} there answers those bytes.
    public final Map<String, byte[]> whiteboardImages = new java.util.concurrent.ConcurrentHashMap<>();
    // --- end of whiteboard images (wbimg region)

    private synchronized byte[] applyWhiteboardDelta(String projectId, String documentId, byte[] deltaFile) throws Exception {
        byte[] kept = projectId == null ? null : whiteboardDocuments.get(projectId);
        if (kept == null) return null;
        com.zoho.collaboration.CollaborationProtos.DocumentDelta delta = com.zoho.collaboration.CollaborationProtos.DocumentDelta.parseFrom(deltaFile);
        com.zoho.whiteboard.build.ProjectDataProtos.ProjectData.Builder project = com.zoho.whiteboard.build.ProjectDataProtos.ProjectData.parseFrom(kept).toBuilder();
        com.zoho.whiteboard.build.DocumentDataProtos.DocumentData.Builder data = project.getDocDatasBuilderList().stream()
            .filter(d -> d.getDocument().getId().equals(documentId)).findFirst().orElse(null);
        if (data == null) return null;
        for (com.zoho.collaboration.CollaborationProtos.DocumentOperation op : delta.getDocOpList()) {
            com.google.protobuf.Message composed = com.zoho.whiteboardeditor.collaboration.Composer.compose(
                op.getMutateDocument().getContentOp().getComponentList(), data.getDocumentBuilder(), null);
            data.getDocumentBuilder().clear().mergeFrom(composed);
        }
        int version = data.getBaseMeta().getCurrent().getVersion() + 1;
        data.getBaseMetaBuilder().getCurrentBuilder().setVersion(version);
        whiteboardDocuments.put(projectId, project.build().toByteArray());
        return com.zoho.collaboration.DeltaResponseProtos.DeltaResponse.newBuilder().setSuccess(
            com.zoho.collaboration.DeltaResponseProtos.SuccessResponse.newBuilder().addDocumentDelta(delta.toBuilder().setVersion(version)))
            .build().toByteArray();
    }

    private void whiteboardEditor(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex);
            synchronized (this) {
                requests.add(r.method + " " + r.path);
            }
            byte[] doc = r.path.equals("/whiteboard/project") && r.query.get("rid") != null ? whiteboardDocuments.get(r.query.get("rid")) : null;
            if (r.path.equals("/whiteboard/delta") && r.is("POST") && "APPLY".equals(r.query.get("a_t")) && !r.parts.isEmpty()) {
                try {
                    doc = applyWhiteboardDelta(r.query.get("projectid"), r.query.get("rid"), r.parts.get(0).bytes);
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
            if (r.path.equals("/whiteboard/image/upload") && r.is("POST") && !r.parts.isEmpty()) { // (wbimg region)
                whiteboardImages.put(r.fields.get("projectid") + "/" + r.fields.get("clientid"), r.parts.get(0).bytes);
                doc = new byte[0];
            }
            if (r.path.endsWith("/image/view")) doc = whiteboardImages.get(r.query.get("projectid") + "/" + r.query.get("imageid")); // (wbimg region)
            ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(doc == null ? 404 : 200, doc == null || doc.length == 0 ? -1 : doc.length);
            if (doc != null && doc.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(doc);
                }
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject create(String kind, String key, JsonObject item) {
        if (!kind.equals("tags")) keepDates(item);
        String id = nextId();
        item.addProperty(key, id);
        String time = now();
        if (!item.has("created_time")) item.addProperty("created_time", time);
        item.addProperty("modified_time", time);
        item.addProperty("is_trashed", false);
        items(kind).put(id, item);
        return item.deepCopy();
    }

    private void update(JsonObject item, JsonObject changes) {
        if (!item.has("tag_id")) keepDates(changes);
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (!e.getKey().endsWith("_id") || !item.has(e.getKey())) item.add(e.getKey(), e.getValue());
        }
        item.addProperty("modified_time", now());
    }

    // The app sends created_time, modified_time and last_accessed_time in milliseconds, as a number or its text: kept in the
    // date form the details give back. A "null" text is not kept. A tag's created_time stays as sent: the API kit reads it as a number.
    private static void keepDates(JsonObject sent) {
        for (String key : new String[] {"created_time", "modified_time", "last_accessed_time"}) {
            JsonElement value = sent.get(key);
            if (value == null || !value.isJsonPrimitive()) continue;
            String text = value.getAsString();
            if (text.equals("null")) sent.remove(key);
            else if (text.matches("\\d+")) sent.addProperty(key, date(new Date(Long.parseLong(text))));
        }
    }

    private void trash(String kind, String type, String id, Request r) {
        JsonObject item = items(kind).get(id);
        if (item == null) return;
        item.addProperty("is_trashed", true);
        event(type, "TRASH", id, nameOf(item), r);
    }

    private void event(String type, String operation, String id, String name, Request r) {
        JsonObject e = new JsonObject();
        e.addProperty("resource_id", id);
        e.addProperty("resource_type", type);
        e.addProperty("resource_name", name);
        e.addProperty("operation_name", operation);
        long time = Math.max(System.currentTimeMillis(), Math.max(lastEventTime(), lastTime(accessEvents)) + 1);
        e.addProperty("operation_time", time);
        JsonObject props = new JsonObject();
        JsonObject item = type.equals("NOTE") ? items("notecards").get(id) : type.equals("RESOURCE") ? items("resources").get(id) : null;
        if (item != null && item.has("notecard_id") && type.equals("RESOURCE")) props.add("notecard_id", item.get("notecard_id"));
        if (item != null && item.has("notebook_id")) props.add("notebook_id", item.get("notebook_id"));
        if (item != null && item.has("notebook_id") && type.equals("NOTE")) props.add("parent_id", item.get("notebook_id")); // push (FCM): the sync service reads a note's notebook as its parent_id
        if (item != null && item.has("collection_id")) props.add("collection_id", item.get("collection_id"));
        e.add("properties", props);
        e.addProperty("source", r == null ? "server" : String.valueOf(r.header("X-ZOHO-Request-From")));
        (operation.equals("ACCESSED") ? accessEvents : events).add(e);
        if (type.equals("NOTE") && (operation.equals("CREATE") || operation.equals("UPDATE"))) parseSmartContent(id, r); // smart content
    }

    private long lastEventTime() {
        return lastTime(events);
    }

    private static long lastTime(List<JsonObject> feed) {
        return feed.isEmpty() ? 0L : feed.get(feed.size() - 1).get("operation_time").getAsLong();
    }

    // PUT allresources/accessedtime {"resources": [{"resource_id", "accessed_time"}]}: each note, notebook or note group named
    // keeps its accessed_time as its last_accessed_time (its details give it back), told to the other devices by an ACCESSED event.
    private Reply accessedTime(Request r) {
        for (JsonElement sent : r.json().getAsJsonArray("resources")) {
            String id = sent.getAsJsonObject().get("resource_id").getAsString();
            for (String[] kind : new String[][] {{"notecards", "NOTE"}, {"notebooks", "NOTEBOOK"}, {"collections", "COLLECTION"}}) {
                JsonObject item = items(kind[0]).get(id);
                if (item == null) continue;
                item.addProperty("last_accessed_time", date(new Date(sent.getAsJsonObject().get("accessed_time").getAsLong())));
                event(kind[1], "ACCESSED", id, nameOf(item), r);
            }
        }
        return new Reply(200, status(200, "success"));
    }

    private JsonArray page(Map<String, JsonObject> all, Request r) {
        int offset = intQuery(r, "offset", 0);
        int limit = intQuery(r, "limit", Integer.MAX_VALUE);
        JsonArray list = new JsonArray();
        int i = 0;
        for (JsonObject item : all.values()) {
            if (i++ < offset) continue;
            if (list.size() >= limit) break;
            list.add(item);
        }
        return list;
    }

    private JsonObject pageContext(int total, Request r) {
        JsonObject ctx = new JsonObject();
        int offset = intQuery(r, "offset", 0);
        int limit = intQuery(r, "limit", Integer.MAX_VALUE);
        ctx.addProperty("offset", offset);
        ctx.addProperty("limit", limit == Integer.MAX_VALUE ? total : limit);
        ctx.addProperty("has_more", (long) offset + limit < total);
        return ctx;
    }

    // --- push (FCM) ---
    /** The push the server sends the account's devices for its last change, as an FCM data message's addInfo: the sync event, typed sync, with the registration id of the device that made it. */
    public synchronized String lastChangePush() {
        JsonObject push = events.get(events.size() - 1).deepCopy();
        push.addProperty("registration_id", push.remove("source").getAsString());
        push.addProperty("type", "sync");
        return gson.toJson(push);
    }

    // --- smart content ---
    // A bookmark note (ZNoteType note/bookmark) is read as the notes server reads one: the page its link names is fetched
    // and the schema.org Recipe its JSON-LD scripts hold becomes the note's recipe smart content (name, description,
    // author, yield, times, ingredients, steps), a FlightReservation (a booking's confirmation page) its flight smart
    // content as given, a page without either the note's bookmark smart content (its title and description); the card
    // is marked as having smart content and a SMART_UPLOAD event, made by the server (no device's), tells the devices
    // to fetch it.
    // GET notebooks/{id}/notecards/{id}/smartcontents lists the note's smart contents.
    final Map<String, JsonObject> smartContents = new LinkedHashMap<>();

    private void parseSmartContent(String noteId, Request r) {
        String znml = new String(files.getOrDefault("content/" + noteId, new byte[0]), StandardCharsets.UTF_8);
        Matcher type = Pattern.compile("<ZNoteType[^>]*>(.*?)</ZNoteType>").matcher(znml);
        Matcher link = Pattern.compile("href=(?:\"|&quot;)(https?://.*?)(?:\"|&quot;)").matcher(znml);
        if (smartContents.containsKey(noteId) || !type.find() || !type.group(1).equals("note/bookmark") || !link.find()) return;
        String url = link.group(1).replace("&amp;", "&");
        String page;
        try {
            java.net.HttpURLConnection call = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            call.setConnectTimeout(5000);
            call.setReadTimeout(5000);
            try (InputStream in = call.getInputStream()) {
                page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return;
        }
        JsonObject recipe = null;
        JsonObject flight = null;
        Matcher script = Pattern.compile("<script[^>]*application/ld\\+json[^>]*>(.*?)</script>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(page);
        while (recipe == null && flight == null && script.find()) {
            try {
                JsonElement json = JsonParser.parseString(script.group(1).trim());
                recipe = findItem(json, "Recipe");
                flight = findItem(json, "FlightReservation");
            } catch (RuntimeException notJson) {
                // a script that is not JSON holds no item
            }
        }
        // a flight's reservation goes as the page gives it, in schema.org's names, which the app reads
        JsonObject content = flight == null ? new JsonObject() : flight.deepCopy();
        content.addProperty("@context", "http://schema.org");
        content.addProperty("@type", flight != null ? "FlightReservation" : recipe == null ? "bookmark" : "Recipe");
        content.addProperty("@schema_version", 1);
        content.addProperty("url", url);
        if (flight == null && recipe == null) {
            Matcher title = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(page);
            if (title.find()) content.addProperty("name", title.group(1).trim());
            Matcher description = Pattern.compile("<meta\\s+name=\"description\"\\s+content=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(page);
            if (description.find()) content.addProperty("description", description.group(1));
        } else if (recipe != null) {
            for (String key : new String[]{"name", "description", "recipeYield", "prepTime", "cookTime", "totalTime"}) {
                String text = textOf(recipe.get(key));
                if (text != null) content.addProperty(key, text);
            }
            String author = textOf(recipe.get("author"));
            if (author != null) {
                JsonObject writer = new JsonObject();
                writer.addProperty("name", author);
                content.add("writer", writer);
            }
            JsonArray ingredients = new JsonArray();
            JsonElement given = recipe.has("recipeIngredient") ? recipe.get("recipeIngredient") : recipe.get("ingredients");
            for (JsonElement item : asList(given)) {
                String text = textOf(item);
                if (text == null) continue;
                JsonObject ingredient = new JsonObject();
                ingredient.addProperty("text", text);
                ingredients.add(ingredient);
            }
            content.add("recipeIngredients", ingredients);
            JsonArray steps = new JsonArray();
            for (JsonElement item : asList(recipe.get("recipeInstructions"))) {
                List<JsonElement> inner = item.isJsonObject() && item.getAsJsonObject().has("itemListElement")
                    ? asList(item.getAsJsonObject().get("itemListElement")) : List.of(item);
                for (JsonElement one : inner) {
                    String text = one.isJsonObject() ? textOf(one.getAsJsonObject().get("text")) : textOf(one);
                    if (text == null) continue;
                    JsonObject step = new JsonObject();
                    step.addProperty("instruction", "Step " + (steps.size() + 1));
                    step.addProperty("description", text);
                    steps.add(step);
                }
            }
            content.add("recipeInstructions", steps);
        }
        JsonObject smart = new JsonObject();
        smart.addProperty("smart_id", nextId());
        smart.addProperty("reminder_available", false);
        smart.add("smart_content", content);
        smartContents.put(noteId, smart);
        JsonObject card = items("notecards").get(noteId);
        if (!card.has("type")) card.addProperty("type", type.group(1)); // the type its content gives, as the card's details keep it
        card.addProperty("is_smartcontent_available", true);
        JsonArray details = new JsonArray();
        JsonObject detail = new JsonObject();
        detail.addProperty("smart_type", flight != null ? "flightreservation" : recipe == null ? "bookmark" : "recipe");
        details.add(detail);
        card.add("smart_details", details);
        event("NOTE", "SMART_UPLOAD", noteId, nameOf(card), r);
        events.get(events.size() - 1).addProperty("source", "server");
    }

    /** The item of the schema.org type among a JSON-LD script's items (a list, an @graph, or the item itself). */
    private JsonObject findItem(JsonElement json, String schemaType) {
        for (JsonElement item : asList(json)) {
            if (!item.isJsonObject()) continue;
            JsonObject o = item.getAsJsonObject();
            for (JsonElement t : asList(o.get("@type"))) if (t.isJsonPrimitive() && t.getAsString().equals(schemaType)) return o;
            JsonObject inGraph = o.has("@graph") ? findItem(o.get("@graph"), schemaType) : null;
            if (inGraph != null) return inGraph;
        }
        return null;
    }

    private static List<JsonElement> asList(JsonElement json) {
        List<JsonElement> list = new ArrayList<>();
        if (json == null || json.isJsonNull()) return list;
        if (json.isJsonArray()) json.getAsJsonArray().forEach(list::add);
        else list.add(json);
        return list;
    }

    /** A text, number, the first of a list, or an object's name, as text; null if there is none. */
    private static String textOf(JsonElement json) {
        List<JsonElement> list = asList(json);
        if (list.isEmpty()) return null;
        JsonElement first = list.get(0);
        if (first.isJsonPrimitive()) return first.getAsString().trim();
        if (first.isJsonObject() && first.getAsJsonObject().has("name")) return textOf(first.getAsJsonObject().get("name"));
        return null;
    }

    private Reply smartContents(String noteId) {
        JsonObject out = status(200, "success");
        JsonArray list = new JsonArray();
        if (smartContents.containsKey(noteId)) list.add(smartContents.get(noteId).deepCopy());
        out.add("smart_contents", list);
        return new Reply(200, out);
    }

    // GET smartcontents/supporteddomains?category=recipe answers the recipe sites' domains kept here (none unless a test
    // sets them), which the app keeps out of the reader view.
    /** The recipe sites' domains (the test's own setting). */
    public final List<String> recipeSites = new ArrayList<>();

    private Reply supportedDomains(Request r, String[] p) {
        if (!r.is("GET") || p.length != 2 || !p[1].equals("supporteddomains")) return new Reply(404, status(404, "not found"));
        JsonObject out = status(200, "success");
        out.add("domains", gson.toJsonTree("recipe".equals(r.query.get("category")) ? recipeSites : new ArrayList<String>()));
        return new Reply(200, out);
    }

    // --- data export ---
    // The account's data export. userprofile/oauth/inactivetoken (POST, JSON feature) keeps an inactive token for the
    // feature (1158 when one is kept already); userprofile/refreshtoken?feature= answers whether one is kept.
    // exports/notecards?exportformat=HTML|ZNOTE builds the export at once from the notes kept here: a zip with, for each
    // note card, "<notebook>/<note>.html" (its title as a page) or "<notebook>/<note>.znote" (the content sent with it),
    // and its resources' files in "<notebook>/<note>/" (a note named as one before it goes by its id); exports/status
    // answers the last export (completed, 12) or, before any, an exported time of -1. POST /download (the download
    // service's form: x-service, event-id) answers the export's zip.
    final java.util.Set<String> inactiveTokens = new java.util.LinkedHashSet<>();
    private JsonObject lastExport;

    private Reply inactiveToken(Request r, String[] p) {
        JsonObject out = status(200, "success");
        if (r.is("POST")) {
            if (!inactiveTokens.add(r.json().get("feature").getAsString())) return new Reply(400, status(1158, "token exists"));
            return new Reply(200, out);
        }
        out.addProperty("is_token_available", inactiveTokens.contains(r.query.get("feature")));
        return new Reply(200, out);
    }

    private Reply exports(Request r, String[] p) {
        if (p.length == 2 && p[1].equals("notecards") && r.is("GET")) {
            byte[] zip = exportZip(r.query.getOrDefault("exportformat", "HTML"));
            String id = nextId();
            files.put("export/" + id, zip);
            long time = System.currentTimeMillis();
            lastExport = new JsonObject();
            lastExport.addProperty("export_id", id);
            lastExport.addProperty("export_status", 12);
            lastExport.addProperty("export_initiated_time", time);
            lastExport.addProperty("exported_time", time);
            lastExport.addProperty("exported_file_size", zip.length);
            lastExport.addProperty("completion_percent", 100);
            lastExport.addProperty("download_expires_time", time + 7L * 24 * 3600 * 1000);
            return new Reply(200, withStatus(lastExport.deepCopy(), 200));
        }
        if (p.length == 2 && p[1].equals("status")) {
            if (lastExport != null) return new Reply(200, withStatus(lastExport.deepCopy(), 200));
            JsonObject out = status(200, "success");
            out.addProperty("exported_time", -1);
            return new Reply(200, out);
        }
        return new Reply(404, status(404, "not found"));
    }

    private byte[] exportZip(String format) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        java.util.Set<String> names = new java.util.HashSet<>();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (JsonObject card : items("notecards").values()) {
                String id = card.get("notecard_id").getAsString();
                JsonObject book = items("notebooks").get(card.get("notebook_id").getAsString());
                String folder = (book != null ? nameOf(book) : "Notebook") + "/";
                String title = card.has("name") && !card.get("name").isJsonNull() ? card.get("name").getAsString() : "";
                String name = title.isEmpty() || !names.add(folder + title) ? id : title;
                byte[] content = format.equals("ZNOTE") ? files.getOrDefault("content/" + id, new byte[0])
                        : ("<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                zip.putNextEntry(new java.util.zip.ZipEntry(folder + name + (format.equals("ZNOTE") ? ".znote" : ".html")));
                zip.write(content);
                for (JsonElement res : resourcesOf(id)) {
                    String resId = res.getAsJsonObject().get("resource_id").getAsString();
                    if (!files.containsKey(resId)) continue;
                    zip.putNextEntry(new java.util.zip.ZipEntry(folder + name + "/" + resId + "-" + nameOf(res.getAsJsonObject())));
                    zip.write(files.get(resId));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    // --- resource downloads (dl region): common/uds/downloadserver/domain answers this server's origin as the download
    // host (UDSResponse's download_server_domain); GET /download?resource_key={id} there (event-id={id} when the audio screen
    // streams it) answers the file kept for that resource.
    private Reply downloadDomain() {
        JsonObject out = status(200, "success");
        out.addProperty("download_server_domain", origin());
        return new Reply(200, out);
    }

    private Reply resourceDownload(Request r) {
        byte[] bytes = files.get(String.valueOf(r.query.getOrDefault("resource_key", r.query.get("event-id"))));
        return bytes != null ? new Reply(200, bytes) : new Reply(404, status(404, "resource not found"));
    }
    // --- end of resource downloads (dl region)

    private Reply exportDownload(Request r) {
        byte[] zip = files.get("export/" + r.fields.get("event-id"));
        return zip != null ? new Reply(200, zip) : new Reply(404, status(404, "export not found"));
    }

    // --- AI (notebookia) ---
    // The assistant (no language model here), on its own context so that streams go out as text/event-stream.
    // notebookia/translate/languages lists the languages below, each named in English by Java's locale data, and
    // notebookia/transcript/languages/supported lists the same as the languages recordings are transcribed in
    // (supported_languages).
    // notebookia/translate/text (JSONString: source_content, source_language, translated_language) answers the text it
    // was sent, unchanged, tagged with the target language code ("[fr] text"); a source language of "auto" is detected
    // from the script of the text's letters: the first listed language whose own name (in Java's locale data) is
    // written in the script most of the letters are in. A request without text (a note known only by its id) answers
    // 6501, the translation error.
    // notebookia/textcompletion?action=list_choice&query=Q (GET, not streamed) answers, as the reply's html, the list
    // asked for: a <ul> with one <li> item for each sentence or clause of Q (split at . ! ? ; , and line breaks).
    // notebookia/chatcompletion?action=A&stream=true (JSONString: content, query, checklists) streams, word by word,
    // then as the final event, its answer as HTML paragraphs: for ask_with_content, the sentences of the content that
    // share a word (three letters or more, any case) with the question in query; for any other action (summarize,
    // improve_content, the tones ...) the content sent, tagged with the action ("[improve_content] text"). Without
    // stream=true the same answer comes whole, as the reply's html.
    // notebookia/getimage?query=Q answers a PNG picture for the prompt Q (no image model here): a square of one colour,
    // taken from the prompt's hash, so that each prompt has its own picture.
    private static final String[] AI_LANGUAGES = {"en", "fr", "de", "es", "it", "pt", "ru", "el", "ar", "he", "hi", "zh", "ja", "ko"};

    private void notebookIa(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex);
            synchronized (this) {
                requests.add(r.method + " " + r.path);
            }
            String path = r.path.replaceFirst("^/api/v[0-9]+/", "").replaceFirst("/$", "");
            String type = "application/json;charset=UTF-8";
            JsonObject out;
            String stream = null;
            byte[] picture = null;
            if (path.equals("notebookia/translate/languages") || path.equals("notebookia/transcript/languages/supported")) {
                JsonArray languages = new JsonArray();
                for (String code : AI_LANGUAGES) {
                    JsonObject language = new JsonObject();
                    language.addProperty("language_code", code);
                    language.addProperty("language_name", Locale.forLanguageTag(code).getDisplayLanguage(Locale.ENGLISH));
                    languages.add(language);
                }
                out = status(200, "success");
                out.add(path.startsWith("notebookia/translate/") ? "languages" : "supported_languages", languages);
            } else if (path.equals("notebookia/translate/text") && r.is("POST")) {
                JsonObject sent = r.json();
                String text = sent.has("source_content") && !sent.get("source_content").isJsonNull() ? sent.get("source_content").getAsString() : "";
                String target = sent.get("translated_language").getAsString();
                String source = sent.has("source_language") ? sent.get("source_language").getAsString() : "auto";
                if (source.equals("auto")) source = languageOfScript(text);
                out = text.isEmpty() ? status(6501, "no text to translate") : status(200, "success");
                if (!text.isEmpty()) {
                    out.addProperty("source_content", text);
                    out.addProperty("source_language", source);
                    out.addProperty("translated_content", "[" + target + "] " + text);
                    out.addProperty("translated_language", target);
                }
            } else if (path.equals("notebookia/textcompletion") && r.is("GET") && "list_choice".equals(r.query.get("action"))) {
                StringBuilder html = new StringBuilder("<ul>");
                for (String clause : r.query.getOrDefault("query", "").split("[.!?;,]\\s*|\\n+")) {
                    if (!clause.isBlank()) html.append("<li>").append(clause.trim().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</li>");
                }
                out = status(200, "success");
                out.addProperty("html", html.append("</ul>").toString());
            } else if (path.equals("notebookia/chatcompletion") && r.is("POST") && "true".equals(r.query.get("stream"))) {
                String html = assistantAnswer(r.query.getOrDefault("action", ""), r.json());
                StringBuilder events = new StringBuilder();
                String[] words = html.split("(?<= )");
                for (int i = 0; i < words.length; i++) {
                    JsonObject chunk = new JsonObject();
                    JsonObject data = new JsonObject();
                    data.addProperty("text", words[i]);
                    JsonObject meta = new JsonObject();
                    meta.addProperty("chunk_index", i);
                    meta.addProperty("is_final_chunk", false);
                    chunk.add("data", data);
                    chunk.add("meta", meta);
                    events.append("data: ").append(gson.toJson(chunk)).append("\n\n");
                }
                JsonObject end = new JsonObject();
                end.addProperty("html", html);
                events.append("event: final\ndata: ").append(gson.toJson(end)).append("\n\n");
                type = "text/event-stream";
                out = null;
                stream = events.toString();
            } else if (path.equals("notebookia/chatcompletion") && r.is("POST")) {
                out = status(200, "success");
                out.addProperty("html", assistantAnswer(r.query.getOrDefault("action", ""), r.json()));
            } else if (path.equals("notebookia/getimage")) {
                type = "image/png";
                out = null;
                picture = pictureOf(r.query.getOrDefault("query", ""));
            } else {
                out = status(404, "not found");
            }
            byte[] body = picture != null ? picture : (stream != null ? stream : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", type);
            ex.sendResponseHeaders(out != null && out.get("code").getAsInt() == 404 ? 404 : 200, body.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body);
            }
        } finally {
            ex.close();
        }
    }

    /** The assistant's answer, as HTML paragraphs, to the action asked on the content sent (see the region's top). */
    private static String assistantAnswer(String action, JsonObject sent) {
        String content = sent.has("content") && !sent.get("content").isJsonNull() ? sent.get("content").getAsString() : "";
        if (content.isEmpty() && sent.has("checklists") && sent.get("checklists").isJsonArray()) {
            List<String> items = new ArrayList<>();
            for (JsonElement e : sent.getAsJsonArray("checklists")) items.add(e.getAsString());
            content = String.join("\n", items);
        }
        String query = sent.has("query") && !sent.get("query").isJsonNull() ? sent.get("query").getAsString() : "";
        List<String> lines = new ArrayList<>();
        if (action.equals("ask_with_content")) {
            List<String> asked = new ArrayList<>();
            for (String w : query.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) if (w.length() >= 3) asked.add(w);
            for (String sentence : content.split("(?<=[.!?])\\s+|\\n+")) {
                for (String w : sentence.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                    if (asked.contains(w)) {
                        lines.add(sentence.trim());
                        break;
                    }
                }
            }
        } else {
            for (String line : content.split("\n")) if (!line.isBlank()) lines.add("[" + action + "] " + line.trim());
        }
        StringBuilder html = new StringBuilder();
        for (String line : lines) {
            html.append("<p>").append(line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</p>");
        }
        return html.toString();
    }

    private static byte[] pictureOf(String prompt) throws IOException {
        BufferedImage picture = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[256 * 256];
        Arrays.fill(pixels, prompt.hashCode() & 0xFFFFFF);
        picture.setRGB(0, 0, 256, 256, pixels, 0, 256);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        return png.toByteArray();
    }

    private static String languageOfScript(String text) {
        Map<Character.UnicodeScript, Integer> letters = new LinkedHashMap<>();
        text.codePoints().filter(Character::isLetter).forEach(c -> letters.merge(Character.UnicodeScript.of(c), 1, Integer::sum));
        Character.UnicodeScript script = letters.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
        for (String code : AI_LANGUAGES) {
            Locale locale = Locale.forLanguageTag(code);
            String name = locale.getDisplayLanguage(locale);
            if (!name.isEmpty() && Character.UnicodeScript.of(name.codePointAt(0)) == script) return code;
        }
        return AI_LANGUAGES[0];
    }

    // --- mind map ---
    // POST notecards/{id}/mindmap makes the note's mind map from its content as kept (the ZNML sent with the note) and
    // keeps it; GET answers the one kept (404 before one is made). The map's root is the note's name (its ZTitle), or for
    // an untitled note the first line of its text; its branches are the (other) lines of the note's text (the <content>
    // body, one line per block or line break, tags removed), each line split into its sentences.
    // Answered as {created_time (ms), version, mind_map: {name, children: [{name}]}}.
    private final Map<String, JsonObject> mindMaps = new LinkedHashMap<>();

    private Reply mindMap(Request r, String id, JsonObject card) {
        if (r.is("POST")) {
            String znml = new String(files.getOrDefault("content/" + id, new byte[0]), StandardCharsets.UTF_8);
            int start = znml.lastIndexOf("<content>"), end = znml.lastIndexOf("</content>");
            String body = start >= 0 && end > start ? znml.substring(start + "<content>".length(), end) : "";
            String text = body.replaceAll("(?i)<br\\s*/?>|</?(div|p|li|h[1-6])\\b[^>]*>", "\n").replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
            String root = nameOf(card);
            if (root.isBlank()) {
                root = text.strip().split("\n", 2)[0].strip();
                text = text.strip().substring(root.length());
            }
            JsonArray children = new JsonArray();
            for (String sentence : text.split("\n+|(?<=[.!?])\\s+")) {
                if (sentence.isBlank()) continue;
                JsonObject branch = new JsonObject();
                branch.addProperty("name", sentence.trim());
                children.add(branch);
            }
            if (root.isBlank()) return new Reply(400, status(400, "the note has no text to make a mind map from"));
            JsonObject map = new JsonObject();
            map.addProperty("name", root);
            map.add("children", children);
            JsonObject kept = new JsonObject();
            kept.addProperty("created_time", System.currentTimeMillis());
            kept.addProperty("version", String.valueOf(mindMaps.containsKey(id) ? mindMaps.get(id).get("version").getAsInt() + 1 : 1));
            kept.add("mind_map", map);
            mindMaps.put(id, kept);
        }
        JsonObject kept = mindMaps.get(id);
        return kept == null ? new Reply(404, status(404, "mind map not found")) : new Reply(200, withStatus(kept.deepCopy(), 200));
    }

    // --- transcripts ---
    // POST notecards/{id}/resources/{id}/transcript/initiate {language, is_reinitiate, duration (s)} transcribes the
    // recording and keeps its transcript; GET notecards/{id}/resources/{id}/transcript answers the one kept (404 before one is
    // made): {language, words (the whole text), subtitle: [{"hh:mm:ss": line}]}, a line for each sentence, their times spread
    // evenly over the recording's duration. Speech recognition can't be had here: what a recording says is the test's own
    // setting, kept in items("speech") under the recording's file name as {words}; a recording with none set says nothing.
    public final Map<String, JsonObject> transcripts = new LinkedHashMap<>();

    private Reply transcript(Request r, String id, JsonObject card, String resId, String[] p, int at) {
        // (smart) POST .../transcript/smart/initiate makes the AI transcript from the one kept (2302 before one is made): a
        // paragraph for each line, in a block carrying its time in seconds (data-duration), put in the note's content as its
        // <zsmarttranscript>, so the note changes as any other change and the device fetches it again.
        if (r.is("POST") && p.length == at + 6 && p[at + 4].equals("smart") && p[at + 5].equals("initiate")) {
            JsonObject made = transcripts.get(resId);
            String znml = new String(files.getOrDefault("content/" + id, new byte[0]), StandardCharsets.UTF_8);
            int end = znml.lastIndexOf("</content>");
            if (made == null || end < 0) return new Reply(200, status(2302, "no transcript to make the AI transcript from"));
            StringBuilder smart = new StringBuilder("<zsmarttranscript>");
            for (JsonElement line : made.getAsJsonArray("subtitle")) {
                Map.Entry<String, JsonElement> at0 = line.getAsJsonObject().entrySet().iterator().next();
                String[] hms = at0.getKey().split(":");
                int second = Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
                smart.append("<div data-duration=\"").append(second).append("\"><p>")
                    .append(at0.getValue().getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</p></div>");
            }
            smart.append("</zsmarttranscript>");
            versions(id).put(String.valueOf(versions(id).size() + 1), card.deepCopy());
            files.put("content/" + id, (znml.substring(0, end).replaceAll("(?s)<zsmarttranscript>.*?</zsmarttranscript>", "") + smart + znml.substring(end)).getBytes(StandardCharsets.UTF_8));
            card.addProperty("size", files.get("content/" + id).length);
            card.addProperty("modified_time", now());
            event("NOTE", "UPDATE", id, nameOf(card), r);
            return new Reply(200, status(200, "success"));
        }
        if (r.is("POST") && p.length == at + 5 && p[at + 4].equals("initiate")) {
            JsonObject sent = r.json();
            transcribe(resId, sent.has("language") ? sent.get("language").getAsString() : "en", sent.has("duration") ? sent.get("duration").getAsInt() : 0);
            // 2301, the app's code for a transcript made: the stand-in makes it at once.
            return new Reply(200, status(2301, "transcript available"));
        }
        JsonObject made = transcripts.get(resId);
        if (!r.is("GET") || p.length != at + 4) return new Reply(404, status(404, "not found"));
        return made == null ? new Reply(404, status(404, "transcript not found")) : new Reply(200, withStatus(made.deepCopy(), 200));
    }

    private void transcribe(String resId, String language, int duration) {
        JsonObject said = items("speech").get(nameOf(items("resources").get(resId)));
        String words = said == null ? "" : said.get("words").getAsString().trim();
        String[] lines = words.isEmpty() ? new String[0] : words.split("(?<=[.!?])\\s+");
        JsonArray subtitle = new JsonArray();
        for (int i = 0; i < lines.length; i++) {
            int second = duration * i / lines.length;
            JsonObject line = new JsonObject();
            line.addProperty(String.format("%02d:%02d:%02d", second / 3600, second / 60 % 60, second % 60), lines[i]);
            subtitle.add(line);
        }
        JsonObject made = new JsonObject();
        made.addProperty("language", language);
        made.addProperty("words", words);
        made.add("subtitle", subtitle);
        transcripts.put(resId, made);
    }

    // Auto-transcribe: a recording uploaded by a user whose profile has auto_transcribe on (its extra_settings, as the
    // app's profile update sends them) is transcribed at once, as initiate does (its duration unknown to the server, so
    // every line at 00:00:00); the resource lists transcript_available, and a DETAIL_FETCH event, made by the server (no
    // device's), tells the devices to fetch the note's details.
    private void autoTranscribe(JsonObject res, Request r) {
        JsonElement settings = profile.get("extra_settings");
        JsonElement on = settings != null && settings.isJsonObject() ? settings.getAsJsonObject().get("auto_transcribe") : null;
        if (on == null || !on.getAsBoolean() || !res.get("format").getAsString().startsWith("audio/") || !res.has("notecard_id")) return;
        transcribe(res.get("resource_id").getAsString(), "en", 0);
        res.addProperty("transcript_available", true);
        String noteId = res.get("notecard_id").getAsString();
        event("NOTE", "DETAIL_FETCH", noteId, nameOf(items("notecards").getOrDefault(noteId, new JsonObject())), r);
        events.get(events.size() - 1).addProperty("source", "server");
    }

    private static int intQuery(Request r, String name, int fallback) {
        try {
            return r.query.containsKey(name) ? Integer.parseInt(r.query.get(name)) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int count(Map<String, JsonObject> cards, String bookId) {
        int n = 0;
        for (JsonObject c : cards.values()) if (bookId.equals(c.get("notebook_id").getAsString())) n++;
        return n;
    }

    private static String nameOf(JsonObject item) {
        if (item.has("notes") && item.get("notes").isJsonObject()) return nameOf(item.getAsJsonObject("notes"));
        return item.has("name") && !item.get("name").isJsonNull() ? item.get("name").getAsString() : "";
    }

    // A note card's name is the title in the content sent with it (the ZNML attachment's ZTitle).
    private static void nameFromContent(JsonObject card, Request r) {
        Matcher m = Pattern.compile("<ZTitle>(.*?)</ZTitle>", Pattern.DOTALL).matcher(r.fields.getOrDefault("attachment", ""));
        if (m.find()) card.addProperty("name", m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&"));
    }

    // App releases (each kept in items("app_versions") as {appid, platform, version, title, version_message, positive_action,
    // negative_action, force_update}, as published for the store): common/app/version?appid&platform answers the latest
    // release's version; common/app/version/details?app_id&platform&app_version that release's update text. None: 404.
    private Reply appVersion(Request r, String[] p) {
        boolean details = p.length == 4 && p[3].equals("details");
        if (!r.is("GET") || p.length < 3 || !p[1].equals("app") || !p[2].equals("version") || (p.length > 3 && !details)) {
            return new Reply(404, status(404, "not found"));
        }
        String appId = r.query.get(details ? "app_id" : "appid");
        String platform = r.query.get("platform");
        JsonObject latest = null;
        JsonObject asked = null;
        for (JsonObject release : items("app_versions").values()) {
            if (!release.get("appid").getAsString().equals(appId) || !release.get("platform").getAsString().equalsIgnoreCase(platform)) continue;
            if (latest == null || compareVersions(release.get("version").getAsString(), latest.get("version").getAsString()) > 0) latest = release;
            if (release.get("version").getAsString().equals(r.query.get("app_version"))) asked = release;
        }
        JsonObject release = details ? asked : latest;
        if (release == null) return new Reply(404, status(404, "no release"));
        JsonObject out = new JsonObject();
        out.addProperty("appid", appId);
        out.addProperty("platform", platform);
        out.add("latest_version", latest.get("version"));
        if (details) {
            out.add("current_version", release.get("version"));
            for (String key : new String[] {"title", "version_message", "positive_action", "negative_action", "force_update"}) {
                if (release.has(key)) out.add(key, release.get(key));
            }
        }
        return new Reply(200, withStatus(out, 200));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : 0, i < y.length ? Integer.parseInt(y[i].trim()) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static JsonObject withStatus(JsonObject item, int code) {
        item.addProperty("code", code);
        item.addProperty("status", "success");
        item.addProperty("message", "success");
        return item;
    }

    private static JsonObject status(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", code < 400 ? "success" : "failure");
        o.addProperty("message", message);
        return o;
    }

    // Ids of what the app syncs hold a letter: the app takes an id of digits only for one of its own (local) ids.
    private String nextId() {
        return "nb" + ids.incrementAndGet();
    }

    // A zuid, an organisation's zsoid and a meeting's key, which the app reads as numbers.
    private String nextNumber() {
        return String.valueOf(ids.incrementAndGet());
    }

    private static String now() {
        return date(new Date());
    }

    private static String date(Date time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(time);
    }

    private static final class Reply {
        final int status;
        final JsonObject json;
        final byte[] bytes;

        Reply(int status, JsonObject json) {
            this.status = status;
            this.json = json;
            this.bytes = null;
        }

        Reply(int status, byte[] bytes) {
            this.status = status;
            this.json = null;
            this.bytes = bytes;
        }
    }

    private static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] bytes;
    }

    /** One request: its query, its form or multipart fields and file parts, or its raw JSON body. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        final HttpExchange ex;
        final byte[] body;

        Request(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), fields);
            } else if (type.startsWith("multipart/")) {
                parseMultipart(type);
            }
        }

        boolean is(String m) {
            return method.equalsIgnoreCase(m);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The JSON the app sent: the JSONString field, or else the body itself; an empty object when none. */
        JsonObject json() {
            String text = fields.containsKey("JSONString") ? fields.get("JSONString") : new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) return e.getAsJsonObject();
            }
            JsonObject o = new JsonObject();
            fields.forEach(o::addProperty);
            return o;
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(String type) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!m.find()) return;
            byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next - 2;
                byte[] data = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                Part part = new Part();
                part.name = attr(head, "name");
                part.fileName = attr(head, "filename");
                Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                part.contentType = ct.find() ? ct.group(1).trim() : null;
                part.bytes = data;
                if (part.fileName == null && part.name != null) {
                    fields.put(part.name, new String(data, StandardCharsets.UTF_8));
                } else {
                    parts.add(part);
                }
                pos = next;
            }
        }

        private static String attr(String head, String name) {
            Matcher m = Pattern.compile("(?i)[; ]" + name + "=(?:\"([^\"]*)\"|([^;\\s]+))").matcher(head);
            return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = from; i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
