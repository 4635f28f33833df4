/*
 * Keeps one text in memory for saving. p_SetData replaces it, p_Save writes it out through
 * g_SaveState, and p_saveStateExist compares the loaded state against the empty string.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * The game's saved data: SetData holds the text, Save writes it as the app's saved state.
 */
class c_State
{
	String m_data="";
	public final c_State m_State_new(){
		return this;
	}
	/**
	 * The first two arguments name a key and value that this game leaves empty; the data is
	 * the whole text to save.
	 */
	public final int p_SetData(String t_key,String t_value,String t_data,int t_mode){
		// The key, value and mode are not used; the previous data is overwritten.
		m_data=t_data;
		return 0;
	}
	public final int p_Save(){
		bb_app.g_SaveState(m_data);
		return 0;
	}
	public final boolean p_saveStateExist(){
		return bb_app.g_LoadState().compareTo("")!=0;
	}
}
