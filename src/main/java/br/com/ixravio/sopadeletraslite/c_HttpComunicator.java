/*
 * Sends a bare HTTP/1.1 GET over a TCP stream and returns either the whole response or the first
 * line that contains a filter. p_Connect must succeed before p_GetContent is called.
 */
package br.com.ixravio.sopadeletraslite;

class c_HttpComunicator
{
	String m_host;
	String m_port;
	c_TcpStream m_stream;
	public c_HttpComunicator() {
		m_host="";
		m_port="";
		m_stream=new c_TcpStream().m_TcpStream_new();
	}
	public final c_HttpComunicator m_HttpComunicator_new(String t_host,String t_port) {
		m_host=t_host;
		m_port=t_port;
		return this;
	}
	public final c_HttpComunicator m_HttpComunicator_new2() {
		return this;
	}
	public final boolean p_Connect(boolean t_debug) {
		// A port text that is not an integer makes parseInt throw NumberFormatException.
		if(m_stream.p_Connect2(m_host,Integer.parseInt(m_port.trim()))){
			return true;
		}
		if(t_debug){
			bb_std_lang.print("Failed to connect!");
		}
		return false;
	}
	public final String p_GetContent(String t_path,String t_filter) {
		m_stream.p_WriteLine("GET "+t_path+" HTTP/1.1");
		m_stream.p_WriteLine("Host: "+m_host);
		m_stream.p_WriteLine("");
		String t_retStr="";
		while(m_stream.p_Eof()==0){
			String t_line=m_stream.p_ReadLine();
			// The literal filter "null" joins every line, headers included. Any other filter
			// returns the first line containing it, or "" if the stream ends first.
			if((t_filter.compareTo("null"))==0){
				t_retStr=t_retStr+t_line;
			}else if(t_line.indexOf(t_filter)!=-1){
				t_retStr=t_line;
				break;
			}
		}
		return t_retStr;
	}
}
