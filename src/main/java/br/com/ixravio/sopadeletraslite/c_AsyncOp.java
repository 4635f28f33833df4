/*
 * Subclasses supply the work in p_Execute__UNSAFE__ and the result handling in p_Complete; both
 * receive the same socket.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * A socket operation run by a c_AsyncQueue: executed on its thread, completed on the update.
 */
abstract class c_AsyncOp
{
	public abstract void p_Execute__UNSAFE__(c_Socket t_source);
	public abstract void p_Complete(c_Socket t_source);
}
