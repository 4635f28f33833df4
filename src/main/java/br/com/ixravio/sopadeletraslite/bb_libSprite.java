/*
 * Two sprite helpers: alpha stepping for fades, and a box hit test for buttons.
 */
package br.com.ixravio.sopadeletraslite;

class bb_libSprite
{
	/**
	 * Steps the sprite's alpha toward 1 ("fadeIn") or 0 ("fadeOut"); returns 1 once it is there.
	 */
	public static int g_spriteAlphaControl(c_Sprite t_sprite,String t_mode,float t_step){
		if(t_mode.compareTo("fadeIn")==0){
			// Starting from 0.9 with a step of 0.25, the alpha is clamped to 1 and 1 is returned
			// in that same call.
			t_sprite.m_alpha=Math.min(1.0f,t_sprite.m_alpha+t_step);
			return t_sprite.m_alpha>=1.0f ? 1 : 0;
		}
		if(t_mode.compareTo("fadeOut")==0){
			t_sprite.m_alpha=Math.max(0.0f,t_sprite.m_alpha-t_step);
			return t_sprite.m_alpha<=0.0f ? 1 : 0;
		}
		return 0;
	}
	/**
	 * Whether x,y lies inside the sprite's box.
	 */
	public static boolean g_spriteClicked(c_Sprite t_sprite,float t_x,float t_y){
		// The left and top edges count as inside; the right and bottom edges do not.
		return t_x>=t_sprite.m_x && t_x<t_sprite.m_x+t_sprite.m_width && t_y>=t_sprite.m_y && t_y<t_sprite.m_y+t_sprite.m_height;
	}
}
