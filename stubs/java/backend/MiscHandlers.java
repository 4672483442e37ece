/*
 * Part of the stand-in for the exchange's backend server: notifications, news, in-app messages
 * and the published app release.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class MiscHandlers {

    private MiscHandlers() {
    }

    static void register(BackendServer s, State st) {
        s.add("*", "/notifications/list", true, r -> {
            JsonArray a = new JsonArray();
            for (int i = st.notifications.size() - 1; i >= 0; i--) {
                State.Notification n = st.notifications.get(i);
                if (n.userId != r.user.id) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", n.id);
                o.addProperty("createdAt", n.createdAt);
                o.addProperty("read", n.read);
                o.addProperty("message", n.message);
                a.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("notifications", a);
            return ok(o);
        });
        s.add("POST", "/notifications/read", true, r -> read(st, r));
        s.add("*", "/api/news.json", false, r -> news(st));
        s.add("*", "/api/inappmessages.json", false, r -> messages(st));
        s.add("*", "/api/version.json", false, r -> release(st));
        s.add("*", "/meta/release.json", false, r -> release(st));
    }

    /** Marks one notification (id) or, without an id, all of the user's notifications read. */
    private static Resp read(State st, Req r) {
        int id = r.i("id", -1);
        int marked = 0;
        for (State.Notification n : st.notifications) {
            if (n.userId == r.user.id && (id < 0 || n.id == id) && !n.read) {
                n.read = true;
                marked++;
            }
        }
        if (id >= 0 && marked == 0) return fail(404, "NotFound", "No such unread notification.");
        JsonObject o = new JsonObject();
        o.addProperty("marked", marked);
        return ok(o);
    }

    private static Resp news(State st) {
        JsonArray a = new JsonArray();
        for (int i = st.news.size() - 1; i >= 0; i--) {
            String[] n = st.news.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(n[0]));
            o.addProperty("title", n[1]);
            o.addProperty("subtitle", n[2]);
            o.addProperty("context", n[3]);
            o.addProperty("createdAt", n[4]);
            o.addProperty("publishAt", n[4]);
            o.add("tags", new JsonArray());
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("news", a);
        return ok(o);
    }

    private static Resp messages(State st) {
        JsonArray a = new JsonArray();
        for (Object[] m : st.messages) {
            JsonObject o = new JsonObject();
            o.addProperty("id", (Long) m[0]);
            o.addProperty("form", m.length > 4 ? (Integer) m[4] : 0);
            o.addProperty("title", (String) m[1]);
            o.addProperty("text", (String) m[2]);
            if (m.length > 5 && m[5] != null) o.addProperty("link", (String) m[5]);
            o.addProperty("viewd", 0);
            o.addProperty("importance", 1);
            o.addProperty("dismissible", (Boolean) m[3]);
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("news", a);
        return ok(o);
    }

    private static Resp release(State st) {
        JsonObject v = new JsonObject();
        v.addProperty("android", st.releaseVersion);
        v.addProperty("androidMin", st.releaseMinVersion);
        JsonObject o = new JsonObject();
        o.add("version", v);
        return ok(o);
    }
}
