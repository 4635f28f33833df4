/*
 * Polls the keyboard into flags on each p_Read call. Arrows, Enter (13), Esc (27) and Shift (16)
 * set the direction and menu flags. The ASCII letters A, S, D, Z, X and C (65, 83, 68, 90, 88, 67)
 * drive Button1 through Button6. m_KeyPressed becomes true when any of these keys is seen.
 */
package br.com.ixravio.sopadeletraslite;

class c_Control
{
	boolean m_Left=false;
	boolean m_Right=false;
	boolean m_Up=false;
	boolean m_Down=false;
	boolean m_Start=false;
	boolean m_Select1=false;
	boolean m_Esc=false;
	boolean m_Button1=false;
	boolean m_Button2=false;
	boolean m_Button3=false;
	boolean m_Button4=false;
	boolean m_Button5=false;
	boolean m_Button6=false;
	boolean m_Button1Clicked=false;
	boolean m_Button2Clicked=false;
	boolean m_Button3Clicked=false;
	boolean m_Button4Clicked=false;
	boolean m_Button5Clicked=false;
	boolean m_Button6Clicked=false;
	boolean m_KeyPressed=false;
	public final c_Control m_Control_new(){
		return this;
	}
	public final int p_Read(){
		// Every flag is cleared first, so a key released since the last call reads false.
		m_Left = false;
		m_Right = false;
		m_Up = false;
		m_Down = false;
		m_Start = false;
		m_Select1 = false;
		m_Esc = false;
		m_Button1 = false;
		m_Button2 = false;
		m_Button3 = false;
		m_Button4 = false;
		m_Button5 = false;
		m_Button6 = false;
		m_Button1Clicked = false;
		m_Button2Clicked = false;
		m_Button3Clicked = false;
		m_Button4Clicked = false;
		m_Button5Clicked = false;
		m_Button6Clicked = false;
		m_KeyPressed = false;
		// Codes 37 to 40 are the left, up, right and down arrows.
		if(bb_input.g_KeyDown(39)!=0){
			m_Right = true;
			m_KeyPressed = true;
		}
		if(bb_input.g_KeyDown(37)!=0){
			m_Left = true;
			m_KeyPressed = true;
		}
		if(bb_input.g_KeyDown(38)!=0){
			m_Up = true;
			m_KeyPressed = true;
		}
		if(bb_input.g_KeyDown(40)!=0){
			m_Down = true;
			m_KeyPressed = true;
		}
		if(bb_input.g_KeyDown(13)!=0){
			m_Start = true;
			m_KeyPressed = true;
		}
		if(bb_input.g_KeyDown(27)!=0){
			m_Esc = true;
			m_KeyPressed = true;
		}
		if(bb_input.g_KeyDown(16)!=0){
			m_Select1 = true;
			m_KeyPressed = true;
		}
		// KeyDown gives the held state, so ButtonN stays true for as long as the key is down.
		if(bb_input.g_KeyDown(65)!=0){
			m_Button1 = true;
			m_KeyPressed = true;
		}
		if(bb_input.g_KeyDown(83)!=0){
			m_Button2 = true;
			m_KeyPressed = true;
		}
		if(bb_input.g_KeyDown(68)!=0){
			m_Button3 = true;
			m_KeyPressed = true;
		}
		if(bb_input.g_KeyDown(90)!=0){
			m_Button4 = true;
			m_KeyPressed = true;
		}
		if(bb_input.g_KeyDown(88)!=0){
			m_Button5 = true;
			m_KeyPressed = true;
		}
		if(bb_input.g_KeyDown(67)!=0){
			m_Button6 = true;
			m_KeyPressed = true;
		}
		// KeyHit reports only a new press, so ButtonNClicked is true just on the update when the
		// key went down.
		if(bb_input.g_KeyHit(65)!=0){
			m_Button1Clicked = true;
			m_KeyPressed = true;
		}
		if(bb_input.g_KeyHit(83)!=0){
			m_Button2Clicked = true;
			m_KeyPressed = true;
		}
		if(bb_input.g_KeyHit(68)!=0){
			m_Button3Clicked = true;
			m_KeyPressed = true;
		}
		if(bb_input.g_KeyHit(90)!=0){
			m_Button4Clicked = true;
			m_KeyPressed = true;
		}
		if(bb_input.g_KeyHit(88)!=0){
			m_Button5Clicked = true;
			m_KeyPressed = true;
		}
		if(bb_input.g_KeyHit(67)!=0){
			m_Button6Clicked = true;
			m_KeyPressed = true;
		}
		return 0;
	}
}
