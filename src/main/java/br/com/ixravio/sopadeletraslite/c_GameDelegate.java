/*
 * Connects platform callbacks to the app. StartGame creates the graphics, audio and input devices,
 * registers each one, then calls OnCreate. Each update is wrapped in BeginUpdate/EndUpdate on the
 * input device, and each render in begin/end render calls. Key, mouse, touch and motion events all
 * go to the input device first.
 */
package br.com.ixravio.sopadeletraslite;

class c_GameDelegate extends BBGameDelegate
{
	gxtkGraphics m__graphics=null;
	gxtkAudio m__audio=null;
	c_InputDevice m__input=null;
	public final c_GameDelegate m_GameDelegate_new(){
		return this;
	}
	public final void StartGame(){
		m__graphics = new gxtkGraphics();
		bb_graphics.g_SetGraphicsDevice(m__graphics);
		bb_graphics.g_SetFont(null,32);
		m__audio = new gxtkAudio();
		bb_audio.g_SetAudioDevice(m__audio);
		m__input = new c_InputDevice().m_InputDevice_new();
		bb_input.g_SetInputDevice(m__input);
		bb_app.g__app.p_OnCreate();
	}
	public final void SuspendGame(){
		// Audio is suspended after the app's OnSuspend, and in ResumeGame it is resumed before
		// OnResume.
		bb_app.g__app.p_OnSuspend();
		m__audio.Suspend();
	}
	public final void ResumeGame(){
		m__audio.Resume();
		bb_app.g__app.p_OnResume();
	}
	public final void UpdateGame(){
		m__input.p_BeginUpdate();
		bb_app.g__app.p_OnUpdate();
		m__input.p_EndUpdate();
	}
	public final void RenderGame(){
		int t_mode=m__graphics.BeginRender();
		// When BeginRender returns 0, the bb_graphics begin/end calls are skipped, but OnRender
		// and EndRender still run. Mode 2 calls OnLoading instead of OnRender.
		if((t_mode)!=0){
			bb_graphics.g_BeginRender();
		}
		if(t_mode==2){
			bb_app.g__app.p_OnLoading();
		}else{
			bb_app.g__app.p_OnRender();
		}
		if((t_mode)!=0){
			bb_graphics.g_EndRender();
		}
		m__graphics.EndRender();
	}
	public final void KeyEvent(int t_event,int t_data){
		m__input.p_KeyEvent(t_event,t_data);
		// Only event 1 can trigger close (432) or back (416), and only after the input device has
		// seen the event.
		if(t_event==1){
			if(t_data==432){
				bb_app.g__app.p_OnClose();
			}else{
				if(t_data==416){
					bb_app.g__app.p_OnBack();
				}
			}
		}
	}
	public final void MouseEvent(int t_event,int t_data,float t_x,float t_y){
		m__input.p_MouseEvent(t_event,t_data,t_x,t_y);
	}
	public final void TouchEvent(int t_event,int t_data,float t_x,float t_y){
		m__input.p_TouchEvent(t_event,t_data,t_x,t_y);
	}
	public final void MotionEvent(int t_event,int t_data,float t_x,float t_y,float t_z){
		m__input.p_MotionEvent(t_event,t_data,t_x,t_y,t_z);
	}
	public final void DiscardGraphics(){
		m__graphics.DiscardGraphics();
	}
}
