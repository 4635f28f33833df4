/*
 * Draws a bar meter as three stacked rectangles (a border, a background at the full length and a
 * foreground at the current length) and tracks how much of the bar is left. m_Gauge_new sets the
 * model, position, length and thickness and records that length as the full value. p_Consume
 * shrinks the current length, p_Recharge restores it, and p_Show draws the result once per call.
 * Only the models "horizontal" and "vertical" draw; any other model string draws nothing.
 */
package br.com.ixravio.sopadeletraslite;

class c_Gauge
{
	String m_model;
	float m_size;
	/**
	 * Full length of the bar, set only by m_Gauge_new and used for the border, the background and
	 * recharging.
	 */
	float m_sizeDefault;
	/**
	 * Thickness of the bar across its length.
	 */
	int m_width;
	float m_x;
	float m_y;
	int m_borderColorR;
	int m_borderColorG;
	int m_borderColorB;
	int m_bgColorR;
	int m_bgColorG;
	int m_bgColorB;
	int m_fgColorR;
	int m_fgColorG;
	int m_fgColorB;
	boolean m_blink;
	int m_blinkCounter;
	float m_alphaBorder;
	float m_alphaBGC;
	float m_alphaFC;
	boolean m_reverseConsume;
	/**
	 * Total consumed since the last recharge or since the bar emptied; it pushes the vertical
	 * foreground down.
	 */
	float m_reverseVerticalY;
	float m_reverseHorizontalX;
	public c_Gauge() {
		m_model="";
		m_size=.0f;
		m_sizeDefault=.0f;
		m_width=0;
		m_x=.0f;
		m_y=.0f;
		m_borderColorR=0;
		m_borderColorG=0;
		m_borderColorB=0;
		m_bgColorR=0;
		m_bgColorG=0;
		m_bgColorB=0;
		m_fgColorR=0;
		m_fgColorG=0;
		m_fgColorB=0;
		m_blink=false;
		m_blinkCounter=0;
		m_alphaBorder=1.0f;
		m_alphaBGC=1.0f;
		m_alphaFC=1.0f;
		m_reverseConsume=true;
		m_reverseVerticalY=.0f;
		m_reverseHorizontalX=.0f;
	}
	public final c_Gauge m_Gauge_new(String t_model,float t_posX,float t_posY,float t_size,int t_width) {
		m_model=t_model;
		m_size=t_size;
		m_sizeDefault=m_size;
		m_width=t_width;
		m_x=t_posX;
		m_y=t_posY;
		return this;
	}
	public final c_Gauge m_Gauge_new2() {
		return this;
	}
	public final int p_SetBorderColor(int t_r,int t_g,int t_b) {
		m_borderColorR=t_r;
		m_borderColorG=t_g;
		m_borderColorB=t_b;
		return 0;
	}
	public final int p_SetBgColor(int t_r,int t_g,int t_b) {
		m_bgColorR=t_r;
		m_bgColorG=t_g;
		m_bgColorB=t_b;
		return 0;
	}
	public final int p_SetFgColor(int t_r,int t_g,int t_b) {
		m_fgColorR=t_r;
		m_fgColorG=t_g;
		m_fgColorB=t_b;
		return 0;
	}
	public final int p_Show() {
		boolean t_visible=true;
		// Blinking applies only once the bar is 20 or shorter. The counter cycles 1..31, then 0,
		// so the bar is shown for counter values 0..16 and hidden for 17..31, which is 17 of every
		// 32 calls.
		if(m_blink && m_size<=20.0f){
			m_blinkCounter+=1;
			if(m_blinkCounter>=32){
				m_blinkCounter=0;
			}
			if(m_blinkCounter<=16){
				t_visible=true;
			}else{
				t_visible=false;
			}
		}
		if(t_visible){
			if(m_model.compareTo("horizontal")==0){
				bb_graphics.g_SetColor(m_borderColorR,m_borderColorG,m_borderColorB);
				bb_graphics.g_SetAlpha(m_alphaBorder);
				// The border is 5 larger than the full bar both ways and starts 3 left of and 2
				// above the background.
				bb_graphics.g_DrawRect(m_x-2.0f,m_y+2.0f,m_sizeDefault+5.0f,m_width+5);
				bb_graphics.g_SetColor(m_bgColorR,m_bgColorG,m_bgColorB);
				bb_graphics.g_SetAlpha(m_alphaBGC);
				bb_graphics.g_DrawRect(m_x+1.0f,m_y+4.0f,m_sizeDefault,m_width);
				bb_graphics.g_SetColor(m_fgColorR,m_fgColorG,m_fgColorB);
				bb_graphics.g_SetAlpha(m_alphaFC);
				// The foreground starts at the same left edge as the background, so the bar
				// empties from its right end.
				bb_graphics.g_DrawRect(m_x+1.0f,m_y+4.0f,m_size,m_width);
				// The colour goes back to white, but alpha stays at m_alphaFC.
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
			if(m_model.compareTo("vertical")==0){
				// Shifting the foreground down by the consumed amount keeps its bottom fixed. For
				// example, with a full length of 100 and 30 consumed, 70 is drawn from y+31 to
				// y+101, which is where the background ends.
				if(m_reverseConsume){
					bb_graphics.g_SetColor(m_borderColorR,m_borderColorG,m_borderColorB);
					bb_graphics.g_SetAlpha(m_alphaBorder);
					bb_graphics.g_DrawRect(m_x,m_y-2.0f,m_width,m_sizeDefault+5.0f);
					bb_graphics.g_SetColor(m_bgColorR,m_bgColorG,m_bgColorB);
					bb_graphics.g_SetAlpha(m_alphaBGC);
					bb_graphics.g_DrawRect(m_x+2.0f,m_y+1.0f,m_width-4,m_sizeDefault);
					bb_graphics.g_SetColor(m_fgColorR,m_fgColorG,m_fgColorB);
					bb_graphics.g_SetAlpha(m_alphaFC);
					bb_graphics.g_DrawRect(m_x+2.0f,m_y+1.0f+m_reverseVerticalY,m_width-4,m_size);
				}else{
					bb_graphics.g_SetColor(m_borderColorR,m_borderColorG,m_borderColorB);
					bb_graphics.g_SetAlpha(m_alphaBorder);
					bb_graphics.g_DrawRect(m_x,m_y-2.0f,m_width,m_sizeDefault+5.0f);
					bb_graphics.g_SetColor(m_bgColorR,m_bgColorG,m_bgColorB);
					bb_graphics.g_SetAlpha(m_alphaBGC);
					bb_graphics.g_DrawRect(m_x+2.0f,m_y+1.0f,m_width-4,m_sizeDefault);
					bb_graphics.g_SetColor(m_fgColorR,m_fgColorG,m_fgColorB);
					bb_graphics.g_SetAlpha(m_alphaFC);
					// Without the shift, the foreground stays at the top and empties from the
					// bottom.
					bb_graphics.g_DrawRect(m_x+2.0f,m_y+1.0f,m_width-4,m_size);
				}
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
		}
		return 0;
	}
	/**
	 * Returns false once the length reaches zero or below and clamps the length and the offset to
	 * 0. For example, a length of 5 consumed by 8 gives -3, which becomes 0, and the call returns
	 * false.
	 */
	public final boolean p_Consume(float t_value) {
		boolean t_retunStatus=true;
		m_size-=t_value;
		m_reverseVerticalY+=t_value;
		if(m_size<=0.0f){
			t_retunStatus=false;
			m_size=0.0f;
			m_reverseVerticalY=0.0f;
		}
		return t_retunStatus;
	}
	/**
	 * Restores the full length and clears the offsets.
	 */
	public final int p_Recharge() {
		m_size=m_sizeDefault;
		m_reverseVerticalY=0.0f;
		m_reverseHorizontalX=0.0f;
		return 0;
	}
}
