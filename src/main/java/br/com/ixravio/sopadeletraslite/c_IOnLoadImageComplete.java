/*
 * Callback that receives a loaded image, its path and its source.
 */
package br.com.ixravio.sopadeletraslite;

interface c_IOnLoadImageComplete
{
	void p_OnLoadImageComplete(c_Image t_image,String t_path,c_IAsyncEventSource t_source);
}
