// The start: runs the game's Activity under Robolectric (the Android host) with the ad server
// stand-in, for -Dseconds of game time, playing -Dinputs (see GameDevice.play), printing each
// screen change and then the saved game data. Run: see the README.
package br.com.ixravio.sopadeletraslite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w640dp-h960dp-mdpi")
public class GameRun
{
	@Test
	public void run() throws Exception{
		AdServer server=AdServer.start();
		try{
			GameDevice device=GameDevice.launch(System.out);
			device.play(System.getProperty("inputs",""),Double.parseDouble(System.getProperty("seconds","10")));
			System.out.println("saved game data:");
			System.out.println(device.saved());
		}finally{
			server.stop();
		}
	}
}
