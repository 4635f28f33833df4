// Stand-in for the engine runtime's Android host (the game loop and the platform calls the game
// modules make). It keeps the game delegate, renders 60 frames a second on the main thread's
// Handler and runs the updates due at the rate the game sets, and serves time, saved state,
// asset text, URLs, the soft keyboard and ending the app. The date runs on the device's elapsed
// time from the start, so a host that drives the clock drives the date too.
package br.com.ixravio.sopadeletraslite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

class BBGame implements Runnable
{
	static BBGame _game;
	final Activity _activity;
	final View _view;
	final Handler _handler=new Handler(Looper.getMainLooper());
	BBGameDelegate _delegate;
	long _startMillis;
	final long _wallStart=System.currentTimeMillis();
	final long _elapsedStart=SystemClock.elapsedRealtime();
	long _frames;
	int _updateRate;
	int _updateAcc;
	boolean _running;

	BBGame(Activity activity,View view){
		_activity=activity;
		_view=view;
		_game=this;
	}
	static BBGame Game(){
		return _game;
	}
	Activity GetActivity(){
		return _activity;
	}
	View GetGameView(){
		return _view;
	}
	void SetDelegate(BBGameDelegate delegate){
		_delegate=delegate;
	}
	BBGameDelegate Delegate(){
		return _delegate;
	}
	void Start(){
		_startMillis=SystemClock.uptimeMillis();
		_delegate.StartGame();
		Resume();
	}
	// Frame k is due k/60 s after the start; each frame first renders, then runs the updates
	// that have come due (the first one update period after the start).
	public void run(){
		if(!_running) return;
		_frames+=1;
		_delegate.RenderGame();
		_updateAcc+=_updateRate;
		while(_running && _updateRate>0 && _updateAcc>=60){
			_updateAcc-=60;
			_delegate.UpdateGame();
		}
		if(_running) _handler.postAtTime(this,_startMillis+(_frames+1)*1000/60);
	}
	void Suspend(){
		if(!_running) return;
		_running=false;
		_handler.removeCallbacks(this);
		_delegate.SuspendGame();
	}
	void Resume(){
		if(_running) return;
		boolean wasSuspended=_frames>0;
		_running=true;
		if(wasSuspended){
			_startMillis=SystemClock.uptimeMillis()-_frames*1000/60;
			_delegate.ResumeGame();
		}
		_handler.postAtTime(this,_startMillis+(_frames+1)*1000/60);
	}
	void SetUpdateRate(int hertz){
		_updateRate=hertz;
		_updateAcc=0;
	}
	int Millisecs(){
		return (int)(SystemClock.uptimeMillis()-_startMillis);
	}
	void GetDate(int[] date){
		Calendar c=Calendar.getInstance();
		c.setTimeInMillis(_wallStart+SystemClock.elapsedRealtime()-_elapsedStart);
		date[0]=c.get(Calendar.YEAR);
		date[1]=c.get(Calendar.MONTH)+1;
		date[2]=c.get(Calendar.DAY_OF_MONTH);
		date[3]=c.get(Calendar.HOUR_OF_DAY);
		date[4]=c.get(Calendar.MINUTE);
		date[5]=c.get(Calendar.SECOND);
		date[6]=c.get(Calendar.MILLISECOND);
	}
	String LoadState(){
		return _activity.getSharedPreferences("gamestate",0).getString("state","");
	}
	void SaveState(String state){
		_activity.getSharedPreferences("gamestate",0).edit().putString("state",state).commit();
	}
	String LoadString(String path){
		try(InputStream in=_activity.getAssets().open(path)){
			ByteArrayOutputStream out=new ByteArrayOutputStream();
			byte[] buf=new byte[8192];
			for(int n;(n=in.read(buf))>0;) out.write(buf,0,n);
			return out.toString(StandardCharsets.UTF_8);
		}catch(Exception e){
			return "";
		}
	}
	void OpenUrl(String url){
		_activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
	}
	void EndApp(){
		_running=false;
		_handler.removeCallbacks(this);
		_activity.finish();
	}
	void SetKeyboardEnabled(boolean enabled){
		InputMethodManager imm=(InputMethodManager)_activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if(enabled){
			_view.requestFocus();
			imm.showSoftInput(_view,0);
		}else{
			imm.hideSoftInputFromWindow(_view.getWindowToken(),0);
		}
	}
}
