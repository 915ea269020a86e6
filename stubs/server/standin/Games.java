/*
 * Part of the stand-in web service (see StandInServer): the games calls. New games, registration,
 * private tournaments, the running and completed lists and the menu counts, all read from the
 * tournament model in Tournaments.java (Tournaments.of(state)).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import standin.Tournaments.Cup;
import standin.Tournaments.Game;
import standin.Tournaments.Group;
import standin.Tournaments.Tournament;

public class Games {

    static final int COMPLETED_PAGE = 10;

    static void register(StandInServer s) {
        State st = s.state;
        Tournaments model = Tournaments.of(st);

        s.method("new_game_list", true, c -> {
            model.update();
            JsonObject o = StandInServer.reply("1", "");
            o.add("daily_tournament_list", newList(model, c.user, "daily"));
            o.add("main_tournament_list", newList(model, c.user, "main"));
            o.add("private_tournament_list", newList(model, c.user, "private"));
            return o;
        });

        s.method("register_tournament", true, c -> {
            model.update();
            Tournament t = model.byId(c.get("tournament_id"));
            if (t == null) {
                return StandInServer.reply("0", "No such tournament.");
            }
            JsonObject o = join(st, t, c.user);
            o.addProperty("start_datetime", State.time(t.start));
            return o;
        });

        s.method("register_private_tournament", true, c -> {
            model.update();
            Tournament t = model.byCode(c.get("tournament_code"));
            return t == null ? StandInServer.reply("0", "No tournament has this code.") : join(st, t, c.user);
        });

        s.method("generate_tournament_code", true, c -> {
            String code;
            do {
                code = "";
                for (int i = 0; i < 6; i++) {
                    code += "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(new Random().nextInt(32));
                }
            } while (model.byCode(code) != null);
            JsonObject o = StandInServer.reply("1", "");
            o.addProperty("code", code);
            JsonArray groups = new JsonArray();
            for (JsonElement e : st.list("age_groups")) {
                JsonObject g = new JsonObject();
                g.addProperty("id", e.getAsJsonObject().get("id").getAsString());
                g.addProperty("age_group_name", e.getAsJsonObject().get("age_group_name").getAsString());
                groups.add(g);
            }
            o.add("age_group_list", groups);
            return o;
        });

        s.method("private_game_friends", true, c -> {
            JsonObject o = StandInServer.reply("1", "");
            JsonArray data = new JsonArray();
            for (String id : Friends.friendsOf(st, c.user.id)) {
                State.User f = st.user(id);
                if (f.get("age_group_id").equals(c.get("age_group_id"))) {
                    data.add(Friends.entry(f));
                }
            }
            o.add("data", data);
            return o;
        });

        s.method("generate_private_tournament", true, c -> {
            String code = c.get("tournament_code") == null ? "" : c.get("tournament_code").trim();
            String name = c.get("tournament_name") == null ? "" : c.get("tournament_name").trim();
            Date start = State.parse(c.get("start_datetime"));
            Date registration = State.parse(c.get("registration_datetime"));
            String response = c.get("response_time");
            if (code.isEmpty() || model.byCode(code) != null) {
                return StandInServer.reply("0", "This tournament code is already in use.");
            }
            if (name.isEmpty() || start == null || response == null || !response.matches("\\d\\d:\\d\\d")
                    || st.find("age_groups", "id", c.get("age_group_id")) == null) {
                return StandInServer.reply("0", "Please fill in the tournament's name, start, response time and age group.");
            }
            Tournament t = model.add("private", name, "", start, registration == null ? new Date() : registration, response);
            t.code = code;
            t.ageGroupId = c.get("age_group_id");
            t.creatorId = c.user.id;
            for (String id : (c.get("friends") == null ? "" : c.get("friends")).split(",")) {
                if (!id.trim().isEmpty()) {
                    t.invited.add(id.trim());
                    State.User friend = st.user(id.trim());
                    if (friend != null && "1".equals(friend.get("noti_private"))) {
                        st.push(friend, c.user.get("username") + " has invited you to the private tournament "
                                + name + ". Its code is " + code + ".", "private_tournament", "", "");
                    }
                }
            }
            return StandInServer.reply("1", "Your private tournament " + name + " is created. Its code is " + code + ".");
        });

        s.method("running_game", true, c -> {
            model.update();
            JsonArray yourTurn = new JsonArray();
            JsonArray pending = new JsonArray();
            JsonArray notStarted = new JsonArray();
            Date now = new Date();
            for (Tournament t : model.list) {
                if (!t.players.contains(c.user.id) || t.over) {
                    continue;
                }
                if (!t.started(now)) {
                    JsonObject e = new JsonObject();
                    e.addProperty("id", t.id);
                    e.addProperty("tournament_name", t.name);
                    e.addProperty("tournament_desc", t.desc);
                    e.addProperty("start_datetime", State.time(t.start));
                    e.addProperty("tournament_startdatetime", State.time(t.start));
                    notStarted.add(e);
                } else if (t.groups.isEmpty()) {
                    pending.add(entry(t, t.id, "-999", "1", "group", t.start));
                } else if (t.cup == null) {
                    Group g = t.groupOf(c.user.id);
                    boolean turn = false;
                    for (Game game : g.games) {
                        turn |= game.side(c.user.id) != null && !game.side(c.user.id).played;
                    }
                    (turn ? yourTurn : pending).add(entry(t, g.id, "" + g.no, "1", "group", t.start));
                } else {
                    Cup cup = t.cup;
                    List<Game> round = cup.current();
                    int page = 1;
                    boolean turn = false;
                    for (int i = 0; i < round.size(); i++) {
                        if (round.get(i).side(c.user.id) != null) {
                            page = Cup.page(i);
                            turn = !round.get(i).side(c.user.id).played;
                        }
                    }
                    (turn ? yourTurn : pending).add(entry(t, cup.id, "" + cup.rounds.size(), "" + page, "cup",
                            cup.roundStarts.get(cup.roundStarts.size() - 1)));
                }
            }
            JsonObject o = StandInServer.reply("1", "");
            o.add("your_turn", yourTurn);
            o.add("pending_turn", pending);
            o.add("not_started", notStarted);
            return o;
        });

        s.method("Completed_tournament_list", true, c -> {
            model.update();
            List<JsonObject> all = new ArrayList<>();
            for (int i = model.list.size() - 1; i >= 0; i--) {
                Tournament t = model.list.get(i);
                if (t.over && t.players.contains(c.user.id)) {
                    JsonObject e;
                    if (t.cup != null) {
                        e = entry(t, t.cup.id, "" + t.cup.rounds.size(), "1", "cup", t.cup.roundStarts.get(0));
                    } else {
                        Group g = t.groupOf(c.user.id);
                        e = entry(t, g.id, "" + g.no, "1", "group", t.start);
                    }
                    e.addProperty("total_cup_round", t.cup == null ? "0" : "" + t.cup.totalRounds);
                    all.add(e);
                }
            }
            int page = c.get("page") == null ? 1 : Integer.parseInt(c.get("page"));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * COMPLETED_PAGE; i < Math.min(all.size(), page * COMPLETED_PAGE); i++) {
                data.add(all.get(i));
            }
            JsonObject o = StandInServer.reply("1", "");
            o.add("data", data);
            return o;
        });

        s.method("friend_running_game_count", true, c -> {
            model.update();
            int running = 0;
            for (Tournament t : model.list) {
                if (t.players.contains(c.user.id) && t.started(new Date()) && !t.over) {
                    running++;
                }
            }
            int fresh = 0;
            for (String type : new String[]{"daily", "main", "private"}) {
                fresh += newList(model, c.user, type).size();
            }
            JsonObject o = StandInServer.reply("1", "");
            o.addProperty("friend_count", Friends.invitationsTo(st, c.user.id).size());
            o.addProperty("running_count", running);
            o.addProperty("new_game_count", fresh);
            return o;
        });
    }

    /** The tournaments of a type the user may still register for; private ones only for their creator and invited friends. */
    static JsonArray newList(Tournaments model, State.User u, String type) {
        JsonArray out = new JsonArray();
        Date now = new Date();
        for (Tournament t : model.list) {
            if (t.type.equals(type) && t.open(now) && !t.players.contains(u.id)
                    && (!type.equals("private") || t.creatorId.equals(u.id) || t.invited.contains(u.id))) {
                JsonObject e = new JsonObject();
                e.addProperty("id", t.id);
                e.addProperty("tournament_name", t.name);
                e.addProperty("tournament_desc", t.desc);
                e.addProperty("start_datetime", State.time(t.start));
                e.addProperty("registration_datetime", State.time(t.registration));
                e.addProperty("player_response_time", t.responseTime);
                out.add(e);
            }
        }
        return out;
    }

    static JsonObject join(State st, Tournament t, State.User u) {
        if (t.players.contains(u.id)) {
            return StandInServer.reply("0", "You are already registered for " + t.name + ".");
        }
        if (!t.open(new Date())) {
            return StandInServer.reply("0", "Registration for " + t.name + " is closed.");
        }
        if (t.type.equals("private") && !t.ageGroupId.equals(u.get("age_group_id"))) {
            JsonObject g = st.find("age_groups", "id", t.ageGroupId);
            return StandInServer.reply("0", t.name + " is for the age group " + g.get("age_group_name").getAsString() + ".");
        }
        t.players.add(u.id);
        return StandInServer.reply("1", "You are registered for " + t.name + ".");
    }

    static JsonObject entry(Tournament t, String id, String no, String page, String type, Date stageStart) {
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("no", no);
        e.addProperty("page", page);
        e.addProperty("type", type);
        e.addProperty("tournament_id", t.id);
        e.addProperty("tournament_name", t.name);
        e.addProperty("tournament_desc", t.desc);
        e.addProperty("start_datetime", State.time(stageStart));
        e.addProperty("tournament_startdatetime", State.time(t.start));
        e.addProperty("player_response_time", t.responseTime);
        return e;
    }
}
