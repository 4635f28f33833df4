/*
 * Wraps a native BBSocket with a protocol code (1 stream, 2 server, 3 datagram) and a bit-flag
 * state. Both m_Socket_new and m_Socket_new2 end in p_Start, which creates a read queue and a
 * write queue and registers the socket as an async event source. p_Connect2 connects
 * synchronously. p_Send and p_Receive return 0 unless the socket is connected and never return a
 * negative count.
 */
package br.com.ixravio.sopadeletraslite;

class c_Socket implements c_IAsyncEventSource
{
	BBSocket m__sock;
	int m__proto;
	/**
	 * Bit flags, as tested by the p_Is methods: 1 is open, 4 is connected and 8 is listening.
	 */
	int m__state;
	c_AsyncQueue m__rthread;
	c_AsyncQueue m__wthread;
	public c_Socket() {
		m__sock=null;
		m__proto=0;
		m__state=0;
		m__rthread=null;
		m__wthread=null;
	}
	public final void p_Start() {
		m__rthread=new c_AsyncQueue().m_AsyncQueue_new(this);
		m__wthread=new c_AsyncQueue().m_AsyncQueue_new(this);
		bb_asyncevent.g_AddAsyncEventSource(this);
	}
	public final c_Socket m_Socket_new(String t_protocol) {
		int t_proto=0;
		if(t_protocol.compareTo("stream")==0){
			t_proto=1;
		}else if(t_protocol.compareTo("server")==0){
			t_proto=2;
		}else if(t_protocol.compareTo("datagram")==0){
			t_proto=3;
		}else{
			bb_std_lang.error("Illegal socket protocol");
		}
		m__sock=new BBSocket();
		if(!m__sock.Open(t_proto)){
			bb_std_lang.error("Socket open failed");
		}
		m__proto=t_proto;
		m__state=1;
		p_Start();
		return this;
	}
	public final c_Socket m_Socket_new2(BBSocket t_sock,int t_proto,int t_state) {
		m__sock=t_sock;
		m__proto=t_proto;
		m__state=t_state;
		p_Start();
		return this;
	}
	public final String p_Protocol() {
		if(m__proto==1){
			return "stream";
		}else if(m__proto==2){
			return "server";
		}else if(m__proto==3){
			return "datagram";
		}
		return "?";
	}
	public final boolean p_IsOpen() {
		return (m__state&1)!=0;
	}
	public final boolean p_IsConnected() {
		return (m__state&4)!=0;
	}
	public final boolean p_IsListening() {
		return (m__state&8)!=0;
	}
	public final void p_OnConnectComplete() {
		// Adds bits 2 and 4, so p_IsConnected turns true; bit 2 is not tested in this class.
		m__state=m__state|6;
	}
	public final boolean p_Connect2(String t_host,int t_port) {
		// The native Connect is tried last, and only on a socket that is open and neither
		// connected nor listening; otherwise the call returns false without touching the native
		// socket.
		if(p_IsOpen() && !p_IsConnected() && !p_IsListening() && m__sock.Connect(t_host,t_port)){
			p_OnConnectComplete();
			return true;
		}
		return false;
	}
	public final int p_Receive(c_DataBuffer t_buf,int t_offset,int t_count) {
		int t_n;
		if(!p_IsConnected()){
			return 0;
		}
		t_n=m__sock.Receive(t_buf,t_offset,t_count);
		// A negative native result becomes 0, so the caller cannot tell it apart from nothing
		// being received.
		if(t_n<0){
			t_n=0;
		}
		return t_n;
	}
	public final int p_Send(c_DataBuffer t_buf,int t_offset,int t_count) {
		int t_n;
		if(!p_IsConnected()){
			return 0;
		}
		t_n=m__sock.Send(t_buf,t_offset,t_count);
		// As in p_Receive, a negative result is reported as 0.
		if(t_n<0){
			t_n=0;
		}
		return t_n;
	}
	/**
	 * Each queue is polled only if it exists, since the queues are null until p_Start runs.
	 */
	public final void p_UpdateAsyncEvents() {
		if((m__rthread)!=null){
			m__rthread.p_UpdateAsyncEvents();
		}
		if((m__wthread)!=null){
			m__wthread.p_UpdateAsyncEvents();
		}
	}
}
