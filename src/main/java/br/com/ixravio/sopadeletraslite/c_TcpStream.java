/*
 * Wraps a stream socket for line-based text. p_WriteLine encodes the text, copies it into a buffer
 * and loops until the socket stops accepting bytes. p_ReadLine pulls one byte at a time through a
 * shared one-byte buffer and sets m__eof when a receive returns nothing. After that, every later
 * read returns an empty string.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * A line-based stream over a "stream" socket. Text goes out as ISO-8859-1.
 */
class c_TcpStream
{
	c_Socket m__socket=null;
	/**
	 * One byte, reused by every p_ReadLine call.
	 */
	c_DataBuffer m__buf=new c_DataBuffer().m_DataBuffer_new(1);
	int m__eof=0;
	public final c_TcpStream m_TcpStream_new(){
		m__socket=new c_Socket().m_Socket_new("stream");
		return this;
	}
	public final boolean p_Connect2(String t_host,int t_port){
		return m__socket.p_Connect2(t_host,t_port);
	}
	/**
	 * Non-zero once the peer has closed the stream.
	 */
	public final int p_Eof(){
		return m__eof;
	}
	/**
	 * Sends the text and CR LF.
	 */
	public final int p_WriteLine(String t_str){
		byte[] t_bytes=(t_str+"\r\n").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
		c_DataBuffer t_buf=new c_DataBuffer().m_DataBuffer_new(t_bytes.length);
		for(int t_i=0;t_i<t_bytes.length;t_i=t_i+1){
			t_buf.PokeByte(t_i,t_bytes[t_i]);
		}
		int t_sent=0;
		while(t_sent<t_bytes.length){
			// A send may take only part of the rest, so the offset moves on by t_n. If it returns
			// 0, the loop stops and the short count is returned.
			int t_n=m__socket.p_Send(t_buf,t_sent,t_bytes.length-t_sent);
			if(t_n==0){
				break;
			}
			t_sent+=t_n;
		}
		return t_sent;
	}
	/**
	 * Reads to LF, or to the end of the stream, and drops a CR before it.
	 */
	public final String p_ReadLine(){
		StringBuilder t_line=new StringBuilder();
		while(m__eof==0){
			if(m__socket.p_Receive(m__buf,0,1)==0){
				m__eof=1;
				break;
			}
			// Masked to 0..255, and each byte becomes one char, which matches the ISO-8859-1 used
			// for writing.
			int t_chr=m__buf.PeekByte(0)&255;
			if(t_chr==10){
				break;
			}
			t_line.append((char)t_chr);
		}
		if(t_line.length()>0 && t_line.charAt(t_line.length()-1)==13){
			t_line.setLength(t_line.length()-1);
		}
		return t_line.toString();
	}
}
