/*
 * Part of the stand-in web service (see StandInServer): the friends calls. Invitations and
 * friendships are kept here, per server state, and come only from the app's own calls. An
 * invitation sent or accepted is pushed to the other user where that user's switch for it is on.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

class Friends {

    /** Rows of a search_user_list page; a full page tells the app that more may follow. */
    static final int PAGE = 10;

    /** The friends and the open invitations of one server's users. */
    private static class Book {
        /** User id to the ids of that user's friends (kept both ways). */
        final Map<String, Set<String>> friends = new HashMap<>();
        /** User id to the ids of the users who invited that user, oldest first. */
        final Map<String, Set<String>> invitations = new HashMap<>();
    }

    private static final Map<State, Book> books = Collections.synchronizedMap(new WeakHashMap<>());

    private static Book book(State st) {
        return books.computeIfAbsent(st, k -> new Book());
    }

    private static Set<String> set(Map<String, Set<String>> m, String id) {
        return m.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    /** The ids of a user's friends (a copy). */
    public static Set<String> friendsOf(State st, String userId) {
        return new LinkedHashSet<>(set(book(st).friends, userId));
    }

    /** The ids of the users whose invitation to this user is still open (a copy), oldest first. */
    public static Set<String> invitationsTo(State st, String userId) {
        return new LinkedHashSet<>(set(book(st).invitations, userId));
    }

    /** A user as a friend entry: {id, username, profile_image_thumb1}. */
    public static JsonObject entry(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.get("username"));
        o.addProperty("profile_image_thumb1", u.get("profile_image_thumb1"));
        return o;
    }

    static void register(StandInServer s) {
        State st = s.state;

        // Users whose name holds the text, except the caller, friends and open invitations
        // either way; by name, one page at a time.
        s.method("search_user_list", true, c -> {
            String text = c.get("search_text") == null ? "" : c.get("search_text").trim().toLowerCase();
            Book b = book(st);
            List<State.User> found = new ArrayList<>();
            for (State.User u : st.users) {
                if (u != c.user && u.get("username").toLowerCase().contains(text)
                        && !set(b.friends, c.user.id).contains(u.id)
                        && !set(b.invitations, u.id).contains(c.user.id)
                        && !set(b.invitations, c.user.id).contains(u.id)) {
                    found.add(u);
                }
            }
            found.sort(Comparator.comparing((State.User u) -> u.get("username").toLowerCase()));
            int page;
            try {
                page = Math.max(1, Integer.parseInt(c.get("page")));
            } catch (NumberFormatException e) {
                page = 1;
            }
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
                data.add(entry(found.get(i)));
            }
            if (data.size() == 0) {
                return StandInServer.reply("0", "No user found.");
            }
            JsonObject o = StandInServer.reply("1", "");
            o.add("data", data);
            return o;
        });

        s.method("send_invitation", true, c -> {
            State.User to = st.user(c.get("friend_id"));
            Book b = book(st);
            if (to == null || to == c.user) {
                return StandInServer.reply("0", "No such user.");
            }
            if (set(b.friends, c.user.id).contains(to.id)) {
                return StandInServer.reply("0", "You are already friends.");
            }
            if (set(b.invitations, c.user.id).contains(to.id)) {
                return StandInServer.reply("0", to.get("username") + " has already invited you: see INVITATIONS.");
            }
            if (!set(b.invitations, to.id).add(c.user.id)) {
                return StandInServer.reply("0", "You have already invited " + to.get("username") + ".");
            }
            if ("1".equals(to.get("noti_frnd_invitation_send"))) {
                st.push(to, c.user.get("username") + " has invited you to be friends.", "send_invitation", "", "");
            }
            return StandInServer.reply("1", "Invitation sent.");
        });

        s.method("friend_invitation_list", true, c -> {
            JsonArray data = new JsonArray();
            for (String id : set(book(st).invitations, c.user.id)) {
                data.add(entry(st.user(id)));
            }
            JsonObject o = StandInServer.reply("1", "");
            o.add("data", data);
            return o;
        });

        s.method("accept_invitation", true, c -> {
            Book b = book(st);
            String from = c.get("friend_id");
            if (!set(b.invitations, c.user.id).remove(from)) {
                return StandInServer.reply("0", "This invitation is no longer open.");
            }
            set(b.friends, c.user.id).add(from);
            set(b.friends, from).add(c.user.id);
            State.User inviter = st.user(from);
            if (inviter != null && "1".equals(inviter.get("noti_frnd_invitation_accept"))) {
                st.push(inviter, c.user.get("username") + " has accepted your friend invitation.", "accept_invitation", "", "");
            }
            return StandInServer.reply("1", "You are now friends.");
        });

        s.method("reject_invitation", true, c -> {
            if (!set(book(st).invitations, c.user.id).remove(c.get("friend_id"))) {
                return StandInServer.reply("0", "This invitation is no longer open.");
            }
            return StandInServer.reply("1", "Invitation rejected.");
        });

        s.method("friend_list", true, c -> {
            List<State.User> friends = new ArrayList<>();
            for (String id : set(book(st).friends, c.user.id)) {
                friends.add(st.user(id));
            }
            friends.sort(Comparator.comparing((State.User u) -> u.get("username").toLowerCase()));
            JsonArray data = new JsonArray();
            for (State.User u : friends) {
                data.add(entry(u));
            }
            JsonObject o = StandInServer.reply("1", "");
            o.add("data", data);
            return o;
        });
    }
}
