// Stand-in for the engine runtime's data buffer: a byte array with the byte access the
// network code uses.
package br.com.ixravio.sopadeletraslite;

class BBDataBuffer
{
	byte[] _data;
	boolean _New(int length){
		if(length<0) return false;
		_data=new byte[length];
		return true;
	}
	void PokeByte(int addr,int value){
		_data[addr]=(byte)value;
	}
	int PeekByte(int addr){
		return _data[addr];
	}
}
