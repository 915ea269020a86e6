package com.norvodex.thefinal.utils;

/**
 * App-wide settings and flags.
 */
public class Constant {

    /**
     * The web service's address. Runs and tests point it at another server with the
     * "thefinal.server" system property (read when this class loads) or by setting this field.
     */
    public static String SERVER = System.getProperty("thefinal.server", "https://203.0.113.10");

    /**
     * Folder of the tournament logos; the logo's file name is appended. Built from SERVER when
     * this class loads.
     */
    public static String LOGOIMG = SERVER + "/logo/";

    /**
     * Set by the Facebook log-in when the account still has to sign up, so the signup form is
     * filled from Facebook and needs no password.
     */
    public static boolean ISFROMFB = false;

    /**
     * Preference key of the game number picked in the group table.
     */
    public static final String STOREDGAMENO = "stored_game_no";
}
