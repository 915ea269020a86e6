/*
 * Part of the stand-in web service (see StandInServer): the chats calls. A chat is between two users;
 * its chat_id names the pair. chat_list gives the pages of a chat (newest first, 20 a page, the older
 * pages counted from the time of the first page), send_chat adds a message to a chat of the caller's
 * and pushes it to the other user,
 * chat_message gives one message by its id (the chat_reply_id of a push).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class Chats {

    /**
     * Messages per chat_list page.
     */
    static final int PAGE = 20;

    /**
     * The pair of users of one chat. firstUserId is the user whose chat_list created it.
     */
    static class Chat {
        final String id;
        final String firstUserId;
        final String secondUserId;

        Chat(String id, String firstUserId, String secondUserId) {
            this.id = id;
            this.firstUserId = firstUserId;
            this.secondUserId = secondUserId;
        }

        boolean has(String user) {
            return firstUserId.equals(user) || secondUserId.equals(user);
        }
    }

    static class Message {
        final String id;
        final Chat chat;
        final String userId;
        final String text;
        final String insertdate;

        Message(String id, Chat chat, String userId, String text, String insertdate) {
            this.id = id;
            this.chat = chat;
            this.userId = userId;
            this.text = text;
            this.insertdate = insertdate;
        }

        /**
         * The message's own id is not part of its JSON; only push and chat_message use it.
         */
        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("chat_id", chat.id);
            o.addProperty("user_id", userId);
            o.addProperty("message", text);
            o.addProperty("insertdate", insertdate);
            return o;
        }
    }

    static void register(StandInServer s) {
        State st = s.state;
        // Chats and messages live only in these lists. Both kinds of id are the list's length plus
        // one at creation, so the third chat gets "3".
        List<Chat> chats = new ArrayList<>();
        List<Message> messages = new ArrayList<>();

        s.method("chat_list", true, c -> {
            State.User other = st.user(c.get("select_user_id"));
            // Chatting with oneself or with an unknown user is refused.
            if (other == null || other == c.user) {
                return StandInServer.reply("0", "No such user.");
            }
            Chat chat = null;
            for (Chat ch : chats) {
                // The pair matches in either order, so both users share one chat.
                if (ch.has(c.user.id) && ch.has(other.id)) {
                    chat = ch;
                }
            }
            // A chat is created by the first chat_list between the two users. send_chat needs the
            // chat_id this reply gives.
            if (chat == null) {
                chat = new Chat(String.valueOf(chats.size() + 1), c.user.id, other.id);
                chats.add(chat);
            }
            // The first page sends no datetime, so the current time is used and returned. Later
            // pages send it back, so messages newer than the first page are left out and do not
            // shift the pages. Times are compared as strings.
            String datetime = c.get("datetime") == null || c.get("datetime").isEmpty()
                    ? State.time(new Date()) : c.get("datetime");
            List<Message> shown = new ArrayList<>();
            // Walking the list backwards gives the newest message first.
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message m = messages.get(i);
                if (m.chat == chat && m.insertdate.compareTo(datetime) <= 0) {
                    shown.add(m);
                }
            }
            int page = c.get("page") == null || c.get("page").isEmpty() ? 0 : Integer.parseInt(c.get("page"));
            JsonArray data = new JsonArray();
            // Pages count from 0. With 45 messages shown, page 2 gives indices 40 to 44 (5
            // messages), and page 3 gives none.
            for (int i = page * PAGE; i < Math.min(shown.size(), (page + 1) * PAGE); i++) {
                data.add(shown.get(i).json());
            }
            JsonObject o = StandInServer.reply("1", "");
            // The number of pages, rounded up: 45 messages give (45+19)/20 = 3, and no messages
            // give 0.
            o.addProperty("page", (shown.size() + PAGE - 1) / PAGE);
            o.addProperty("datetime", datetime);
            o.addProperty("chat_id", chat.id);
            o.add("data", data);
            return o;
        });

        s.method("send_chat", true, c -> {
            Chat chat = null;
            for (Chat ch : chats) {
                // Only a member of the chat may post to it.
                if (ch.id.equals(c.get("chat_id")) && ch.has(c.user.id)) {
                    chat = ch;
                }
            }
            if (chat == null) {
                return StandInServer.reply("0", "No such chat.");
            }
            String text = c.get("message");
            if (text == null || text.trim().isEmpty()) {
                return StandInServer.reply("0", "Please enter a message.");
            }
            Message m = new Message(String.valueOf(messages.size() + 1), chat, c.user.id, text, State.time(new Date()));
            messages.add(m);
            // The push goes to the other user of the pair, with the sender's username before the
            // text. It carries the message id that chat_message looks up.
            st.push(st.user(chat.firstUserId.equals(c.user.id) ? chat.secondUserId : chat.firstUserId), c.user.get("username") + ": " + text,
                    "send_chat", m.id, chat.id);
            return StandInServer.reply("1", "Message sent.");
        });

        s.method("chat_message", true, c -> {
            JsonArray data = new JsonArray();
            for (Message m : messages) {
                // Gives at most one message, and only when the caller is in its chat. Otherwise
                // data is empty, still with sucess "1".
                if (m.id.equals(c.get("chat_reply_id")) && m.chat.has(c.user.id)) {
                    data.add(m.json());
                }
            }
            JsonObject o = StandInServer.reply("1", "");
            o.add("data", data);
            return o;
        });
    }
}
