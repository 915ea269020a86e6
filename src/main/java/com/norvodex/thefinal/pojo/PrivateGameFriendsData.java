/*
 * Adds selected, which has no @SerializedName or @Expose. It starts false until the list's check
 * box sets it.
 */
package com.norvodex.thefinal.pojo;

/**
 * One friend who can be invited to a private tournament: the keys of FriendListData, plus the check
 * box state of the list.
 */
public class PrivateGameFriendsData extends FriendListData {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
