package com.norvodex.thefinal.pojo;

/**
 * One user who sent a friend invitation. It has the keys of FriendListData.
 */
public class FriendInvitationListData extends FriendListData {
}
