/*
 * Part of the stand-in web service (see StandInServer): the group and cup game calls.
 */
package standin;

class Play {

    static void register(StandInServer s) {
    }
}
