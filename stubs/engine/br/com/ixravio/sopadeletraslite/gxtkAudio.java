// Stand-in for the engine runtime's audio device. The game plays no sound; the device only
// keeps whether it is suspended.
package br.com.ixravio.sopadeletraslite;

class gxtkAudio
{
	boolean suspended=false;
	void Suspend(){
		suspended=true;
	}
	void Resume(){
		suspended=false;
	}
}
