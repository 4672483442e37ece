/*
 * Part of the stand-in for the exchange's backend server: support tickets (topics, tickets,
 * comments with attached files, closing and rating).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;

final class TicketHandlers {

    /** Ticket answers write their nulls: the app tells an unrated ticket by a null rating. */
    private static final Gson WITH_NULLS = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private TicketHandlers() {
    }

    static void register(BackendServer s, State st) {
        s.add("GET", "/ticketing/topics", true, r -> {
            JsonArray a = new JsonArray();
            for (int i = 0; i < st.topics.length; i++) a.add(topic(st, i + 1));
            JsonObject d = new JsonObject();
            d.add("topics", a);
            return answer(d);
        });
        s.add("GET", "/ticketing/tickets", true, r -> {
            JsonArray a = new JsonArray();
            for (int i = st.tickets.size() - 1; i >= 0; i--) {
                if (st.tickets.get(i).userId == r.user.id) a.add(ticketJson(st, st.tickets.get(i)));
            }
            JsonObject d = new JsonObject();
            d.add("tickets", a);
            return answer(d);
        });
        s.add("POST", "/ticketing/tickets/create", true, r -> create(st, r));
        s.add("GET", "/ticketing/tickets/{id}", true, r -> {
            State.Ticket t = find(st, r);
            if (t == null) return error("ticket", "No such ticket.");
            for (State.Comment c : t.comments) if (c.seenAt == null && !c.actor.equals(name(r.user))) c.seenAt = State.now();
            return one(st, t);
        });
        s.add("POST", "/ticketing/tickets/{id}/close", true, r -> {
            State.Ticket t = find(st, r);
            if (t == null) return error("ticket", "No such ticket.");
            t.state = "closed";
            return one(st, t);
        });
        s.add("POST", "/ticketing/tickets/{id}/rate", true, r -> {
            State.Ticket t = find(st, r);
            if (t == null) return error("ticket", "No such ticket.");
            int rating = r.i("rating", 0);
            if (rating < 1 || rating > 5) return error("content", "The rating must be 1 to 5.");
            t.rating = rating;
            t.ratingNote = r.p("rating_note");
            return one(st, t);
        });
        s.add("POST", "/ticketing/comments/create", true, r -> comment(st, r));
        s.add("GET", "/ticketing/files/{name}", false, r -> {
            byte[] f = st.files.get(r.var("name"));
            if (f == null) return BackendServer.fail(404, "NotFound", "No such file.");
            return new Resp(200, f, "application/octet-stream");
        });
    }

    private static String name(State.User u) {
        return u.firstName == null ? u.username : u.firstName + " " + u.lastName;
    }

    private static JsonObject topic(State st, int id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", st.topics[id - 1]);
        return o;
    }

    private static Resp answer(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("failure", false);
        o.addProperty("status", "ok");
        o.add("data", data);
        return new Resp(200, WITH_NULLS.toJson(o).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static Resp one(State st, State.Ticket t) {
        JsonObject d = new JsonObject();
        d.add("ticket", ticketJson(st, t));
        return answer(d);
    }

    /** A refusal in the ticket answer shape: errors per field. */
    private static Resp error(String field, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("failure", true);
        o.addProperty("status", "failed");
        o.addProperty("message", message);
        o.addProperty("error", message);
        JsonObject errors = new JsonObject();
        JsonArray a = new JsonArray();
        a.add(message);
        errors.add(field, a);
        o.add("errors", errors);
        return new Resp(400, o);
    }

    private static State.Ticket find(State st, Req r) {
        int id;
        try {
            id = Integer.parseInt(r.var("id") != null ? r.var("id") : r.p("ticket", "-1"));
        } catch (NumberFormatException e) {
            return null;
        }
        for (State.Ticket t : st.tickets) if (t.id == id && t.userId == r.user.id) return t;
        return null;
    }

    static JsonObject ticketJson(State st, State.Ticket t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("content", t.content);
        o.addProperty("state", t.state);
        o.addProperty("stateName", Character.toUpperCase(t.state.charAt(0)) + t.state.substring(1));
        o.addProperty("createdAt", t.createdAt);
        o.addProperty("topicId", t.topicId);
        o.add("topic", topic(st, t.topicId));
        o.addProperty("rating", t.rating);
        o.addProperty("ratingNote", t.ratingNote);
        JsonArray files = new JsonArray();
        for (String f : t.files) files.add(f);
        o.add("filesUrls", files);
        JsonArray cs = new JsonArray();
        for (State.Comment c : t.comments) {
            JsonObject j = new JsonObject();
            j.addProperty("actorName", c.actor);
            j.addProperty("content", c.content);
            j.addProperty("createdAt", c.createdAt);
            j.addProperty("ticketId", c.ticketId);
            j.addProperty("seenAt", c.seenAt);
            JsonArray cf = new JsonArray();
            for (String f : c.files) cf.add(f);
            j.add("filesUrls", cf);
            cs.add(j);
        }
        o.add("comments", cs);
        return o;
    }

    private static void keepFiles(State st, Req r, java.util.List<String> into) {
        for (State.Upload u : r.files) {
            String name = st.id() + "-" + u.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            st.files.put(name, u.data);
            // a path, which the app puts after its API host
            into.add("/ticketing/files/" + name);
        }
    }

    private static Resp create(State st, Req r) {
        int topic = r.i("topic", 0);
        if (topic < 1 || topic > st.topics.length) return error("topic", "Choose a topic.");
        String content = r.p("content", "");
        if (content.isEmpty()) return error("content", "Write what the ticket is about.");
        State.Ticket t = new State.Ticket();
        t.id = st.id();
        t.userId = r.user.id;
        t.topicId = topic;
        t.content = content;
        t.createdAt = State.now();
        keepFiles(st, r, t.files);
        st.tickets.add(t);
        JsonArray a = new JsonArray();
        a.add(ticketJson(st, t));
        JsonObject d = new JsonObject();
        d.add("tickets", a);
        return answer(d);
    }

    private static Resp comment(State st, Req r) {
        State.Ticket t = find(st, r);
        if (t == null) return error("ticket", "No such ticket.");
        if (t.state.equals("closed")) return error("ticket", "The ticket is closed.");
        String content = r.p("content", "");
        if (content.isEmpty() && r.files.isEmpty()) return error("content", "The comment is empty.");
        State.Comment c = new State.Comment();
        c.ticketId = t.id;
        c.actor = name(r.user);
        c.content = content;
        c.createdAt = State.now();
        keepFiles(st, r, c.files);
        t.comments.add(c);
        t.state = "sent";
        JsonArray a = new JsonArray();
        a.add(ticketJson(st, t));
        JsonObject d = new JsonObject();
        d.add("tickets", a);
        return answer(d);
    }
}
