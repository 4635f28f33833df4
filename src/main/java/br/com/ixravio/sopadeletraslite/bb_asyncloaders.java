/*
 * Starts a background image load and returns 0 at once; the image arrives only through the
 * callback.
 */
package br.com.ixravio.sopadeletraslite;

class bb_asyncloaders
{
	/**
	 * Loads the image off the main thread; the callback gets it (null on failure) from a later
	 * g_UpdateAsyncEvents.
	 */
	public static int g_LoadImageAsync(String t_path,int t_frames,int t_flags,c_IOnLoadImageComplete t_onComplete){
		new c_AsyncImageLoader().m_AsyncImageLoader_new(t_path,t_frames,t_onComplete).p_Start();
		return 0;
	}
}
