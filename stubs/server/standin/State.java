/*
 * Part of the stand-in web service (see StandInServer): the users, kept in memory, and the seed
 * data read from stubs/server/data.json. Times are written as the app's UTC class reads them:
 * "yyyy-MM-dd HH:mm:ss" in the server's zone.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.imageio.ImageIO;

public class State {

    public static class User {
        public final String id;
        public String session;
        public String password;
        /** The user as the app's LoginData reads it. */
        public final JsonObject rec = new JsonObject();
        public byte[] picture;
        /** The push registration id of the device the user last signed in on. */
        public String deviceToken = "";

        User(String id) {
            this.id = id;
        }

        public String get(String key) {
            JsonElement e = rec.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    public final JsonObject seed;
    public final List<User> users = new ArrayList<>();
    /** Pictures and logos by the file name the app asks for. */
    private final Map<String, byte[]> files = new HashMap<>();
    private byte[] placeholder;
    /** Pushes waiting for their device, by device token: each the extras of one push. */
    private final Map<String, JsonArray> pushes = new HashMap<>();

    State(JsonObject seed) {
        this.seed = seed;
    }

    public static String time(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
        return f.format(d);
    }

    public static Date parse(String s) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
            return f.parse(s);
        } catch (Exception e) {
            return null;
        }
    }

    public User user(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    public User byKey(String key, String value) {
        for (User u : users) {
            if (value != null && !value.isEmpty() && value.equalsIgnoreCase(u.get(key))) {
                return u;
            }
        }
        return null;
    }

    User bySession(String id, String session) {
        User u = user(id);
        return u != null && u.session != null && u.session.equals(session) ? u : null;
    }

    /**
     * Queues a push for the user's device, in the shape GcmIntentService reads: the extra
     * "message" holds message, flag, chat_reply_id and chat_id. None where the user has no device.
     */
    public synchronized void push(User to, String message, String flag, String chatReplyId, String chatId) {
        if (to == null || to.deviceToken.isEmpty()) {
            return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("message", message);
        m.addProperty("flag", flag);
        m.addProperty("chat_reply_id", chatReplyId);
        m.addProperty("chat_id", chatId);
        JsonObject extras = new JsonObject();
        extras.addProperty("message", m.toString());
        pushes.computeIfAbsent(to.deviceToken, k -> new JsonArray()).add(extras);
    }

    /** The pushes waiting for a device, taken off its queue. */
    synchronized JsonArray takePushes(String deviceToken) {
        JsonArray waiting = pushes.remove(deviceToken);
        return waiting == null ? new JsonArray() : waiting;
    }

    /** A new file name for a user's uploaded picture, so that the app does not show a cached old one. */
    String pictureName(User u) {
        return "u" + u.id + "-" + (files.size() + 1) + ".jpg";
    }

    User newUser() {
        User u = new User(String.valueOf(users.size() + 1));
        users.add(u);
        return u;
    }

    String newSession(User u) {
        u.session = UUID.randomUUID().toString();
        u.rec.addProperty("user_session_id", u.session);
        return u.session;
    }

    /** The seed entry of a list whose key has the value given, or null. */
    public JsonObject find(String list, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    /** The age group of a birth year: the age it reaches this year falls in the group's ages. */
    public JsonObject ageGroup(String year) {
        try {
            int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(year);
            for (JsonElement e : list("age_groups")) {
                JsonObject g = e.getAsJsonObject();
                if (age >= g.get("from_age").getAsInt() && age <= g.get("to_age").getAsInt()) {
                    return g;
                }
            }
        } catch (NumberFormatException e) {
            // no year given
        }
        return null;
    }

    public void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    /**
     * An image the app loads: the uploaded picture by its file name; one plain placeholder for a
     * flag or logo that the seed names; else null (not found).
     */
    byte[] image(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] b = files.get(name);
        if (b != null) {
            return b;
        }
        if (find("countries", "flag", name) == null && find("tournaments", "logo_image", name) == null) {
            return null;
        }
        if (placeholder == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x90A4AE));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            placeholder = out.toByteArray();
        }
        return placeholder;
    }
}
