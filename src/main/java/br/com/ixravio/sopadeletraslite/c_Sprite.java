/*
 * Holds an image together with its position, zoom, rotation, alpha and optional tint, and draws
 * one frame of it per call. p_ImgLoad loads the image whole, and p_ImgLoad2 loads it as a strip of
 * frames. If loading fails, either method prints a message and leaves m_image null, and each
 * drawing method then does nothing. Drawing recomputes m_width and m_height as the image size
 * times m_zoom. It resets alpha, and the tint where one was set, so later drawing is not affected.
 */
package br.com.ixravio.sopadeletraslite;

class c_Sprite
{
	String m_name;
	c_Image m_image;
	float m_width;
	float m_height;
	int m_maxFrames;
	float m_x;
	float m_y;
	float m_alpha;
	boolean m_isVisible;
	float m_zoom;
	int m_id;
	/**
	 * Set by p_SetDrawPositionToCenter and not read in this class.
	 */
	boolean m_center;
	int m_status;
	boolean m_color;
	int m_colorR;
	int m_colorG;
	int m_colorB;
	float m_rotation;
	boolean m_debug;
	float m_frame;
	public c_Sprite() {
		m_name="";
		m_image=null;
		m_width=.0f;
		m_height=.0f;
		m_maxFrames=0;
		m_x=.0f;
		m_y=.0f;
		m_alpha=1.0f;
		m_isVisible=true;
		m_zoom=1.0f;
		m_id=0;
		m_center=false;
		m_status=0;
		m_color=false;
		m_colorR=255;
		m_colorG=255;
		m_colorB=255;
		m_rotation=.0f;
		m_debug=false;
		m_frame=.0f;
	}
	public final c_Sprite m_Sprite_new() {
		return this;
	}
	public final int p_ImgLoad(String t_Path) {
		m_image=bb_graphics.g_LoadImage(t_Path,1,c_Image.m_DefaultFlags);
		if(m_image==null){
			bb_std_lang.print("##### Sprite:["+t_Path+"] not found ########");
			return 0;
		}
		m_width=m_image.p_Width();
		m_height=m_image.p_Height();
		// A whole image counts as frame 0 only.
		m_maxFrames=0;
		return 0;
	}
	public final int p_ImgLoad2(String t_imagePath,int t_frameWidth,int t_frameHeight,int t_frameCount) {
		m_image=bb_graphics.g_LoadImage2(t_imagePath,t_frameWidth,t_frameHeight,t_frameCount,c_Image.m_DefaultFlags);
		if(m_image==null){
			bb_std_lang.print("##### Sprite:["+t_imagePath+"] not found ########");
			return 0;
		}
		m_width=m_image.p_Width();
		m_height=m_image.p_Height();
		// Holds the last frame index, so a strip of 4 frames gives 3.
		m_maxFrames=t_frameCount-1;
		return 0;
	}
	public final int p_SetDrawPositionToCenter() {
		// The handle is in image coordinates, so it uses the image size, not the zoomed m_width.
		if(m_image==null){
			return 0;
		}
		m_image.p_SetHandle(m_image.p_Width()/2.0f,m_image.p_Height()/2.0f);
		m_center=true;
		return 0;
	}
	public final int p_PutSprite(int t_fr) {
		// A sprite whose image was not found draws nothing.
		if(m_image==null){
			return 0;
		}
		if(m_isVisible){
			m_width=m_image.p_Width()*m_zoom;
			m_height=m_image.p_Height()*m_zoom;
			bb_graphics.g_SetAlpha(m_alpha);
			if(m_color){
				bb_graphics.g_SetColor(m_colorR,m_colorG,m_colorB);
			}
			// The frame t_fr is passed on unchecked against m_maxFrames.
			bb_graphics.g_DrawImage2(m_image,m_x,m_y,m_rotation,m_zoom,m_zoom,t_fr);
			bb_graphics.g_SetAlpha(1.0f);
			if(m_color){
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
		}else{
			// A hidden sprite is moved to (-1000, -1000) on every call, so it reappears there when
			// made visible again unless m_x and m_y are set first.
			m_x=-1000.0f;
			m_y=-1000.0f;
		}
		return 0;
	}
	/**
	 * If t_stylus is true, t_speed is added in degrees; past 359 the angle becomes 0, not the
	 * remainder, so 358 plus 5 gives 0. Below 0 it becomes 359. If t_stylus is false, t_speed is
	 * the angle itself.
	 */
	public final int p_PutSpriteRotate(float t_speed,boolean t_stylus) {
		if(m_image==null){
			return 0;
		}
		if(m_isVisible){
			m_width=m_image.p_Width()*m_zoom;
			m_height=m_image.p_Height()*m_zoom;
			if(t_stylus){
				m_rotation+=t_speed;
				if(m_rotation>359.0f){
					m_rotation=0.0f;
				}
				if(m_rotation<0.0f){
					m_rotation=359.0f;
				}
			}else{
				m_rotation=t_speed;
			}
			bb_graphics.g_SetAlpha(m_alpha);
			if(m_color){
				bb_graphics.g_SetColor(m_colorR,m_colorG,m_colorB);
			}
			bb_graphics.g_DrawImage2(m_image,m_x,m_y,m_rotation,m_zoom,m_zoom,(int)m_frame);
			// Unlike p_PutSprite, this resets the colour to white even when no tint was set.
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			bb_graphics.g_SetAlpha(1.0f);
		}else{
			m_x=-1000.0f;
			m_y=-1000.0f;
		}
		return 0;
	}
}
