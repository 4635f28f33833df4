/*
 * Wraps an Android WebView that is built on the game's activity and stays off the screen until
 * ShowNative adds it at the stored position and size. IsReadyNative is true only from construction
 * until the first ShowNative, so callers can use it to show the view once. Every method but
 * IsReadyNative assumes the constructor has already set m_view.
 */
package br.com.ixravio.sopadeletraslite;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A native web view at x,y of w x h pixels, added to the screen by ShowNative.
 */
class c_WebView
{
	WebView m_view=null;
	boolean m_shown=false;
	int m_x=0;
	int m_y=0;
	int m_width=0;
	int m_height=0;
	/**
	 * The four flags turn on JavaScript, DOM storage, caching and zoom.
	 */
	public final c_WebView m_WebView_new(int t_x,int t_y,int t_width,int t_height,boolean t_javaScript,boolean t_domStorage,boolean t_cache,boolean t_zoom){
		m_x=t_x;
		m_y=t_y;
		m_width=t_width;
		m_height=t_height;
		m_view=new WebView(BBGame.Game().GetActivity());
		// A plain WebViewClient keeps followed links loading inside this view instead of passing
		// them to another app.
		m_view.setWebViewClient(new WebViewClient());
		m_view.getSettings().setJavaScriptEnabled(t_javaScript);
		m_view.getSettings().setDomStorageEnabled(t_domStorage);
		// LOAD_DEFAULT uses cached content while it is valid; LOAD_NO_CACHE always fetches from
		// the network.
		m_view.getSettings().setCacheMode(t_cache ? android.webkit.WebSettings.LOAD_DEFAULT : android.webkit.WebSettings.LOAD_NO_CACHE);
		m_view.getSettings().setSupportZoom(t_zoom);
		return this;
	}
	public final boolean IsReadyNative(){
		return m_view!=null && !m_shown;
	}
	public final void ShowNative(){
		// The flag is set first, so IsReadyNative turns false for this view from now on.
		m_shown=true;
		m_view.setX(m_x);
		m_view.setY(m_y);
		BBGame.Game().GetActivity().addContentView(m_view,new ViewGroup.LayoutParams(m_width,m_height));
	}
	/**
	 * The flag asks for the page to be loaded anew, skipping the cache.
	 */
	public final void LoadUrlNative(String t_url,boolean t_reload){
		if(t_reload){
			// Passing false clears the cache but leaves disk files in place.
			m_view.clearCache(false);
		}
		m_view.loadUrl(t_url);
	}
}
