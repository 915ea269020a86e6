/*
 * Part of the stand-in web service (see StandInServer): the friends calls.
 */
package standin;

class Friends {

    static void register(StandInServer s) {
    }
}
