// The device's side of a run under Robolectric (the Android host): it launches the game's
// Activity, plays inputs given in the game's 640x960 coordinates at given seconds of game time,
// and reports the screen shown (state and phase) whenever it changes. Tests and GameRun use it.
package br.com.ixravio.sopadeletraslite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.io.PrintStream;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class GameDevice
{
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	final PrintStream log;
	int shown=-1;
	double seconds=0;

	GameDevice(PrintStream log){
		this.log=log;
		controller=Robolectric.buildActivity(GameActivity.class).setup();
		activity=controller.get();
	}
	public static GameDevice launch(PrintStream log){
		return new GameDevice(log);
	}
	public static String phase(int state){
		switch(state){
			case 1: return "splash";
			case 2: return "title";
			case 3: return "play";
			case 7: return "difficulty";
			case 8: return "level select";
			case 11: return "multiplayer play";
			case 12: return "multiplayer set-up";
			case 13: return "notice";
		}
		return "loading";
	}
	/** Runs the game for the given seconds of game time, 10 ms at a time. */
	public GameDevice run(double s){
		for(long end=Math.round((seconds+s)*100);Math.round(seconds*100)<end && !activity.isFinishing();seconds+=0.01){
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if(log!=null && bb_gameContext.g_state!=shown){
				shown=bb_gameContext.g_state;
				log.printf("%6.2f s  state %d  %s%n",seconds+0.01,shown,phase(shown));
			}
		}
		return this;
	}
	/** Where the game shows a point of its 640x960 display on this screen. */
	float[] device(float x,float y){
		float w=activity.m_view.getWidth(),h=activity.m_view.getHeight();
		float scale=Math.min(w/640f,h/960f);
		return new float[]{(w-640f*scale)/2f+x*scale,(h-960f*scale)/2f+y*scale};
	}
	void touch(int action,float x,float y){
		float[] p=device(x,y);
		long now=SystemClock.uptimeMillis();
		MotionEvent e=MotionEvent.obtain(now,now,action,p[0],p[1],0);
		activity.m_view.dispatchTouchEvent(e);
		e.recycle();
	}
	/** A finger down at x,y for a tenth of a second. */
	public GameDevice tap(float x,float y){
		touch(MotionEvent.ACTION_DOWN,x,y);
		run(0.1);
		touch(MotionEvent.ACTION_UP,x,y);
		return run(0.05);
	}
	/** A finger down at x1,y1, moved to x2,y2 over half a second, then lifted. */
	public GameDevice drag(float x1,float y1,float x2,float y2){
		touch(MotionEvent.ACTION_DOWN,x1,y1);
		run(0.1);
		for(int i=1;i<=10;i++){
			touch(MotionEvent.ACTION_MOVE,x1+(x2-x1)*i/10,y1+(y2-y1)*i/10);
			run(0.05);
		}
		touch(MotionEvent.ACTION_UP,x2,y2);
		return run(0.1);
	}
	/** An Android key pressed and released. */
	public GameDevice key(int keyCode){
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,keyCode));
		run(0.05);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,keyCode));
		return run(0.05);
	}
	/** Each character typed as its key. */
	public GameDevice type(String text){
		KeyCharacterMap map=KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
		for(KeyEvent e:map.getEvents(text.toCharArray())){
			activity.dispatchKeyEvent(e);
			run(0.05);
		}
		return this;
	}
	/** The saved game data. */
	public String saved(){
		return activity.getSharedPreferences("gamestate",0).getString("state","");
	}
	/**
	 * Plays a script of inputs, each "second:input" and separated by ";": tap X,Y;
	 * drag X1,Y1 X2,Y2; key NAME (an Android KEYCODE_ name, e.g. BACK); type TEXT. The game
	 * runs until each input's second and, after the last, until the given total.
	 */
	public GameDevice play(String script,double total){
		for(String step:script.split(";")){
			if(step.isBlank()) continue;
			int colon=step.indexOf(':');
			double at=Double.parseDouble(step.substring(0,colon).trim());
			String[] input=step.substring(colon+1).trim().split(" ",2);
			run(Math.max(0,at-seconds));
			String[] a=input.length>1 ? input[1].trim().split("[ ,]+") : new String[0];
			switch(input[0]){
				case "tap": tap(Float.parseFloat(a[0]),Float.parseFloat(a[1])); break;
				case "drag": drag(Float.parseFloat(a[0]),Float.parseFloat(a[1]),Float.parseFloat(a[2]),Float.parseFloat(a[3])); break;
				case "key": key(KeyEvent.keyCodeFromString("KEYCODE_"+a[0])); break;
				case "type": type(input[1]); break;
				default: throw new IllegalArgumentException("unknown input: "+step);
			}
		}
		return run(Math.max(0,total-seconds));
	}
}
