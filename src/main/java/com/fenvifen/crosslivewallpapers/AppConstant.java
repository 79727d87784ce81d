package com.fenvifen.crosslivewallpapers;

/**
 * Defaults for the values in "myAppPrefs"; each string is one that its settings dialog writes.
 */
public class AppConstant {
    /**
     * Numbers are kept as strings because the engine reads them with getString and
     * Integer.parseInt, so each must stay a decimal integer.
     */
    public static final String WALLPAPER_DEFAULT = "0";
    public static final String SPRITE_DEFAULT = "0";
    public static final String SIZE_DEFAULT = "0";
    public static final String SPEED_DEFAULT = "1";
    public static final String DIRECTION_DEFAULT = "0";
    public static final String LIFE_DEFAULT = "80";
    /**
     * -1 adds one particle on every frame.
     */
    public static final String DENSITY_DEFAULT = "-1";
    public static final String SLIDESHOW_INTERVAL_DEFAULT = "60000";
    public static final String TITLE_DEFAULT = "Live Wallpaper";
    public static final boolean SLIDESHOW_DEFAULT = false;
    public static final boolean TOUCH_DEFAULT = true;
    // Wallpapers below this index, plus the unlocked count, can be chosen.
    public static final int UNLOCKED_START = 5;
}
