package com.norvodex.thefinal.pojo;

/**
 * One user found by search_user_list. It has the keys of FriendListData.
 */
public class SearchUserListData extends FriendListData {
}
