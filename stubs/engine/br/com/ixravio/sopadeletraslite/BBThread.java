// Stand-in for the engine runtime's thread: Start runs Run__UNSAFE__ on a new Java thread.
package br.com.ixravio.sopadeletraslite;

class BBThread
{
	private Thread thread;
	public void Start(){
		thread=new Thread(this::Run__UNSAFE__);
		thread.start();
	}
	public boolean IsRunning(){
		return thread!=null && thread.isAlive();
	}
	public void Run__UNSAFE__(){
	}
}
