/*
 * Part of the stand-in web service (see StandInServer): the cup game calls. cup_details shows a
 * drawn round of a tournament's cup (Tournaments.java), a page of Cup.PAGE_SIZE games; a game's
 * side is named by its cup_id, "<cup id>-<round>-<game no>-<1|2>", which the questions and
 * answers calls send back. A side's answers are kept in Side.answers as the app reports them
 * ({question_id, is_correct, sec}; an attempt counts as wrong in 15 s until its result comes);
 * the last result plays the side (score = correct answers, time = seconds), and update() then
 * draws the next round once every game of the round is done.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import standin.Tournaments.Cup;
import standin.Tournaments.Game;
import standin.Tournaments.Side;
import standin.Tournaments.Tournament;

class CupPlay {

    /** A side of a cup game, found by its cup_id. */
    private static class Seat {
        Game game;
        Side side;
    }

    static void register(StandInServer s) {
        State st = s.state;
        Tournaments model = Tournaments.of(st);

        s.method("cup_details", true, c -> {
            model.update();
            Tournament t = model.byId(c.get("tournament_id"));
            int round = number(c.get("round_no"));
            int page = number(c.get("page"));
            if (t == null || t.cup == null || round < 1 || round > t.cup.rounds.size()) {
                // the app reads "data" before it looks at sucess
                JsonObject o = StandInServer.reply("0", "Round " + round + " of the cup is not drawn yet.");
                o.add("data", new JsonObject());
                return o;
            }
            List<Game> games = t.cup.rounds.get(round - 1);
            JsonObject data = new JsonObject();
            for (int i = Math.max(0, (page - 1) * Cup.PAGE_SIZE); i < Math.min(games.size(), page * Cup.PAGE_SIZE); i++) {
                Game g = games.get(i);
                JsonArray pair = new JsonArray();
                pair.add(side(st, t.cup, round, g, g.first));
                pair.add(side(st, t.cup, round, g, g.second));
                data.add(String.valueOf(g.no), pair);
            }
            JsonObject o = StandInServer.reply("1", "");
            o.addProperty("cup_game_count", String.valueOf(games.size()));
            o.add("tournament_details", t.details());
            o.add("data", data);
            return o;
        });

        s.method("get_cup_question", true, c -> {
            Seat seat = seat(model, c);
            if (seat == null) {
                return StandInServer.reply("0", "This is not your cup game.");
            }
            if (!seat.side.played && seat.side.answers.size() >= seat.game.questions.size()) {
                // every question has shown: the turn is over as it stands
                seat.side.finish();
                model.update();
            }
            JsonArray data = new JsonArray();
            for (String id : seat.game.questions) {
                data.add(st.find("questions", "question_id", id).deepCopy());
            }
            JsonObject o = StandInServer.reply("1", "");
            o.addProperty("question_count", String.valueOf(seat.side.answers.size()));
            o.addProperty("total_correct", String.valueOf(seat.side.correct()));
            o.add("data", data);
            return o;
        });

        s.method("update_cup_question_attempt", true, c -> {
            Seat seat = seat(model, c);
            if (seat == null || seat.side.played || !seat.game.questions.contains(c.get("question_id"))) {
                return StandInServer.reply("0", "This cup game can't be played.");
            }
            seat.side.shown(c.get("question_id"));
            return StandInServer.reply("1", "");
        });

        s.method("update_cup_question_details", true, c -> {
            Seat seat = seat(model, c);
            if (seat == null || seat.side.played || !seat.game.questions.contains(c.get("question_id"))) {
                return StandInServer.reply("0", "This cup game can't be played.");
            }
            JsonObject a = seat.side.shown(c.get("question_id"));
            a.addProperty("is_correct", "1".equals(c.get("is_correct")) ? "1" : "0");
            a.addProperty("sec", String.valueOf(number(c.get("sec"))));
            if ("1".equals(c.get("is_complete"))) {
                seat.side.finish();
                model.update();
            }
            return StandInServer.reply("1", "");
        });
    }

    private static JsonObject side(State st, Cup cup, int round, Game g, Side side) {
        State.User u = st.user(side.userId);
        JsonObject o = new JsonObject();
        o.addProperty("cup_id", cup.id + "-" + round + "-" + g.no + "-" + (side == g.first ? 1 : 2));
        o.addProperty("game_no", String.valueOf(g.no));
        o.addProperty("question", String.join(",", g.questions));
        o.addProperty("user_id", side.userId);
        for (String key : new String[]{"username", "profile_image_thumb1", "country_image", "city_name", "country", "rating"}) {
            o.addProperty(key, u == null ? "" : u.get(key));
        }
        o.addProperty("profile_image", u == null ? "" : u.get("profile_image_thumb1"));
        String winner = g.done() ? g.cupWinner() : null;
        // "0" not played yet, "1" the winner, "2" played (lost, or waiting for the other side)
        o.addProperty("is_winer", !side.played ? "0" : side.userId.equals(winner) ? "1" : "2");
        o.addProperty("winner_id", winner == null ? "0" : winner);
        o.addProperty("score", String.valueOf(side.score));
        o.addProperty("sec", String.valueOf(side.time));
        return o;
    }

    /** The caller's own side named by the call's cup_id, or null. */
    private static Seat seat(Tournaments model, StandInServer.Call c) {
        String id = c.get("cup_id") == null ? "" : c.get("cup_id");
        for (Tournament t : model.list) {
            if (t.cup == null || !id.startsWith(t.cup.id + "-")) {
                continue;
            }
            String[] part = id.substring(t.cup.id.length() + 1).split("-");
            if (part.length != 3) {
                return null;
            }
            int round = number(part[0]);
            int game = number(part[1]);
            if (round < 1 || round > t.cup.rounds.size() || game < 1 || game > t.cup.rounds.get(round - 1).size()) {
                return null;
            }
            Seat seat = new Seat();
            seat.game = t.cup.rounds.get(round - 1).get(game - 1);
            seat.side = part[2].equals("1") ? seat.game.first : seat.game.second;
            return seat.side.userId.equals(c.user.id) ? seat : null;
        }
        return null;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
