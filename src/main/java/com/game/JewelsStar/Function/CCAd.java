/*
 * Draws sprite 482 at x 160, y 490 through Gbd.canvas, with 4 as the final argument.
 */
package com.game.JewelsStar.Function;

import com.rabbit.gbd.Gbd;

public class CCAd {
	
	public static void Ad(){
		Gbd.canvas.writeSprite(482,  160, 490, 4);
	}
}
