/*
 * Allocates a buffer of t_length and raises an error if _New fails; the second constructor
 * allocates nothing.
 */
package br.com.ixravio.sopadeletraslite;

class c_DataBuffer extends BBDataBuffer
{
	public final c_DataBuffer m_DataBuffer_new(int t_length){
		if(!_New(t_length)){
			bb_std_lang.error("Allocate DataBuffer failed");
		}
		return this;
	}
	public final c_DataBuffer m_DataBuffer_new2(){
		return this;
	}
}
