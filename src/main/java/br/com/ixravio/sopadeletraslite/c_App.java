/*
 * Constructing the app stores it in bb_app.g__app and gives the engine a new c_GameDelegate. Every
 * hook returns 0 by default. Back falls through to OnClose, which ends the app, unless one of them
 * is overridden.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * App base class: registers itself and hands the engine a game delegate; the game overrides the
 * On* hooks it needs.
 */
class c_App
{
	public final c_App m_App_new(){
		bb_app.g__app=this;
		BBGame.Game().SetDelegate(new c_GameDelegate().m_GameDelegate_new());
		return this;
	}
	public int p_OnCreate(){
		return 0;
	}
	public int p_OnUpdate(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
	public int p_OnLoading(){
		return 0;
	}
	public int p_OnSuspend(){
		return 0;
	}
	public int p_OnResume(){
		return 0;
	}
	public int p_OnClose(){
		bb_app.g_EndApp();
		return 0;
	}
	public int p_OnBack(){
		p_OnClose();
		return 0;
	}
}
