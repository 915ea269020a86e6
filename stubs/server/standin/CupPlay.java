/*
 * Part of the stand-in web service (see StandInServer): the cup game calls.
 */
package standin;

class CupPlay {

    static void register(StandInServer s) {
    }
}
