/*
 * An on-screen button: it loads an image, draws it with alpha, rotation, zoom and frame, and
 * reports a touch inside its box. The box is anchored at m_x,m_y, either at its top-left or at its
 * center after p_CenterImage.
 */
package br.com.ixravio.sopadeletraslite;

class c_ButtonControl
{
	float m_width=0.0f;
	float m_height=0.0f;
	int m_bR=0;
	int m_bG=0;
	int m_bB=0;
	int m_r=0;
	int m_g=0;
	int m_b=0;
	int m_borderSize=0;
	c_Image m_img=null;
	boolean m_haveImage=false;
	float m_zoomX=1.0f;
	float m_zoomY=1.0f;
	float m_x=0.0f;
	float m_y=0.0f;
	float m_alpha=1.0f;
	boolean m_isVisible=true;
	boolean m_center=false;
	/**
	 * Counts up once per p_Clicked call, to at most m_timeToLeaveButton. A hit resets it to 0, so
	 * a touch that is held down cannot register again for the next 10 calls.
	 */
	int m_clickControl=0;
	int m_timeToLeaveButton=10;
	int m_count=0;
	float m_rotate=0.0f;
	int m_frame=0;
	public final c_ButtonControl m_ButtonControl_new(int t_Width,int t_Height){
		m_width = t_Width;
		m_height = t_Height;
		m_bR = 255;
		m_bG = 255;
		m_bB = 255;
		m_r = 255;
		m_g = 0;
		m_b = 0;
		m_borderSize = 2;
		return this;
	}
	public final int p_AttachImage(String t_imgPath){
		m_img=bb_graphics.g_LoadImage(t_imgPath,1,c_Image.m_DefaultFlags);
		if(m_img==null){
			bb_std_lang.print("## button ## File:["+t_imgPath+"] not found ##");
		}
		// The button takes on the image's size here, while p_AttachImage2 keeps the button's size
		// and scales the image to fit it: a button 200 wide with an image 100 wide gives m_zoomX
		// 2.0.
		m_width = m_img.p_Width();
		m_height = m_img.p_Height();
		m_haveImage = true;
		return 0;
	}
	public final int p_AttachImage2(String t_imgPath,int t_mode){
		m_img=bb_graphics.g_LoadImage(t_imgPath,1,c_Image.m_DefaultFlags);
		if(m_img==null){
			bb_std_lang.print("## button ## File:["+t_imgPath+"] not found ##");
		}
		m_zoomX = m_width/m_img.p_Width();
		m_zoomY = m_height/m_img.p_Height();
		m_haveImage = true;
		return 0;
	}
	public final int p_AttachImage3(String t_imgPath,int t_width,int t_height,int t_maxFrames){
		m_img=bb_graphics.g_LoadImage2(t_imgPath,t_width,t_height,t_maxFrames,c_Image.m_DefaultFlags);
		if(m_img==null){
			bb_std_lang.print("## button ## File:["+t_imgPath+"] not found ##");
		}
		m_width = m_img.p_Width();
		m_height = m_img.p_Height();
		m_haveImage = true;
		return 0;
	}
	public final int p_CenterImage(){
		m_center = true;
		// Moves the image handle to its center so that drawing at m_x,m_y centers it; p_Clicked
		// then tests a box centered on the same point.
		m_img.p_SetHandle(m_img.p_Width()/2,m_img.p_Height()/2);
		return 0;
	}
	public final boolean p_Clicked(){
		boolean t_retunStatus=false;
		float t_tx=bb_autofit.g_VTouchX(0,true);
		float t_ty=bb_autofit.g_VTouchY(0,true);
		t_retunStatus=false;
		if(m_clickControl<m_timeToLeaveButton){
			m_clickControl=m_clickControl+1;
		}
		if(m_isVisible){
			if(m_center){
				if(bb_input.g_TouchDown(0)!=0 && m_clickControl==m_timeToLeaveButton){
					// The box reaches borderSize*2 further to the right and bottom. With m_x=100,
					// width 80 and border 2, a touch registers for tx in (60,144].
					if(t_tx>m_x-m_width/2.0f && t_tx<=m_x+m_width/2.0f+(m_borderSize*2) && t_ty>m_y-m_height/2.0f && t_ty<=m_y+m_height/2.0f+(m_borderSize*2)){
						m_count=0;
						m_clickControl=0;
						t_retunStatus=true;
					}
					return t_retunStatus;
				}
			}else{
				if(bb_input.g_TouchDown(0)!=0 && m_clickControl==m_timeToLeaveButton){
					if(t_tx>m_x && t_tx<=m_x+m_width+(m_borderSize*2) && t_ty>m_y && t_ty<=m_y+m_height+(m_borderSize*2)){
						m_count=0;
						m_clickControl=0;
						t_retunStatus=true;
					}
					return t_retunStatus;
				}
			}
			return t_retunStatus;
		}
		return t_retunStatus;
	}
	public final int p_ShowImage(){
		int t_posX=(int)(m_x);
		int t_posY=(int)(m_y);
		if(m_isVisible){
			bb_graphics.g_SetAlpha(m_alpha);
			// Drawn offset by m_borderSize on both axes. Alpha goes back to 1.0 afterwards so that
			// later draws are not faded.
			bb_graphics.g_DrawImage2(m_img,m_borderSize+t_posX,m_borderSize+t_posY,m_rotate,m_zoomX,m_zoomY,m_frame);
			bb_graphics.g_SetAlpha(1.0f);
		}
		return 0;
	}
	public final int p_ShowImage2(int t_frame){
		// Draws at (borderSize, borderSize) with the frame passed in, not at m_x,m_y.
		int t_posX=0;
		int t_posY=0;
		if(m_isVisible){
			bb_graphics.g_SetAlpha(m_alpha);
			bb_graphics.g_DrawImage2(m_img,m_borderSize+t_posX,m_borderSize+t_posY,m_rotate,m_zoomX,m_zoomY,t_frame);
			bb_graphics.g_SetAlpha(1.0f);
		}
		return 0;
	}
	/**
	 * Draws at the given coordinates with no border offset.
	 */
	public final int p_ShowImage3(float t_x,float t_y){
		int t_posX=(int)(t_x);
		int t_posY=(int)(t_y);
		if(m_isVisible){
			bb_graphics.g_SetAlpha(m_alpha);
			bb_graphics.g_DrawImage2(m_img,t_posX,t_posY,m_rotate,m_zoomX,m_zoomY,m_frame);
			bb_graphics.g_SetAlpha(1.0f);
		}
		return 0;
	}
}
