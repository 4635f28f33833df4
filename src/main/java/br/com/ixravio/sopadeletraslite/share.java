/*
 * Offers the given text to whichever app the user picks, through a plain-text ACTION_SEND in an
 * untitled chooser started from the game's activity.
 */
package br.com.ixravio.sopadeletraslite;

import android.content.Intent;

/**
 * Shares text through the system's share sheet.
 */
class share
{
	public static void shareApp(String t_text){
		Intent t_send=new Intent(Intent.ACTION_SEND);
		t_send.setType("text/plain");
		t_send.putExtra(Intent.EXTRA_TEXT,t_text);
		BBGame.Game().GetActivity().startActivity(Intent.createChooser(t_send,null));
	}
}
