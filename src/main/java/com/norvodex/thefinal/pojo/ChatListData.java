package com.norvodex.thefinal.pojo;

/**
 * One chat message of a chat_list page. It has the keys of ChatMessageData.
 */
public class ChatListData extends ChatMessageData {
}
