/*
 * Doubly linked node carrying a c_JsonStorage. m_Node_new writes into both neighbours, so both
 * must be non-null; m_Node_new2 leaves every link null.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * A list node; the constructor links it in between pred and succ.
 */
class c_Node
{
	c_Node m__succ=null;
	c_Node m__pred=null;
	c_JsonStorage m__data=null;
	public final c_Node m_Node_new(c_Node t_succ,c_Node t_pred,c_JsonStorage t_data){
		m__succ=t_succ;
		m__pred=t_pred;
		m__succ.m__pred=this;
		m__pred.m__succ=this;
		m__data=t_data;
		return this;
	}
	public final c_Node m_Node_new2(){
		return this;
	}
}
