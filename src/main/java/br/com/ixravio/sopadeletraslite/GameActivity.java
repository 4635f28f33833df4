/*
 * Hosts the game on Android. onCreate builds a focusable touch view and creates the BBGame engine
 * around it. It then runs bbInit, bbMain and Start in that order, so the globals get their first
 * values before the game object is built and before the engine starts. Later platform callbacks
 * become the engine's event numbers and go to whatever delegate m_game.Delegate() returns. Pause
 * and resume map to Suspend and Resume.
 */
package br.com.ixravio.sopadeletraslite;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * The Activity Android starts: it creates the game view and the engine, runs the game's start,
 * and forwards touch, keys, back and pause/resume to the game delegate.
 */
public class GameActivity extends Activity
{
	View m_view;
	BBGame m_game;
	@Override
	protected void onCreate(Bundle t_state){
		super.onCreate(t_state);
		m_view=new View(this);
		m_view.setFocusable(true);
		m_view.setFocusableInTouchMode(true);
		// p_Touch always returns true, so the view consumes every touch and none passes on.
		m_view.setOnTouchListener((t_v,t_e)->p_Touch(t_e));
		setContentView(m_view);
		// The engine is created before the start calls, and Start runs only after bbInit has reset
		// the globals and bbMain has built the game.
		m_game=new BBGame(this,m_view);
		bb_.bbInit();
		bb_.bbMain();
		m_game.Start();
	}
	@Override
	protected void onPause(){
		super.onPause();
		m_game.Suspend();
	}
	@Override
	protected void onResume(){
		super.onResume();
		m_game.Resume();
	}
	// Touch events reach the delegate as 1 down, 2 up, 3 move, per pointer id.
	public final boolean p_Touch(MotionEvent t_e){
		int t_action=t_e.getActionMasked();
		// The action index names the one pointer that a DOWN or UP is about; MOVE and CANCEL do
		// not single out a pointer, so those branches loop over every pointer.
		int t_index=t_e.getActionIndex();
		if(t_action==MotionEvent.ACTION_DOWN || t_action==MotionEvent.ACTION_POINTER_DOWN){
			m_game.Delegate().TouchEvent(1,t_e.getPointerId(t_index),t_e.getX(t_index),t_e.getY(t_index));
		}else if(t_action==MotionEvent.ACTION_UP || t_action==MotionEvent.ACTION_POINTER_UP){
			m_game.Delegate().TouchEvent(2,t_e.getPointerId(t_index),t_e.getX(t_index),t_e.getY(t_index));
		}else if(t_action==MotionEvent.ACTION_MOVE){
			for(int t_i=0;t_i<t_e.getPointerCount();t_i=t_i+1){
				m_game.Delegate().TouchEvent(3,t_e.getPointerId(t_i),t_e.getX(t_i),t_e.getY(t_i));
			}
		}else if(t_action==MotionEvent.ACTION_CANCEL){
			// A cancel is reported as an up for each pointer, so no touch stays held in the game's
			// state.
			for(int t_i=0;t_i<t_e.getPointerCount();t_i=t_i+1){
				m_game.Delegate().TouchEvent(2,t_e.getPointerId(t_i),t_e.getX(t_i),t_e.getY(t_i));
			}
		}
		return true;
	}
	// Android key codes to the game's: 416 back, 8 backspace, 13 enter, 27 escape, 16 shift,
	// 32 space, 37-40 arrows, 48-57 digits, 65-90 letters; 0 for keys the game does not read.
	public static int p_KeyCode(int t_key){
		// Letters map to upper-case ASCII whatever the shift state: KEYCODE_C is two past
		// KEYCODE_A, so it gives 65+2=67.
		if(t_key>=KeyEvent.KEYCODE_A && t_key<=KeyEvent.KEYCODE_Z){
			return t_key-KeyEvent.KEYCODE_A+65;
		}
		if(t_key>=KeyEvent.KEYCODE_0 && t_key<=KeyEvent.KEYCODE_9){
			return t_key-KeyEvent.KEYCODE_0+48;
		}
		switch(t_key){
			case KeyEvent.KEYCODE_BACK: return 416;
			case KeyEvent.KEYCODE_DEL: return 8;
			case KeyEvent.KEYCODE_ENTER: return 13;
			case KeyEvent.KEYCODE_ESCAPE: return 27;
			case KeyEvent.KEYCODE_SHIFT_LEFT: return 16;
			case KeyEvent.KEYCODE_SPACE: return 32;
			case KeyEvent.KEYCODE_DPAD_LEFT: return 37;
			case KeyEvent.KEYCODE_DPAD_UP: return 38;
			case KeyEvent.KEYCODE_DPAD_RIGHT: return 39;
			case KeyEvent.KEYCODE_DPAD_DOWN: return 40;
		}
		return 0;
	}
	// A key down is event 1 and its typed character event 3; backspace, enter and escape type
	// their own codes.
	@Override
	public boolean onKeyDown(int t_keyCode,KeyEvent t_event){
		// Keys that map to 0 go to the default handling, so the system still acts on them.
		int t_key=p_KeyCode(t_keyCode);
		if(t_key==0){
			return super.onKeyDown(t_keyCode,t_event);
		}
		m_game.Delegate().KeyEvent(1,t_key);
		int t_char=t_event.getUnicodeChar();
		if(t_key==8 || t_key==13 || t_key==27){
			t_char=t_key;
		}
		// Back sends only its down event and no character, and a key whose getUnicodeChar is 0
		// types nothing. Pressing A sends event 1 with 65, then event 3 with the typed character,
		// 97 for a lower-case a.
		if(t_char>0 && t_key!=416){
			m_game.Delegate().KeyEvent(3,t_char);
		}
		return true;
	}
	@Override
	public boolean onKeyUp(int t_keyCode,KeyEvent t_event){
		int t_key=p_KeyCode(t_keyCode);
		if(t_key==0){
			return super.onKeyUp(t_keyCode,t_event);
		}
		m_game.Delegate().KeyEvent(2,t_key);
		return true;
	}
}
