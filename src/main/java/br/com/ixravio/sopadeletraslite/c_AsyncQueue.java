/*
 * A fixed ring of 256 operations shared by two threads: Run__UNSAFE__ executes entries from m_nxt
 * up to m_put on the background thread, and p_UpdateAsyncEvents restarts that thread while work
 * remains and hands each executed entry, from m_get up to m_nxt, to p_Complete.
 */
package br.com.ixravio.sopadeletraslite;

//Queue of async events that runs in a background thread...
class c_AsyncQueue extends c_Thread implements c_IAsyncEventSource
{
	c_Socket m_source=null;
	int m_nxt=0;
	int m_put=0;
	int m_get=0;
	c_AsyncOp[] m_queue=new c_AsyncOp[256];
	public final c_AsyncQueue m_AsyncQueue_new(c_Socket t_source){
		super.m_Thread_new();
		this.m_source = t_source;
		return this;
	}
	public final c_AsyncQueue m_AsyncQueue_new2(){
		super.m_Thread_new();
		return this;
	}
	public final void p_UpdateAsyncEvents(){
		if(m_nxt!=m_put){
			if(!IsRunning()){
				bb_std_lang.print("RACE!");
			}
			Start();
		}
		while(m_get!=m_nxt){
			c_AsyncOp t_op=m_queue[m_get];
			// Indices wrap modulo 256, so slot 255 is followed by slot 0.
			m_get=(m_get+1)%256;
			t_op.p_Complete(m_source);
		}
	}
	public final void Run__UNSAFE__(){
		while(m_nxt!=m_put){
			m_queue[m_nxt].p_Execute__UNSAFE__(m_source);
			m_nxt=(m_nxt+1)%256;
		}
	}
}
