/*
 * Holds four notification settings as strings, covering private and main tournaments and friend
 * invitations sent and accepted. The fields have no initializer, so each getter returns null until
 * its setter runs. The snake_case field names become keys unchanged if serialized by field name.
 */
package com.norvodex.thefinal.pojo;

public class UpdateNotification {

    String noti_private;
    String noti_main;
    String noti_frnd_invitation_send;
    String noti_frnd_invitation_accept;

    public String getNoti_frnd_invitation_accept() {
        return noti_frnd_invitation_accept;
    }

    public void setNoti_frnd_invitation_accept(String noti_frnd_invitation_accept) {
        this.noti_frnd_invitation_accept = noti_frnd_invitation_accept;
    }

    public String getNoti_private() {
        return noti_private;
    }

    public void setNoti_private(String noti_private) {
        this.noti_private = noti_private;
    }

    public String getNoti_main() {
        return noti_main;
    }

    public void setNoti_main(String noti_main) {
        this.noti_main = noti_main;
    }

    public String getNoti_frnd_invitation_send() {
        return noti_frnd_invitation_send;
    }

    public void setNoti_frnd_invitation_send(String noti_frnd_invitation_send) {
        this.noti_frnd_invitation_send = noti_frnd_invitation_send;
    }
}
