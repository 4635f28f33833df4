/*
 * Holds the audio device the engine passes to g_SetAudioDevice.
 */
package br.com.ixravio.sopadeletraslite;

class bb_audio
{
	static gxtkAudio g_device;
	public static int g_SetAudioDevice(gxtkAudio t_dev){
		g_device=t_dev;
		return 0;
	}
}
