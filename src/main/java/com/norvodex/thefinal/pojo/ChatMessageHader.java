package com.norvodex.thefinal.pojo;

/**
 * Gson response of chat_message: the new messages of a chat in "data". It has the shape of
 * ChatListHader.
 */
public class ChatMessageHader extends ChatListHader {
}
