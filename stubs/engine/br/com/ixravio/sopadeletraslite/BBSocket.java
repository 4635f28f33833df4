// Stand-in for the engine runtime's socket, over java.net.Socket. Only "stream" sockets
// (protocol 1) are served; calls block, return <0 on error and 0 at end of stream.
package br.com.ixravio.sopadeletraslite;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

class BBSocket
{
	Socket socket;
	boolean Open(int proto){
		if(proto!=1) return false;
		socket=new Socket();
		return true;
	}
	boolean Connect(String host,int port){
		try{
			socket.connect(new InetSocketAddress(host,port),5000);
			socket.setSoTimeout(10000);
			return true;
		}catch(IOException e){
			return false;
		}
	}
	int Send(BBDataBuffer buf,int offset,int count){
		try{
			socket.getOutputStream().write(buf._data,offset,count);
			return count;
		}catch(IOException e){
			return -1;
		}
	}
	int Receive(BBDataBuffer buf,int offset,int count){
		try{
			int n=socket.getInputStream().read(buf._data,offset,count);
			return n<0 ? 0 : n;
		}catch(IOException e){
			return -1;
		}
	}
}
