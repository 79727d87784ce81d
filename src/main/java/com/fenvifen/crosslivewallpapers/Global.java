package com.fenvifen.crosslivewallpapers;

/**
 * Values shared across the app while it runs.
 */
public class Global {
    /**
     * Public and not final, so any code in the process may reassign it.
     */
    public static String USER_ID = "";
}
