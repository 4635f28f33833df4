// Stand-in for the ad network's banner: it shows no ad and only remembers whether one is shown.
package br.com.ixravio.sopadeletraslite;

class BBAdmob
{
	static BBAdmob _admob;
	boolean showing=false;
	int style=0;
	int layout=0;
	static BBAdmob GetAdmob(){
		if(_admob==null) _admob=new BBAdmob();
		return _admob;
	}
	void ShowAdView(int style,int layout){
		this.style=style;
		this.layout=layout;
		showing=true;
	}
	void HideAdView(){
		showing=false;
	}
}
