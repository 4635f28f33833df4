/*
 * Static front for the input device, which must be set with g_SetInputDevice before any query.
 * Touches are read as keys from 384 up, so g_TouchDown(i) is p_KeyDown(384+i). Enabling or
 * disabling the keyboard goes to the engine rather than to the device.
 */
package br.com.ixravio.sopadeletraslite;

class bb_input
{
	static c_InputDevice g_device;
	public static int g_SetInputDevice(c_InputDevice t_dev){
		g_device=t_dev;
		return 0;
	}
	public static int g_KeyDown(int t_key){
		return g_device.p_KeyDown(t_key);
	}
	public static int g_KeyHit(int t_key){
		return g_device.p_KeyHit(t_key);
	}
	public static int g_TouchDown(int t_index){
		return g_device.p_KeyDown(384+t_index);
	}
	public static float g_TouchX(int t_index){
		return g_device.p_TouchX(t_index);
	}
	public static float g_TouchY(int t_index){
		return g_device.p_TouchY(t_index);
	}
	public static int g_GetChar(){
		return g_device.p_GetChar();
	}
	public static int g_EnableKeyboard(){
		BBGame.Game().SetKeyboardEnabled(true);
		return 0;
	}
	public static int g_DisableKeyboard(){
		BBGame.Game().SetKeyboardEnabled(false);
		return 0;
	}
}
