/*
 * Part of the stand-in web service (see StandInServer): the tournament model, kept in memory.
 *
 * Tournaments.of(state) holds, for one server:
 *   Tournament  seeded (data.json "tournaments", times relative to the server's start) or private
 *               (code, age group, creator, invited friends). players = user ids in registration
 *               order. Registration is open from `registration` (seeded: the server's start)
 *               until start + response time, and closes once the groups are drawn.
 *   Group       drawn by update() once the tournament has started with 2+ players: up to 4
 *               players each (dealt round-robin), no 1.., with a Game for every pair of players.
 *   Game        no, the question ids it asks (from the seed) and two Sides, first = the earlier
 *               registered player. The sides play in either order; done once both have played.
 *   Side        user id, and what Play.java records through play(...): answers, score, time.
 *   Cup         once every group game is done: one group ends the tournament; more groups play a
 *               knock-out of the group winners (user id "0" = open place, the other goes on), a
 *               round at a time, PAGE_SIZE games a page; after the final the tournament is over.
 * update() moves every tournament on; the calls run it before they read the model.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class Tournaments {

    public static class Side {
        public final String userId;
        public JsonArray answers = new JsonArray();
        public int score;
        /** Seconds taken. */
        public int time;
        public boolean played;

        Side(String userId) {
            this.userId = userId;
        }

        /** A finished turn, as Play.java records it. */
        public void play(int score, int time, JsonArray answers) {
            this.score = score;
            this.time = time;
            this.answers = answers;
            this.played = true;
        }

        /** The answer to a question, or null where the question has not shown. */
        public JsonObject answer(String questionId) {
            for (JsonElement e : answers) {
                if (e.getAsJsonObject().get("question_id").getAsString().equals(questionId)) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }

        /** A question has shown: it counts as wrong, in 15 s, until its answer comes. */
        public JsonObject shown(String questionId) {
            JsonObject a = answer(questionId);
            if (a == null) {
                a = new JsonObject();
                a.addProperty("question_id", questionId);
                a.addProperty("is_correct", "0");
                a.addProperty("sec", "15");
                answers.add(a);
            }
            return a;
        }

        public int correct() {
            int n = 0;
            for (JsonElement e : answers) {
                n += e.getAsJsonObject().get("is_correct").getAsString().equals("1") ? 1 : 0;
            }
            return n;
        }

        /** The turn ends as its answers stand: the right ones are the score, their seconds the time. */
        public void finish() {
            int seconds = 0;
            for (JsonElement e : answers) {
                seconds += e.getAsJsonObject().get("sec").getAsInt();
            }
            play(correct(), seconds, answers);
        }
    }

    public static class Game {
        public final int no;
        public final List<String> questions;
        public final Side first;
        public final Side second;

        Game(int no, List<String> questions, String first, String second) {
            this.no = no;
            this.questions = questions;
            this.first = new Side(first);
            this.second = new Side(second);
            if (second.equals("0")) {
                this.first.played = true;
                this.second.played = true;
            }
        }

        /** A side that has still to play (the first before the second), or null once both have played. */
        public Side turn() {
            return !first.played ? first : !second.played ? second : null;
        }

        public boolean done() {
            return turn() == null;
        }

        public Side side(String userId) {
            return first.userId.equals(userId) ? first : second.userId.equals(userId) ? second : null;
        }

        /** The winner's user id; null while not done or for a draw. */
        public String winner() {
            if (!done()) {
                return null;
            }
            if (second.userId.equals("0")) {
                return first.userId;
            }
            return first.score > second.score ? first.userId : second.score > first.score ? second.userId : null;
        }

        /** As winner(), but a draw goes to the faster side, then to the first. */
        public String cupWinner() {
            String w = winner();
            return w != null ? w : second.time < first.time ? second.userId : first.userId;
        }
    }

    public static class Group {
        public final String id;
        public final int no;
        public final List<String> players = new ArrayList<>();
        public final List<Game> games = new ArrayList<>();

        Group(String id, int no) {
            this.id = id;
            this.no = no;
        }

        /** Win 3, draw 1. */
        public int points(String userId) {
            int p = 0;
            for (Game g : games) {
                if (g.side(userId) != null && g.done()) {
                    String w = g.winner();
                    p += w == null ? 1 : w.equals(userId) ? 3 : 0;
                }
            }
            return p;
        }

        public int score(String userId) {
            int s = 0;
            for (Game g : games) {
                Side side = g.side(userId);
                s += side == null ? 0 : side.score;
            }
            return s;
        }

        /** Most points, then most score, then the earlier registered. */
        public String winner() {
            String best = players.get(0);
            for (String u : players) {
                if (points(u) > points(best) || points(u) == points(best) && score(u) > score(best)) {
                    best = u;
                }
            }
            return best;
        }
    }

    public static class Cup {
        public static final int PAGE_SIZE = 8;
        public final String id;
        /** rounds.get(0) is round 1; the last one is being played. */
        public final List<List<Game>> rounds = new ArrayList<>();
        public final List<Date> roundStarts = new ArrayList<>();
        /** Rounds from the group winners to the final. */
        public final int totalRounds;

        Cup(String id, int players) {
            this.id = id;
            int r = 0;
            while ((1 << r) < players) {
                r++;
            }
            totalRounds = r;
        }

        public List<Game> current() {
            return rounds.get(rounds.size() - 1);
        }

        public static int page(int gameIndex) {
            return gameIndex / PAGE_SIZE + 1;
        }
    }

    public static class Tournament {
        public final String id;
        /** "daily", "main" or "private". */
        public final String type;
        public final String name;
        public final String desc;
        public final Date start;
        public final Date registration;
        /** "HH:mm". */
        public final String responseTime;
        public String logo = "";
        /** Private tournaments only. */
        public String code = "";
        public String ageGroupId = "";
        public String creatorId = "";
        public final Set<String> invited = new HashSet<>();

        public final List<String> players = new ArrayList<>();
        public final List<Group> groups = new ArrayList<>();
        public Cup cup;
        public boolean over;

        /** The tournament as the group and cup screens read it. */
        public JsonObject details() {
            JsonObject d = new JsonObject();
            d.addProperty("name", name);
            d.addProperty("start_datetime", State.time(start));
            d.addProperty("logo_image", logo);
            d.addProperty("logo_url", "");
            d.addProperty("tournament_id", id);
            d.addProperty("tournament_type_id", type);
            d.addProperty("player_response_time", responseTime);
            return d;
        }

        Tournament(String id, String type, String name, String desc, Date start, Date registration, String responseTime) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.desc = desc;
            this.start = start;
            this.registration = registration;
            this.responseTime = responseTime;
        }

        public long responseMillis() {
            return (Integer.parseInt(responseTime.substring(0, 2)) * 60L
                    + Integer.parseInt(responseTime.substring(3, 5))) * 60000L;
        }

        public boolean started(Date now) {
            return !now.before(start);
        }

        public boolean open(Date now) {
            return groups.isEmpty() && !now.before(registration) && now.getTime() < start.getTime() + responseMillis();
        }

        public Group groupOf(String userId) {
            for (Group g : groups) {
                if (g.players.contains(userId)) {
                    return g;
                }
            }
            return null;
        }

        public Group group(int no) {
            return no >= 1 && no <= groups.size() ? groups.get(no - 1) : null;
        }
    }

    private static final Map<State, Tournaments> ALL = new WeakHashMap<>();

    /** The model of one server's state. */
    public static synchronized Tournaments of(State st) {
        return ALL.computeIfAbsent(st, Tournaments::new);
    }

    public final State state;
    /** The server's start: seeded times count from it. */
    public final Date base = new Date();
    public final List<Tournament> list = new ArrayList<>();
    private int ids;
    private int questionTurn;

    private Tournaments(State st) {
        state = st;
        for (JsonElement e : st.list("tournaments")) {
            JsonObject o = e.getAsJsonObject();
            Tournament t = add(o.get("type").getAsString(), o.get("tournament_name").getAsString(),
                    o.get("tournament_desc").getAsString(), o.get("starts_in_minutes").getAsInt(),
                    o.get("player_response_time").getAsString());
            t.logo = o.get("logo_image").getAsString();
        }
    }

    /** A tournament starting minutes after the server's start, open for registration from then. */
    public Tournament add(String type, String name, String desc, int startsInMinutes, String responseTime) {
        Date start = new Date(base.getTime() + startsInMinutes * 60000L);
        return add(type, name, desc, start, new Date(Math.min(base.getTime(), start.getTime())), responseTime);
    }

    public Tournament add(String type, String name, String desc, Date start, Date registration, String responseTime) {
        Tournament t = new Tournament(String.valueOf(++ids), type, name, desc, start, registration, responseTime);
        list.add(t);
        return t;
    }

    public Tournament byId(String id) {
        for (Tournament t : list) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    public Tournament byCode(String code) {
        for (Tournament t : list) {
            if (!t.code.isEmpty() && t.code.equalsIgnoreCase(code)) {
                return t;
            }
        }
        return null;
    }

    /** Draws groups, ends group stages, draws cup rounds and ends tournaments, as their time and games say. */
    public void update() {
        Date now = new Date();
        for (Tournament t : list) {
            if (t.over || !t.started(now)) {
                continue;
            }
            if (t.groups.isEmpty()) {
                if (t.players.size() < 2) {
                    continue;
                }
                drawGroups(t);
            }
            if (t.cup == null) {
                List<String> winners = new ArrayList<>();
                for (Group g : t.groups) {
                    for (Game game : g.games) {
                        if (!game.done()) {
                            winners = null;
                            break;
                        }
                    }
                    if (winners == null) {
                        break;
                    }
                    winners.add(g.winner());
                }
                if (winners == null) {
                    continue;
                }
                if (winners.size() == 1) {
                    t.over = true;
                    continue;
                }
                t.cup = new Cup(t.id + "01", winners.size());
                while (winners.size() < (1 << t.cup.totalRounds)) {
                    winners.add("0");
                }
                drawRound(t.cup, winners, now);
            }
            while (!t.over) {
                List<String> winners = new ArrayList<>();
                for (Game g : t.cup.current()) {
                    if (!g.done()) {
                        winners = null;
                        break;
                    }
                    winners.add(g.cupWinner());
                }
                if (winners == null) {
                    break;
                }
                if (winners.size() == 1) {
                    t.over = true;
                } else {
                    drawRound(t.cup, winners, now);
                }
            }
        }
    }

    private void drawGroups(Tournament t) {
        int count = (t.players.size() + 3) / 4;
        for (int i = 0; i < count; i++) {
            t.groups.add(new Group(t.id + String.format("%02d", i + 1), i + 1));
        }
        for (int i = 0; i < t.players.size(); i++) {
            t.groups.get(i % count).players.add(t.players.get(i));
        }
        for (Group g : t.groups) {
            for (int a = 0; a < g.players.size(); a++) {
                for (int b = a + 1; b < g.players.size(); b++) {
                    g.games.add(new Game(g.games.size() + 1, questions(), g.players.get(a), g.players.get(b)));
                }
            }
        }
    }

    private void drawRound(Cup cup, List<String> players, Date now) {
        List<Game> round = new ArrayList<>();
        // first against last, so an open place ("0") is always a second side
        for (int i = 0; i < players.size() / 2; i++) {
            round.add(new Game(i + 1, questions(), players.get(i), players.get(players.size() - 1 - i)));
        }
        cup.rounds.add(round);
        cup.roundStarts.add(now);
    }

    /** The next questions_per_game question ids of the seed, in turn. */
    private List<String> questions() {
        JsonArray all = state.list("questions");
        int n = state.seed.get("questions_per_game").getAsInt();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            ids.add(all.get((questionTurn + i) % all.size()).getAsJsonObject().get("question_id").getAsString());
        }
        questionTurn++;
        return ids;
    }
}
