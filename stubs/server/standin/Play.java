/*
 * Part of the stand-in web service (see StandInServer): the group game calls, read from and
 * written to the tournament model in Tournaments.java.
 *
 * A group game's id (group_game_detail_id) is its group's id and its no. (2 digits); a side's id
 * (group_game_player_detail_id) is the game's id and 1 (first side) or 2. A side's answers are kept
 * in Side.answers as {question_id, is_correct, sec}: a question counts as wrong (15 s) once it has
 * shown (update_group_question_attempt) until its answer comes (update_group_question_details).
 * The answer with is_complete "1" ends the turn (Side.play): score = right answers, time = seconds.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.Tournaments.Cup;
import standin.Tournaments.Game;
import standin.Tournaments.Group;
import standin.Tournaments.Side;
import standin.Tournaments.Tournament;

class Play {

    static void register(StandInServer s) {
        State st = s.state;
        Tournaments model = Tournaments.of(st);

        s.method("group_details", true, c -> {
            model.update();
            Tournament t = model.byId(c.get("tournament_id"));
            Group g = t == null ? null : t.group(parse(c.get("group_no")));
            if (g == null) {
                return StandInServer.reply("0", "The groups are not drawn yet.");
            }
            JsonObject o = StandInServer.reply("1", "");
            o.addProperty("group_count", "" + t.groups.size());
            o.add("tournament_details", t.details());
            List<String> table = new ArrayList<>(g.players);
            table.sort((a, b) -> g.points(a) != g.points(b) ? g.points(b) - g.points(a) : g.score(b) - g.score(a));
            JsonArray rows = new JsonArray();
            for (String id : table) {
                State.User u = st.user(id);
                int wins = 0, draws = 0, losses = 0, time = 0;
                for (Game game : g.games) {
                    if (game.side(id) != null && game.done()) {
                        String win = game.winner();
                        wins += id.equals(win) ? 1 : 0;
                        draws += win == null ? 1 : 0;
                        losses += win != null && !id.equals(win) ? 1 : 0;
                        time += game.side(id).time;
                    }
                }
                JsonObject r = new JsonObject();
                r.addProperty("user_id", id);
                r.addProperty("username", u.get("username"));
                r.addProperty("profile_image_thumb1", u.get("profile_image_thumb1"));
                r.addProperty("country_image", u.get("country_image"));
                r.addProperty("w", "" + wins);
                r.addProperty("d", "" + draws);
                r.addProperty("l", "" + losses);
                r.addProperty("question_count", "" + g.score(id));
                r.addProperty("time", "" + time);
                r.addProperty("score", "" + g.points(id));
                rows.add(r);
            }
            o.add("group_details", rows);
            JsonObject games = new JsonObject();
            for (Game game : g.games) {
                JsonArray pair = new JsonArray();
                pair.add(side(st, g, game, game.first));
                pair.add(side(st, g, game, game.second));
                games.add("" + game.no, pair);
            }
            o.add("group_individual_details", games);
            return o;
        });

        s.method("group_cup_details", true, c -> {
            model.update();
            Tournament t = model.byId(c.get("tournament_id"));
            if (t == null || t.groups.isEmpty()) {
                return StandInServer.reply("0", "The groups are not drawn yet.");
            }
            if (t.groups.size() == 1) {
                return StandInServer.reply("0", t.name + " has no cup: it ends with its group.");
            }
            Group g = t.groupOf(c.user.id) != null ? t.groupOf(c.user.id) : t.groups.get(0);
            JsonObject group = new JsonObject();
            group.addProperty("group_id", g.id);
            group.addProperty("group_no", "" + g.no);
            group.addProperty("tournament_id", t.id);
            group.addProperty("player_response_time", t.responseTime);
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonArray cups = new JsonArray();
            if (t.cup != null) {
                Cup cup = t.cup;
                int page = 1;
                for (int i = 0; i < cup.current().size(); i++) {
                    page = cup.current().get(i).side(c.user.id) != null ? Cup.page(i) : page;
                }
                JsonObject e = new JsonObject();
                e.addProperty("cup_id", cup.id);
                e.addProperty("round_no", "" + cup.rounds.size());
                e.addProperty("tournament_id", t.id);
                e.addProperty("page", "" + page);
                cups.add(e);
            }
            JsonObject o = StandInServer.reply("1", "");
            o.add("group", groups);
            o.add("cup", cups);
            return o;
        });

        s.method("get_group_game_question", true, c -> {
            model.update();
            Turn turn = turn(model, c);
            if (turn.side == null) {
                return turn.refusal;
            }
            Side side = turn.side;
            if (!side.played && side.answers.size() >= turn.game.questions.size()) {
                // every question has shown: the turn is over as it stands
                side.finish();
                model.update();
            }
            JsonArray data = new JsonArray();
            for (String q : turn.game.questions) {
                data.add(st.find("questions", "question_id", q));
            }
            JsonObject o = StandInServer.reply("1", "");
            o.addProperty("question_count", "" + side.answers.size());
            o.addProperty("total_correct", "" + side.correct());
            o.add("data", data);
            return o;
        });

        s.method("update_group_question_attempt", true, c -> {
            Turn turn = turn(model, c);
            if (turn.refusal != null) {
                return turn.refusal;
            }
            String q = c.get("question_id");
            if (!turn.game.questions.contains(q)) {
                return StandInServer.reply("0", "This question is not in this game.");
            }
            turn.side.shown(q);
            return StandInServer.reply("1", "");
        });

        s.method("update_group_question_details", true, c -> {
            Turn turn = turn(model, c);
            if (turn.refusal != null) {
                return turn.refusal;
            }
            JsonObject a = turn.side.answer(c.get("question_id"));
            if (a == null) {
                return StandInServer.reply("0", "This question has not been shown.");
            }
            a.addProperty("is_correct", "1".equals(c.get("is_correct")) ? "1" : "0");
            a.addProperty("sec", "" + Math.max(0, Math.min(15, parse(c.get("sec")))));
            if ("1".equals(c.get("is_complete"))) {
                turn.side.finish();
                model.update();
            }
            return StandInServer.reply("1", "");
        });
    }

    /** The game and the caller's side that a call names; the refusal where it is not the caller's or is played. */
    private static class Turn {
        Game game;
        Side side;
        JsonObject refusal;
    }

    private static Turn turn(Tournaments model, StandInServer.Call c) {
        Turn turn = new Turn();
        String sideId = c.get("group_game_player_detail_id");
        for (Tournament t : model.list) {
            for (Group g : t.groups) {
                for (Game game : g.games) {
                    String id = gameId(g, game);
                    if (sideId != null && sideId.startsWith(id) && sideId.length() == id.length() + 1
                            && (c.get("group_game_detail_id") == null || c.get("group_game_detail_id").equals(id))) {
                        turn.game = game;
                        turn.side = sideId.endsWith("1") ? game.first : sideId.endsWith("2") ? game.second : null;
                    }
                }
            }
        }
        if (turn.side == null || !turn.side.userId.equals(c.user.id)) {
            turn.side = null;
            turn.refusal = StandInServer.reply("0", "This is not your game.");
        } else if (turn.side.played) {
            turn.refusal = StandInServer.reply("0", "You have played this game.");
        }
        return turn;
    }

    private static JsonObject side(State st, Group g, Game game, Side side) {
        String id = gameId(g, game);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", side.userId);
        o.addProperty("username", name(st, side.userId));
        o.addProperty("profile_image_thumb1", side.userId.equals("0") ? "" : st.user(side.userId).get("profile_image_thumb1"));
        // "0" not played yet; then "1" won, "2" lost, "3" drawn, "4" waiting for the other side
        String w = game.winner();
        o.addProperty("is_winer", !side.played ? "0" : !game.done() ? "4" : w == null ? "3" : w.equals(side.userId) ? "1" : "2");
        o.addProperty("temp_score", "" + side.score);
        o.addProperty("group_game_detail_id", id);
        o.addProperty("group_game_player_detail_id", id + (side == game.first ? "1" : "2"));
        return o;
    }

    private static String gameId(Group g, Game game) {
        return g.id + String.format("%02d", game.no);
    }

    private static String name(State st, String userId) {
        State.User u = st.user(userId);
        return u == null ? "" : u.get("username");
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
