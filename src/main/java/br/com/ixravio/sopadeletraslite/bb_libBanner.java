/*
 * Holds one banner object as a static; nothing here sets it.
 */
package br.com.ixravio.sopadeletraslite;

class bb_libBanner
{
	static c_Banner g_dcBanner;
}
