/*
 * Part of the stand-in web service (see StandInServer): the chats calls.
 */
package standin;

class Chats {

    static void register(StandInServer s) {
    }
}
