/*
 * Holds one parsed record as a name:value|name:value string.
 */
package br.com.ixravio.sopadeletraslite;

class c_JsonStorage
{
	String m_lineData;
	public c_JsonStorage() {
		m_lineData="";
	}
	public final c_JsonStorage m_JsonStorage_new() {
		return this;
	}
}
