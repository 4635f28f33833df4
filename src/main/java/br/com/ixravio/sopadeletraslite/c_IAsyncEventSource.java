/*
 * Polled so that an object can process its pending asynchronous events.
 */
package br.com.ixravio.sopadeletraslite;

interface c_IAsyncEventSource
{
	void p_UpdateAsyncEvents();
}
