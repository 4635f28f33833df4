/*
 * Static wrappers that forward each call to the engine instance from BBGame.Game(), so game code
 * reaches the platform without holding a reference to the engine. The wrappers that return int
 * always return 0. g__app holds the running c_App, which its constructor sets.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * App module: the running app and the platform calls it makes through the engine.
 */
class bb_app
{
	static c_App g__app;
	public static String g_LoadString(String t_path){
		return BBGame.Game().LoadString(t_path);
	}
	public static String g_LoadState(){
		return BBGame.Game().LoadState();
	}
	public static int g_SaveState(String t_state){
		BBGame.Game().SaveState(t_state);
		return 0;
	}
	public static int g_Millisecs(){
		return BBGame.Game().Millisecs();
	}
	public static int g_SetUpdateRate(int t_hertz){
		BBGame.Game().SetUpdateRate(t_hertz);
		return 0;
	}
	public static int g_EndApp(){
		BBGame.Game().EndApp();
		return 0;
	}
	/**
	 * Year, month, day, hour, minute, second and millisecond, in that order.
	 */
	public static int[] g_GetDate2(){
		// Seven slots, one for each field the method comment lists; GetDate fills them in place.
		int[] t_date=new int[7];
		BBGame.Game().GetDate(t_date);
		return t_date;
	}
	public static int g_OpenUrl(String t_url){
		BBGame.Game().OpenUrl(t_url);
		return 0;
	}
}
