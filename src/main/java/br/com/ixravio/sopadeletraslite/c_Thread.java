/*
 * Empty subclass of BBThread with a chained init that returns this.
 */
package br.com.ixravio.sopadeletraslite;

class c_Thread extends BBThread
{
	public final c_Thread m_Thread_new(){
		return this;
	}
}
