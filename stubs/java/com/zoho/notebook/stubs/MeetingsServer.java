// Stand-in for the meetings server (stubs/, test use only) that the meetings SDK's client (rtcplatform) talks to: its REST
// calls (`/_wmsrtc/v2/...`, on the client's base URL) and its WMS messaging server (registration and long-polled events,
// over HTTPS, as the client's polling client always asks for). It keeps each conference (by its call key), its members
// and their audio/video state in memory; validation makes a user a member of the conference (the first one its primary
// admin), start and join make a member active, mute and status updates change the member's state, and end ends the
// conference. Each change is sent to the members as the WMS message the client handles (conferencestart, userin,
// userout, avstatus, conferenceend); a joining member is sent the offer messages (offersdp) with the conference's
// members: offers of its audio and video, which the client's media engine answers, and of the member's own audio and data
// channel, whose offers (PUT offer) it answers (answersdp) as a media server would, the data channel first sending the
// stage's video streams (the members' with the camera on; [dataChannel]). No media server: the TURN server the offer
// names is not run, and no media flows on the connections.
package com.zoho.notebook.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class MeetingsServer {

    private static final Pattern USER = Pattern.compile("^/_wmsrtc/v2/users/([^/]+)/(validate|updateclienttoken)$");
    private static final Pattern CONFERENCE = Pattern.compile("^/_wmsrtc/v2/conferences/([^/]+)(/([a-z]+))?$");
    private static final Pattern PEER = Pattern.compile("^/_wmsrtc/v2/conferences/([^/]+)/peers/([^/]+)/([a-z]+)$");
    /** The ACL bits of a primary admin (all the client knows but a silent participant's) and of a participant. */
    private static final int HOST_ACL = ((1 << 24) - 1) & ~(1 << 14);
    private static final int PARTICIPANT_ACL = (1 << 8) | (1 << 10) | (1 << 11) | (1 << 12) | (1 << 13) | (1 << 18);
    /** How long an events poll is held open when no message waits. */
    private static final long POLL_MILLIS = 500;

    /** A member of a conference; state as the client's participant list reads it: 0 yet to join, 1 joined, 2 left. */
    public static class Member {
        public final String userId;
        public String name;
        public final boolean host;
        public int state;
        public boolean audioMuted = true;
        public boolean videoMuted = true;
        /** The SDP the member's client answered the conference's last offer (its audio, then its video) with. */
        public String answer;
        long joinedTime;

        Member(String userId, String name, boolean host) {
            this.userId = userId;
            this.name = name;
            this.host = host;
        }
    }

    /** A conference, by its call key. */
    public static class Conference {
        public final String id;
        public String title;
        public boolean active;
        public boolean ended;
        public long startTime;
        public final Map<String, Member> members = new LinkedHashMap<>();
        /** The start message, sent again when the host's client asks for it (retry). */
        JsonObject start;

        Conference(String id) {
            this.id = id;
        }

        Member host() {
            for (Member member : members.values()) if (member.host) return member;
            return null;
        }
    }

    private final HttpServer server;
    private final HttpsServer wms;
    private final SSLContext sslContext;
    private final Map<String, Conference> conferences = new LinkedHashMap<>();
    /** The users' display names, by user id (the test's own call). */
    private final Map<String, String> users = new LinkedHashMap<>();
    /** Client access tokens by user id. */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    /** Each registered user's WMS session ids (a client may register more than one), and the messages waiting for each. */
    private final Map<String, List<String>> wmsSessions = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> queues = new LinkedHashMap<>();
    /** The client OTPs given for a conference's users, by "call key/user id". */
    private final Map<String, String> otps = new LinkedHashMap<>();
    private final AtomicInteger seq = new AtomicInteger();
    /** What each data channel answered sends when connected, by the ICE user fragment of its answer. */
    private final Map<String, List<byte[]>> channels = new LinkedHashMap<>();
    /** Each request as "METHOD path", in order. */
    public final List<String> requests = new ArrayList<>();

    public MeetingsServer() throws Exception {
        sslContext = selfSignedContext();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        wms = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        wms.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        wms.createContext("/", this::handleWms);
        // Polls are held open: each exchange gets its own thread.
        wms.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
    }

    public MeetingsServer start() {
        server.start();
        wms.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        wms.stop(0);
    }

    /** The REST origin (plain HTTP). */
    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public InetSocketAddress address() {
        return server.getAddress();
    }

    /** A TLS context that trusts this server's WMS certificate (made for 127.0.0.1 at start). */
    public SSLContext sslContext() {
        return sslContext;
    }

    /** A user of the service, known to it by id with their display name. */
    public synchronized MeetingsServer user(String userId, String name) {
        users.put(userId, name);
        return this;
    }

    public synchronized Conference conference(String id) {
        return conferences.get(id);
    }

    /** A conference made elsewhere (the notes server), kept with its title, and one of its users (the first its host): answers the user's client OTP. */
    public synchronized String open(String callKey, String title, String userId) {
        Conference conference = conferences.computeIfAbsent(callKey, Conference::new);
        conference.title = title;
        member(conference, userId, users.getOrDefault(userId, userId));
        String otp = UUID.randomUUID().toString();
        otps.put(callKey + "/" + userId, otp);
        return otp;
    }

    /** What the data channel whose answer has the ICE user fragment sends once connected, taken. */
    public synchronized List<byte[]> dataChannel(String ufrag) {
        List<byte[]> sent = channels.remove(ufrag);
        return sent == null ? List.of() : sent;
    }

    /** A user joins the conference from another device (the test's own call): kept as an active member, announced to the others. */
    public synchronized void join(String conferenceId, String userId, String name, boolean audioOn, boolean videoOn) {
        Conference conference = conferences.get(conferenceId);
        if (conference == null || !conference.active) throw new IllegalStateException("No running conference " + conferenceId);
        Member member = member(conference, userId, name);
        member.audioMuted = !audioOn;
        member.videoMuted = !videoOn;
        joined(conference, member);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        requests.add(method + " " + path);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject params = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        Map<String, String> query = query(exchange);
        Matcher m;
        if ((m = USER.matcher(path)).matches()) {
            String userId = m.group(1);
            String callKey = query.get("callkey");
            if (callKey == null || callKey.isEmpty()) {
                error(exchange, 400, "callkey missing");
            } else if (m.group(2).equals("validate")) {
                String otp = otps.get(callKey + "/" + userId);
                if (query.get("clientotp") == null || query.get("clientotp").isEmpty() || (otp != null && !otp.equals(query.get("clientotp")))) {
                    error(exchange, 401, "invalid clientotp");
                    return;
                }
                respond(exchange, 200, validate(userId, callKey));
            } else if (userId.equals(user(exchange))) {
                JsonObject token = new JsonObject();
                token.addProperty("clientaccesstoken", newToken(userId));
                respond(exchange, 200, token);
            } else {
                error(exchange, 401, "invalid token");
            }
            return;
        }
        String userId = user(exchange);
        if (userId == null) {
            error(exchange, 401, "invalid token");
            return;
        }
        if ((m = PEER.matcher(path)).matches()) {
            Conference conference = conferences.get(m.group(1));
            Member target = conference == null ? null : conference.members.get(m.group(2));
            if (target == null) {
                error(exchange, 404, "No member " + m.group(2));
            } else if (m.group(3).equals("mute") && conference.members.get(userId).host) {
                // The host mutes a member, or asks them to unmute (their own device turns the mic on).
                boolean mute = params.getAsJsonObject("audio").get("muted").getAsBoolean();
                if (mute) target.audioMuted = true;
                avStatus(conference, target, "audio", mute, userId);
                respond(exchange, 204, null);
            } else {
                error(exchange, 403, "Not allowed: " + m.group(3));
            }
            return;
        }
        if (!(m = CONFERENCE.matcher(path)).matches()) {
            error(exchange, 404, "Not found: " + method + " " + path);
            return;
        }
        Conference conference = conferences.get(m.group(1));
        Member member = conference == null ? null : conference.members.get(userId);
        String action = m.group(3) == null ? "" : m.group(3);
        if (member == null) {
            error(exchange, 404, "No conference " + m.group(1) + " for " + userId);
        } else if (action.equals("getparticipantsdetails")) {
            JsonArray list = new JsonArray();
            for (Member each : conference.members.values()) list.add(participant(each));
            JsonObject data = new JsonObject();
            data.add("participantlist", list);
            respond(exchange, 200, data);
        } else if (action.equals("ipdetails")) {
            respond(exchange, 204, null);
        } else if (action.equals("initiate")) {
            if (!member.host) {
                error(exchange, 403, "Only the host starts the conference");
                return;
            }
            conference.title = params.has("title") ? params.get("title").getAsString() : "";
            conference.active = true;
            conference.ended = false;
            conference.startTime = System.currentTimeMillis();
            member.audioMuted = params.getAsJsonObject("audio").get("muted").getAsBoolean();
            member.videoMuted = params.getAsJsonObject("video").get("muted").getAsBoolean();
            if (params.has("dname")) member.name = params.get("dname").getAsString();
            member.state = 1;
            member.joinedTime = conference.startTime;
            JsonObject start = message("conferencestart", conference);
            start.addProperty("title", conference.title);
            start.addProperty("conferenceHostId", member.userId);
            start.addProperty("conferenceHostName", member.name);
            start.addProperty("startTime", conference.startTime);
            start.addProperty("sessionId", exchange.getRequestHeaders().getFirst("session_id"));
            conference.start = start;
            send(member.userId, start);
            respond(exchange, 204, null);
        } else if (action.equals("join")) {
            if (!conference.active) {
                error(exchange, 404, "The conference is not running");
                return;
            }
            member.audioMuted = params.getAsJsonObject("audio").get("muted").getAsBoolean();
            member.videoMuted = params.getAsJsonObject("video").get("muted").getAsBoolean();
            if (params.has("dname")) member.name = params.get("dname").getAsString();
            joined(conference, member);
            respond(exchange, 204, null);
        } else if (action.equals("retry")) {
            // The client has not heard the conference start: it is sent again.
            if (!conference.active || member.state != 1 || !member.host) {
                error(exchange, 404, "The conference is not running");
                return;
            }
            send(member.userId, conference.start);
            respond(exchange, 204, null);
        } else if (action.equals("updateconnectionstatus") || action.equals("mutevideo") || action.equals("unmutevideo")) {
            for (String mode : new String[]{"audio", "video"}) {
                if (params.has(mode)) {
                    boolean muted = params.getAsJsonObject(mode).get("muted").getAsBoolean();
                    if (mode.equals("audio")) member.audioMuted = muted; else member.videoMuted = muted;
                    avStatus(conference, member, mode, muted, userId);
                }
            }
            respond(exchange, 204, null);
        } else if (action.equals("answer")) {
            member.answer = params.get("description").getAsString();
            respond(exchange, 204, null);
        } else if (action.equals("offer")) {
            // The media server's answer: it receives what the member offers to send.
            String ice = UUID.randomUUID().toString().replace("-", "");
            JsonObject answer = message("answersdp", conference);
            answer.addProperty("connectionMode", params.get("connection_type").getAsString());
            answer.addProperty("answerSdp", params.get("description").getAsString().replace("a=sendonly", "a=recvonly")
                    .replace("a=setup:actpass", "a=setup:passive").replaceAll("a=ice-ufrag:\\S+", "a=ice-ufrag:" + ice));
            answer.add("remoteIceCandidates", candidates());
            if (params.get("connection_type").getAsString().equals("datachannel")) channels.put(ice, List.of(stage(conference)));
            send(member.userId, answer);
            respond(exchange, 204, null);
        } else if (action.equals("leave")) {
            member.state = 2;
            JsonObject out = message("userout", conference);
            out.addProperty("userId", member.userId);
            out.addProperty("userName", member.name);
            broadcast(conference, out, member.userId);
            respond(exchange, 204, null);
        } else if (action.isEmpty() && method.equals("DELETE")) {
            if (!member.host) {
                error(exchange, 403, "Only the host ends the conference");
                return;
            }
            end(conference);
            respond(exchange, 204, null);
        } else if (action.isEmpty() && method.equals("GET")) {
            respond(exchange, 200, details(conference));
        } else {
            error(exchange, 404, "Not found: " + method + " " + path);
        }
    }

    /** The WMS server: a user's session is registered with the client token as its ticket; events are long-polled. */
    private void handleWms(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange);
        exchange.getRequestBody().readAllBytes();
        if (path.endsWith("/register")) {
            JsonArray answer = new JsonArray();
            synchronized (this) {
                requests.add("GET " + path);
                String userId = query.get("zuid");
                if (userId == null || !query.getOrDefault("ticket", "").equals(tokens.get(userId))) {
                    error(exchange, 401, "invalid ticket");
                    return;
                }
                String sid = UUID.randomUUID().toString();
                wmsSessions.computeIfAbsent(userId, k -> new ArrayList<>()).add(sid);
                queues.put(sid, new ArrayList<>());
                JsonObject details = new JsonObject();
                details.addProperty("sid", sid);
                details.addProperty("xa", Integer.toHexString(sid.hashCode()));
                details.addProperty("zuid", userId);
                details.addProperty("uname", query.get("dname"));
                answer.add(event(details));
            }
            respond(exchange, 200, answer);
        } else if (path.endsWith("/wmsevent")) {
            String sid = query.get("i");
            List<JsonObject> waiting;
            synchronized (this) {
                waiting = queues.get(sid);
            }
            if (waiting == null) {
                error(exchange, 401, "unknown session");
                return;
            }
            JsonArray answer = new JsonArray();
            synchronized (waiting) {
                if (waiting.isEmpty()) {
                    try {
                        waiting.wait(POLL_MILLIS);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                for (JsonObject message : waiting) answer.add(event(message));
                waiting.clear();
            }
            respond(exchange, 200, answer);
        } else {
            error(exchange, 404, "Not found: " + path);
        }
    }

    private JsonObject validate(String userId, String callKey) {
        Conference conference = conferences.computeIfAbsent(callKey, Conference::new);
        Member member = member(conference, userId, users.getOrDefault(userId, userId));
        JsonObject data = new JsonObject();
        data.addProperty("confid", conference.id);
        data.addProperty("chatid", "chat" + conference.id);
        data.addProperty("sessionid", UUID.randomUUID().toString());
        data.add("user", participant(member));
        // The client's polling client asks for https://{wmssubdomain}.{wmsdomain}: the WMS server's
        // address split at its last dot.
        data.addProperty("wmssubdomain", "127.0.0");
        data.addProperty("wmsdomain", "1:" + wms.getAddress().getPort());
        data.addProperty("time", System.currentTimeMillis());
        data.addProperty("conferenceACL", 0);
        JsonObject roles = new JsonObject();
        roles.add("CALL_PRIMARY_ADMIN", role("CALL_PRIMARY_ADMIN", "Host"));
        roles.add("CALL_PARTICIPANT", role("CALL_PARTICIPANT", "Participant"));
        data.add("userroles", roles);
        data.addProperty("clientaccesstoken", newToken(member.userId));
        return data;
    }

    /** The service knows a user by an id of its own, RT_ and the account's id (the client reads the account's id from it). */
    private Member member(Conference conference, String userId, String name) {
        Member member = conference.members.get("RT_" + userId);
        if (member == null) {
            member = new Member("RT_" + userId, name, conference.members.isEmpty());
            conference.members.put(member.userId, member);
        }
        return member;
    }

    private void joined(Conference conference, Member member) {
        member.state = 1;
        member.joinedTime = System.currentTimeMillis();
        JsonObject in = message("userin", conference);
        in.addProperty("userId", member.userId);
        in.addProperty("userName", member.name);
        in.addProperty("memberType", "active");
        JsonObject audio = new JsonObject();
        audio.addProperty("muted", member.audioMuted);
        audio.addProperty("time", member.joinedTime);
        in.add("audio", audio);
        JsonObject video = new JsonObject();
        video.addProperty("muted", member.videoMuted);
        in.add("video", video);
        in.addProperty("joinedTime", member.joinedTime);
        in.addProperty("firstJoinedTime", member.joinedTime);
        broadcast(conference, in, member.userId);
        send(member.userId, offer(conference, "audio", "downstream"));
        send(member.userId, offer(conference, "video", "downstream"));
        send(member.userId, offer(conference, "audio", "upstream"));
        send(member.userId, offer(conference, "datachannel", "upstream"));
    }

    /** A join's offer message: the conference's joined members and a media connection, with a TURN server: what it sends (offered here) or receives (the member offers). */
    private JsonObject offer(Conference conference, String mode, String type) {
        JsonObject offer = message("offersdp", conference);
        offer.addProperty("title", conference.title);
        offer.addProperty("conferenceHostId", conference.host().userId);
        offer.addProperty("conferenceHostName", conference.host().name);
        offer.addProperty("startTime", conference.startTime);
        offer.addProperty("connectionMode", mode);
        offer.addProperty("connectionType", type);
        JsonObject members = new JsonObject();
        for (Member each : conference.members.values()) {
            if (each.state != 1) continue;
            JsonObject member = new JsonObject();
            member.addProperty("zuid", each.userId);
            member.addProperty("name", each.name);
            member.addProperty("memberType", "active");
            JsonObject audio = new JsonObject();
            audio.addProperty("muted", each.audioMuted);
            member.add("audio", audio);
            JsonObject video = new JsonObject();
            video.addProperty("muted", each.videoMuted);
            member.add("video", video);
            member.addProperty("firstJoinedTime", each.joinedTime);
            member.addProperty("joinedTime", each.joinedTime);
            members.add(each.userId, member);
        }
        offer.add("members", members);
        String ice = UUID.randomUUID().toString().replace("-", "");
        if (type.equals("downstream")) {
            offer.addProperty("offerSdp", String.join("\r\n", "v=0", "o=- " + conference.startTime + " 2 IN IP4 127.0.0.1", "s=-", "t=0 0",
                    "a=group:BUNDLE 0", "m=" + mode + " 9 UDP/TLS/RTP/SAVPF 111", "c=IN IP4 0.0.0.0", "a=ice-ufrag:" + ice.substring(0, 8),
                    "a=ice-pwd:" + ice.substring(8), "a=setup:actpass", "a=mid:0", "a=sendonly", "a=rtcp-mux",
                    "a=rtpmap:111 " + (mode.equals("audio") ? "opus/48000/2" : "VP8/90000"), ""));
            offer.add("remoteIceCandidates", candidates());
        }
        offer.addProperty("turnUserName", conference.id);
        offer.addProperty("turnCredential", ice);
        JsonArray servers = new JsonArray();
        servers.add("turn:127.0.0.1:3478?transport=udp");
        JsonArray lists = new JsonArray();
        lists.add(servers);
        offer.add("turnUrlsLists", lists);
        return offer;
    }

    /** The media server's one candidate, on the loopback address. */
    private static JsonArray candidates() {
        JsonObject candidate = new JsonObject();
        candidate.addProperty("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 3478 typ host");
        candidate.addProperty("sdpMid", "0");
        candidate.addProperty("sdpMLineIndex", 0);
        JsonArray candidates = new JsonArray();
        candidates.add(candidate);
        return candidates;
    }

    /** The data channel's video message: the stage's streams (the joined members' with the camera on) by user, as a message of the channel's framing. */
    private static byte[] stage(Conference conference) {
        JsonObject streams = new JsonObject();
        for (Member each : conference.members.values()) if (each.state == 1 && !each.videoMuted) streams.addProperty("video_" + each.userId, each.userId);
        JsonObject video = new JsonObject();
        video.addProperty("video", streams.toString());
        byte[] id = conference.id.getBytes(StandardCharsets.UTF_8), sync = video.toString().getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(19 + id.length + sync.length).putInt(0).put((byte) 0).putShort((short) id.length).put(id)
                .putShort((short) 0).putShort((short) 0).putInt(sync.length).putInt(0).put(sync).array();
    }

    private void avStatus(Conference conference, Member member, String mode, boolean muted, String actionUserId) {
        JsonObject status = message("avstatus", conference);
        status.addProperty("connectionHostId", member.userId);
        status.addProperty("actionUserId", actionUserId);
        JsonObject state = new JsonObject();
        state.addProperty("muted", muted);
        status.add(mode, state);
        broadcast(conference, status, null);
    }

    private void end(Conference conference) {
        conference.active = false;
        conference.ended = true;
        JsonObject end = message("conferenceend", conference);
        for (Member each : conference.members.values()) {
            if (each.state == 1) {
                each.state = 2;
                send(each.userId, end);
            }
        }
    }

    private JsonObject details(Conference conference) {
        JsonObject data = new JsonObject();
        data.addProperty("conferenceId", conference.id);
        data.addProperty("title", conference.title);
        data.addProperty("is_active", conference.active);
        data.addProperty("start_time", conference.startTime);
        return data;
    }

    private JsonObject participant(Member member) {
        JsonObject user = new JsonObject();
        user.addProperty("userid", member.userId);
        user.addProperty("dname", member.name);
        user.addProperty("aclname", member.host ? "CALL_PRIMARY_ADMIN" : "CALL_PARTICIPANT");
        user.addProperty("aclvalue", member.host ? HOST_ACL : PARTICIPANT_ACL);
        user.addProperty("state", member.state);
        user.addProperty("skipwaitingroom", true);
        return user;
    }

    private static JsonObject role(String key, String name) {
        JsonObject role = new JsonObject();
        role.addProperty("resourcekey", key);
        role.addProperty("name", name);
        role.addProperty("collectivename", name + "s");
        return role;
    }

    private static JsonObject message(String opr, Conference conference) {
        JsonObject message = new JsonObject();
        message.addProperty("opr", opr);
        message.addProperty("conferenceId", conference.id);
        message.addProperty("messageTime", System.currentTimeMillis());
        return message;
    }

    /** Sends the message to the conference's joined members but [except]. */
    private void broadcast(Conference conference, JsonObject message, String except) {
        for (Member each : conference.members.values()) {
            if (each.state == 1 && !each.userId.equals(except)) send(each.userId, message);
        }
    }

    /** Sends the message to each of the user's WMS sessions. */
    private void send(String userId, JsonObject message) {
        for (String sid : wmsSessions.getOrDefault(userId, List.of())) {
            List<JsonObject> waiting = queues.get(sid);
            synchronized (waiting) {
                waiting.add(message);
                waiting.notifyAll();
            }
        }
    }

    /** Numbered apart from the server's lock: a poll numbers its messages holding its queue, which send takes holding that lock. */
    private JsonObject event(JsonObject message) {
        JsonObject event = new JsonObject();
        event.add("msg", message);
        event.addProperty("mtype", "RT");
        event.addProperty("prd", "RT");
        event.addProperty("seq", seq.incrementAndGet());
        return event;
    }

    private String newToken(String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(userId, token);
        return token;
    }

    /** The user whose client access token the request carries, or null. */
    private String user(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("x-client-access-token");
        for (Map.Entry<String, String> entry : tokens.entrySet()) {
            if (entry.getValue().equals(token)) return entry.getKey();
        }
        return null;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void respond(HttpExchange exchange, int code, Object data) throws IOException {
        byte[] bytes = data == null ? new byte[0] : data.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("error", message);
        respond(exchange, code, error);
    }

    /** A key and a certificate for 127.0.0.1, made at start; the context both serves and trusts it. */
    private static SSLContext selfSignedContext() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=127.0.0.1");
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), new Date(now - 60000),
                new Date(now + 86400000L), name, pair.getPublic());
        builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")));
        X509Certificate certificate = new JcaX509CertificateConverter()
                .getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        store.load(null, null);
        store.setKeyEntry("wms", pair.getPrivate(), new char[0], new X509Certificate[]{certificate});
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, new char[0]);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return context;
    }
}
