/*
 * Circular doubly linked list of c_JsonStorage around a sentinel head. Each new node goes between
 * the head's predecessor and the head, which is the end of the list.
 */
package br.com.ixravio.sopadeletraslite;

class c_List
{
	c_Node m__head;
	public c_List() {
		m__head=new c_HeadNode().m_HeadNode_new();
	}
	public final c_List m_List_new() {
		return this;
	}
	public final c_Node p_AddLast(c_JsonStorage t_data) {
		return new c_Node().m_Node_new(m__head,m__head.m__pred,t_data);
	}
	public final c_List m_List_new2(c_JsonStorage[] t_data) {
		int t_i=0;
		while(t_i<bb_std_lang.length(t_data)){
			c_JsonStorage t_t=t_data[t_i];
			t_i=t_i+1;
			p_AddLast(t_t);
		}
		return this;
	}
	/**
	 * On an empty list, this reads the sentinel's own data.
	 */
	public final c_JsonStorage p_Last() {
		return m__head.m__pred.m__data;
	}
	public final c_Enumerator p_ObjectEnumerator() {
		return new c_Enumerator().m_Enumerator_new(this);
	}
}
