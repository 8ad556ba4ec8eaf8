/*
 * Plain holder of public, mutable layout numbers with defaults; every value is a float except
 * game_mode_button_height, which is an int.
 */
package net.pelrovo.memory;

/**
 * Layout values read from config.json; the defaults stand when the file is missing.
 */
public class GameConfig {
    public float menu_margin_top = 600;
    public float menu_button_height = 200;
    public float options_button_size = 100;
    public float menu_options_margin_top = 250;
    public float menu_button_width = 480;
    public float game_hud_margin = 20;
    public int game_mode_button_height = 110;
}
