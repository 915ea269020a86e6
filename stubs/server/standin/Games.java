/*
 * Part of the stand-in web service (see StandInServer): the games calls.
 */
package standin;

class Games {

    static void register(StandInServer s) {
    }
}
