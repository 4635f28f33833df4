/*
 * Wraps the Admob ad view; the constructor shows the banner at once, and m_bannerCalled lets
 * p_Show call ShowAdView again only after p_Disable has hidden it.
 */
package br.com.ixravio.sopadeletraslite;

class c_Banner
{
	int m_bannerStyle=0;
	int m_bannerLayout=0;
	BBAdmob m_admob=null;
	boolean m_bannerCalled=false;
	public final c_Banner m_Banner_new(int t_bannerStyle,int t_bannerLayout){
		m_bannerStyle = t_bannerStyle;
		m_bannerLayout = t_bannerLayout;
		m_admob = BBAdmob.GetAdmob();
		m_admob.ShowAdView(m_bannerStyle,m_bannerLayout);
		m_bannerCalled = true;
		return this;
	}
	public final int p_Disable(){
		m_admob.HideAdView();
		m_bannerCalled = false;
		return 0;
	}
	public final int p_Show(){
		if(!m_bannerCalled){
			m_admob.ShowAdView(m_bannerStyle,m_bannerLayout);
			m_bannerCalled = true;
		}
		return 0;
	}
}
