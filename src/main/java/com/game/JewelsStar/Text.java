/*
 * Texture file names for each screen. They cover the logo, the menu, two help screens, the scene
 * backgrounds A1–A4, B1–B4, C1 and C3, the mine scene, and the level A and level B screens.
 */
package com.game.JewelsStar;

public final class Text {
	public static final String LOGO_SCR 			= "logo.tex";
	public static final String MENU_SCR				= "menu.tex";
	public static final String HELP_ARCADE_SCR		= "help_arcade.tex";
	public static final String HELP_MINERAL_SCR		= "help_mineral.tex";
	
	public static final String SCENE_A1_SCR 		= "scene_a1.tex";
	public static final String SCENE_A2_SCR 		= "scene_a2.tex";
	public static final String SCENE_A3_SCR 		= "scene_a3.tex";
	public static final String SCENE_A4_SCR 		= "scene_a4.tex";
	
	public static final String SCENE_B1_SCR 		= "scene_b1.tex";
	public static final String SCENE_B2_SCR 		= "scene_b2.tex";
	public static final String SCENE_B3_SCR 		= "scene_b3.tex";
	public static final String SCENE_B4_SCR 		= "scene_b4.tex";
	
	/**
	 * Set C defines only numbers 1 and 3.
	 */
	public static final String SCENE_C1_SCR 		= "scene_c1.tex";
	public static final String SCENE_C3_SCR 		= "scene_c3.tex";
	
	public static final String SCENE_MINE_SCR 		= "scene_mine.tex";
	
	
	public static final String LEVELA_SCR 			= "levela.tex";	
	public static final String LEVELB_SCR 			= "levelb.tex";	
}
