/*
 * Part of the stand-in for the exchange's backend server: the feedback form's categories and the
 * feedback it sends (signed in or not; the captcha is checked as at sign-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class FeedbackHandlers {

    private FeedbackHandlers() {
    }

    static void register(BackendServer s, State st) {
        s.add("GET", "/users/feedback/categories", false, r -> {
            JsonArray a = new JsonArray();
            for (int i = 0; i < st.feedbackCategories.length; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("id", i + 1);
                c.addProperty("priority", i == 1 ? "high" : "normal");
                c.addProperty("title", st.feedbackCategories[i]);
                c.addProperty("selected", false);
                a.add(c);
            }
            JsonObject o = new JsonObject();
            o.add("categories", a);
            return ok(o);
        });
        s.add("POST", "/users/feedback/add", false, r -> add(st, r));
    }

    private static Resp add(State st, Req r) {
        int category = r.i("category", 0);
        if (category < 1 || category > st.feedbackCategories.length) return fail("InvalidCategory", "No such category.");
        String description = r.p("description", "").trim();
        if (description.isEmpty()) return fail("EmptyDescription", "The description is empty.");
        String captcha = AuthHandlers.checkCaptcha(st, r);
        if (captcha != null) return fail(captcha, "The captcha was not answered correctly.");
        st.feedback.add(new String[]{String.valueOf(category), description, r.p("name", ""), r.p("email", ""),
                r.p("mobile", ""), r.p("platform", "")});
        JsonObject o = new JsonObject();
        o.addProperty("code", "FeedbackAdded");
        o.addProperty("message", "Thank you for your feedback.");
        return ok(o);
    }
}
