/*
 * Part of the stand-in web service (see StandInServer): the account calls. Log-in, signup and the
 * Facebook signup give a new session; lists come from the seed data.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Accounts {

    /**
     * Registers each account call. The boolean passed to s.method is true for exactly the calls
     * whose handlers read c.user (logout, details, profile edit, notifications, purchase) and
     * false for the rest.
     */
    static void register(StandInServer s) {
        State st = s.state;

        s.method("login", false, c -> {
            State.User u = st.byKey("email", c.get("email"));
            // Three cases fail alike with "0": no user has this e-mail, the user has no password
            // set, or the password differs. A user whose password was never set (signup sent none)
            // cannot log in by e-mail.
            if (u == null || u.password == null || !u.password.equals(c.get("password"))) {
                return StandInServer.reply("0", "Invalid e-mail or password.");
            }
            return session(st, u, c, "Logged in successfully.");
        });

        s.method("signup", false, c -> {
            // An e-mail may belong to one user only; the check runs before newUser, so a refused
            // signup creates no user.
            if (st.byKey("email", c.get("email")) != null) {
                return StandInServer.reply("0", "This e-mail address is already registered.");
            }
            State.User u = st.newUser();
            u.rec.addProperty("id", u.id);
            // Every default is a string, counters included: the best-tournament fields start
            // empty, the counters and is_buy at "0", and the four notification switches at "1".
            for (String key : new String[]{"fb_id", "best_tournament_name", "best_tournament_score",
                    "best_tournament_world_name", "best_tournament_world_score"}) {
                u.rec.addProperty(key, "");
            }
            for (String key : new String[]{"rating", "correct_ans100", "correct_answer_all", "tournament_play", "is_buy"}) {
                u.rec.addProperty(key, "0");
            }
            for (String key : new String[]{"noti_private", "noti_main", "noti_frnd_invitation_send", "noti_frnd_invitation_accept"}) {
                u.rec.addProperty(key, "1");
            }
            u.rec.addProperty("profile_image_thumb1", "");
            u.rec.addProperty("age_group_year", c.get("age_group_year"));
            // An unknown or missing age_group_year still signs up, with empty age_group_name and
            // age_group_id.
            JsonObject group = st.ageGroup(c.get("age_group_year"));
            u.rec.addProperty("age_group_name", group == null ? "" : group.get("age_group_name").getAsString());
            u.rec.addProperty("age_group_id", group == null ? "" : group.get("id").getAsString());
            // profile runs before session, so the reply's data already holds the country, city,
            // language and picture fields.
            profile(st, u, c);
            return session(st, u, c, "Signed up successfully.");
        });

        s.method("fb_register", false, c -> {
            // An unknown fb_id gets "2" and no session. The app then signs up with that fb_id,
            // which profile stores, so the next fb_register finds the user and logs them in.
            State.User u = st.byKey("fb_id", c.get("fb_id"));
            if (u == null) {
                return StandInServer.reply("2", "Please complete your profile to sign up.");
            }
            return session(st, u, c, "Logged in successfully.");
        });

        // Only checks that the e-mail is registered; no password is changed or sent.
        s.method("forgot_password", false, c -> st.byKey("email", c.get("email")) == null
                ? StandInServer.reply("0", "No account uses this e-mail address.")
                : StandInServer.reply("1", "A new password has been sent to your e-mail address."));

        s.method("country_list", false, c -> list("countries", st));
        s.method("language_list", false, c -> list("languages", st));

        s.method("city_list", false, c -> {
            JsonObject o = StandInServer.reply("1", "");
            JsonArray data = new JsonArray();
            for (JsonElement e : st.list("cities")) {
                // A call without country_id matches no city, so data is an empty array with sucess
                // "1".
                if (e.getAsJsonObject().get("country_id").getAsString().equals(c.get("country_id"))) {
                    data.add(e);
                }
            }
            o.add("data", data);
            return o;
        });

        s.method("add_city", false, c -> {
            // The name is trimmed, so a name of only spaces is refused like a missing one.
            // Duplicate names are not checked.
            String name = c.get("city_name") == null ? "" : c.get("city_name").trim();
            if (name.isEmpty()) {
                return StandInServer.reply("0", "Please enter a city name.");
            }
            JsonObject city = new JsonObject();
            // The new id is one past the list's length: with 12 cities the added one gets "13".
            city.addProperty("id", String.valueOf(st.list("cities").size() + 1));
            city.addProperty("city_name", name);
            city.addProperty("country_id", c.get("country_id"));
            st.list("cities").add(city);
            JsonObject o = StandInServer.reply("1", "City added.");
            o.add("data", city);
            return o;
        });

        s.method("user_logout", true, c -> {
            c.user.session = null;
            return StandInServer.reply("1", "Logged out.");
        });

        s.method("user_details", true, c -> {
            State.User u = st.user(c.get("user_id"));
            if (u == null) {
                return StandInServer.reply("0", "No such user.");
            }
            JsonObject o = StandInServer.reply("1", "");
            // The copy lets the session id be dropped from the reply without touching the stored
            // record. Callers see their own session id, never another user's.
            JsonObject rec = u.rec.deepCopy();
            if (u != c.user) {
                rec.remove("user_session_id");
            }
            o.add("data", rec);
            return o;
        });

        s.method("edit_profile", true, c -> {
            State.User other = st.byKey("email", c.get("email"));
            // Keeping one's own e-mail is allowed; only an e-mail held by another user is refused.
            if (other != null && other != c.user) {
                return StandInServer.reply("0", "This e-mail address is already registered.");
            }
            profile(st, c.user, c);
            JsonObject o = StandInServer.reply("1", "Profile updated.");
            // The reply's data is the whole updated record, session id included.
            o.add("data", c.user.rec.deepCopy());
            return o;
        });

        s.method("update_notification", true, c -> {
            for (String key : new String[]{"noti_private", "noti_main", "noti_frnd_invitation_send", "noti_frnd_invitation_accept"}) {
                // Only the switches sent change; the values are stored as given, without checking
                // for "0" or "1".
                if (c.get(key) != null) {
                    c.user.rec.addProperty(key, c.get(key));
                }
            }
            JsonObject o = StandInServer.reply("1", "Notification settings saved.");
            o.add("data", c.user.rec.deepCopy());
            return o;
        });

        s.method("give_buy_version_details", true, c -> {
            // The flag goes both into the stored record, so later user_details show it, and onto
            // the reply's top level.
            c.user.rec.addProperty("is_buy", "1");
            JsonObject o = StandInServer.reply("1", "Thank you for buying the full version.");
            o.addProperty("is_buy", "1");
            return o;
        });
    }

    /** The fields of a signup or profile edit, and the picture where one was sent. */
    private static void profile(State st, State.User u, StandInServer.Call c) {
        // A field left out keeps its old value, while one sent empty overwrites it. The password
        // changes only when a non-empty one is sent, so a profile edit without one keeps the old
        // password.
        for (String key : new String[]{"email", "username", "fb_id", "country_id", "city", "language_id"}) {
            if (c.get(key) != null) {
                u.rec.addProperty(key, c.get(key));
            }
        }
        if (c.get("password") != null && !c.get("password").isEmpty()) {
            u.password = c.get("password");
        }
        // Country, city and language names are looked up again from the current ids on each call.
        // An id with no match gives an empty name instead of failing.
        JsonObject country = st.find("countries", "id", u.get("country_id"));
        u.rec.addProperty("country", country == null ? "" : country.get("country").getAsString());
        u.rec.addProperty("country_image", country == null ? "" : country.get("flag").getAsString());
        JsonObject city = st.find("cities", "id", u.get("city"));
        u.rec.addProperty("city_name", city == null ? "" : city.get("city_name").getAsString());
        JsonObject language = st.find("languages", "id", u.get("language_id"));
        u.rec.addProperty("language", language == null ? "" : language.get("language").getAsString());
        // The picture file is kept on the user and stored under the name that goes into
        // profile_image_thumb1.
        if (c.files.containsKey("profile_image")) {
            u.picture = c.files.get("profile_image");
            u.rec.addProperty("profile_image_thumb1", st.pictureName(u));
            st.putFile(u.get("profile_image_thumb1"), u.picture);
        }
    }

    private static JsonObject session(State st, State.User u, StandInServer.Call c, String msg) {
        // Each log-in, signup and fb_register starts a new session. The device token is only
        // replaced when the call sends one.
        st.newSession(u);
        if (c.get("device_token") != null) {
            u.deviceToken = c.get("device_token");
        }
        JsonObject o = StandInServer.reply("1", msg);
        // The reply carries a copy, so later changes to the stored record do not alter a reply
        // already built.
        o.add("data", u.rec.deepCopy());
        return o;
    }

    private static JsonObject list(String name, State st) {
        JsonObject o = StandInServer.reply("1", "");
        // Copies the whole named seed list into data.
        o.add("data", st.list(name).deepCopy());
        return o;
    }
}
