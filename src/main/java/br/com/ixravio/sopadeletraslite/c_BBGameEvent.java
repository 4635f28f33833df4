/*
 * Declares an empty class with no fields or methods.
 */
package br.com.ixravio.sopadeletraslite;

class c_BBGameEvent
{
}
