/*
 * Engine events feed p_KeyEvent, p_TouchEvent and p_MouseEvent, which update key state, a queue of
 * typed characters and the touch positions; the game reads these through bb_input. Presses are
 * counted in m__keyHitPut between updates. p_BeginUpdate publishes them, so p_KeyHit sees them
 * only between p_BeginUpdate and p_EndUpdate.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * Keeps the keys and touches the engine reports. Touch i is key 384+i. Key events are 1 down,
 * 2 up and 3 a typed character; touch events 1 down, 2 up and 3 move.
 */
class c_InputDevice
{
	/**
	 * Keys 1..511 are stored; key 0 and out-of-range keys are ignored on write and read back as 0.
	 */
	boolean[] m__keyDown=new boolean[512];
	int[] m__keyHit=new int[512];
	int[] m__keyHitPut=new int[512];
	/**
	 * A ring of 32 slots in which one slot always stays empty, so put==get means empty and at most
	 * 31 characters wait at once.
	 */
	int[] m__charQueue=new int[32];
	int m__charPut=0;
	int m__charGet=0;
	float[] m__touchX=new float[32];
	float[] m__touchY=new float[32];
	float[] m__accel=new float[3];
	public final c_InputDevice m_InputDevice_new(){
		return this;
	}
	public final int p_KeyDown(int t_key){
		if(t_key>0 && t_key<512){
			return m__keyDown[t_key] ? 1 : 0;
		}
		return 0;
	}
	/**
	 * Presses since the last update.
	 */
	public final int p_KeyHit(int t_key){
		if(t_key>0 && t_key<512){
			return m__keyHit[t_key];
		}
		return 0;
	}
	/**
	 * The next typed character, or 0 when none is waiting.
	 */
	public final int p_GetChar(){
		if(m__charGet==m__charPut){
			return 0;
		}
		int t_chr=m__charQueue[m__charGet];
		m__charGet=(m__charGet+1)%32;
		return t_chr;
	}
	public final float p_TouchX(int t_index){
		return m__touchX[t_index];
	}
	public final float p_TouchY(int t_index){
		return m__touchY[t_index];
	}
	public final void p_PutKey(int t_key,boolean t_down){
		if(t_key<=0 || t_key>=512){
			return;
		}
		// Only a change from up to down counts as a hit, so repeated downs while a key is held add
		// nothing.
		if(t_down && !m__keyDown[t_key]){
			m__keyHitPut[t_key]+=1;
		}
		m__keyDown[t_key]=t_down;
	}
	/**
	 * The presses counted since the last update become this update's hits.
	 */
	public final void p_BeginUpdate(){
		for(int t_i=0;t_i<512;t_i=t_i+1){
			m__keyHit[t_i]=m__keyHitPut[t_i];
			m__keyHitPut[t_i]=0;
		}
	}
	public final void p_EndUpdate(){
		java.util.Arrays.fill(m__keyHit,0);
	}
	public final void p_KeyEvent(int t_event,int t_data){
		if(t_event==1){
			p_PutKey(t_data,true);
		}else if(t_event==2){
			p_PutKey(t_data,false);
		}else if(t_event==3 && (m__charPut+1)%32!=m__charGet){
			m__charQueue[m__charPut]=t_data;
			m__charPut=(m__charPut+1)%32;
		}
	}
	/**
	 * The mouse works as the first touch.
	 */
	public final void p_MouseEvent(int t_event,int t_data,float t_x,float t_y){
		p_TouchEvent(t_event,0,t_x,t_y);
	}
	public final void p_TouchEvent(int t_event,int t_data,float t_x,float t_y){
		// Only pointer ids 0..31 are kept, so touch keys stay within 384..415.
		if(t_data<0 || t_data>=32){
			return;
		}
		m__touchX[t_data]=t_x;
		m__touchY[t_data]=t_y;
		if(t_event==1){
			p_PutKey(384+t_data,true);
		}else if(t_event==2){
			p_PutKey(384+t_data,false);
		}
	}
	/**
	 * The game reads no motion sensor; readings are kept as the device's acceleration.
	 */
	public final void p_MotionEvent(int t_event,int t_data,float t_x,float t_y,float t_z){
		m__accel[0]=t_x;
		m__accel[1]=t_y;
		m__accel[2]=t_z;
	}
}
