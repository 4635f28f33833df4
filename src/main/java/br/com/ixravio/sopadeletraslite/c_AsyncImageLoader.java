/*
 * Loads a surface on a worker thread and hands it back on the polling side. p_Start both starts
 * the thread and registers the loader for polling. Each poll returns early while the thread still
 * runs. The first poll after the thread ends unregisters the loader and calls the callback once,
 * with an image built from the surface or null if LoadSurface returned none.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * Loads one image surface on its own thread and reports it to its callback once polled.
 */
class c_AsyncImageLoader extends c_Thread implements c_IAsyncEventSource
{
	String m_path="";
	int m_frames=1;
	c_IOnLoadImageComplete m_onComplete=null;
	gxtkSurface m_surface=null;
	gxtkGraphics m_device=null;
	public final c_AsyncImageLoader m_AsyncImageLoader_new(String t_path,int t_frames,c_IOnLoadImageComplete t_onComplete){
		super.m_Thread_new();
		m_path=t_path;
		m_frames=t_frames;
		m_onComplete=t_onComplete;
		// The device is captured at construction, so the thread uses the device that was set when
		// the load began.
		m_device=bb_graphics.g_renderDevice;
		return this;
	}
	public final void p_Start(){
		Start();
		bb_asyncevent.g_AddAsyncEventSource(this);
	}
	public final void Run__UNSAFE__(){
		m_surface=m_device.LoadSurface(m_path);
	}
	public final void p_UpdateAsyncEvents(){
		if(IsRunning()){
			return;
		}
		bb_asyncevent.g_RemoveAsyncEventSource(this);
		m_onComplete.p_OnLoadImageComplete(bb_graphics.g_SurfaceImage(m_surface,m_frames),m_path,this);
	}
}
