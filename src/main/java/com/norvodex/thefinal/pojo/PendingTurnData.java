package com.norvodex.thefinal.pojo;

/**
 * One entry of "pending_turn". It has the keys of YourTurnData; no "-999" means the group still
 * waits for players.
 */
public class PendingTurnData extends YourTurnData {
}
