/*
 * Keeps the list of async event sources. Each source adds itself when its work starts and removes
 * itself once the result has been reported, as c_AsyncImageLoader does.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * The sources polled for async events on every update.
 */
class bb_asyncevent
{
	static java.util.ArrayList<c_IAsyncEventSource> g__sources=new java.util.ArrayList<c_IAsyncEventSource>();
	public static int g_AddAsyncEventSource(c_IAsyncEventSource t_source){
		g__sources.add(t_source);
		return 0;
	}
	public static int g_RemoveAsyncEventSource(c_IAsyncEventSource t_source){
		// ArrayList.remove drops only the first matching entry, so a source added twice stays in
		// the list once.
		g__sources.remove(t_source);
		return 0;
	}
	/**
	 * Polls a copy of the list, so a source may remove itself while it is polled.
	 */
	public static int g_UpdateAsyncEvents(){
		for(c_IAsyncEventSource t_source:new java.util.ArrayList<c_IAsyncEventSource>(g__sources)){
			t_source.p_UpdateAsyncEvents();
		}
		return 0;
	}
}
