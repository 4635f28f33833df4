/*
 * Robolectric tests that drive the whole game through GameDevice, which launches the activity,
 * advances simulated time with run, and injects taps and keys in the 640x960 layout. Results are
 * read from static fields such as bb_gameContext.g_state. title() runs 4.5 s so that the splash
 * finishes on state 2. A second launch after the first activity is destroyed checks what the save
 * kept.
 */
package br.com.ixravio.sopadeletraslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start, the title screen, back and escape, suspend and resume, at 640x960. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h960dp-mdpi")
public class GameStartTest {
	static GameDevice title() {
		return GameDevice.launch(null).run(4.5);
	}

	@Test
	public void splashFadesInHoldsAndFadesOutToTheTitle() {
		GameDevice d = GameDevice.launch(null).run(0.1);
		assertEquals("Loading ..", bb_.g_gSplash.m_loadAssetesMessage);
		d.run(0.5);
		assertEquals(1, bb_gameContext.g_state);
		float fading = bb_.g_gSplash.m_splashBG.m_alpha;
		assertTrue(fading > 0 && fading < 1);
		d.run(1.5);
		// The splash holds at exactly full alpha in the middle of its run, between the fade in and
		// the fade out.
		assertEquals(1.0f, bb_.g_gSplash.m_splashBG.m_alpha, 0.0f);
		d.run(1.5);
		assertTrue(bb_.g_gSplash.m_splashBG.m_alpha < 1);
		while (bb_gameContext.g_state == 1) d.run(0.01);
		assertEquals(2, bb_gameContext.g_state);
		assertEquals(252.0, BBGame.Game()._frames, 5.0);
	}

	@Test
	public void flagsChooseTheLanguageAndStartSavesItForTheNextStart() {
		// On the flag row, y 720, x 530 picks language 2, x 140 picks 3 and x 320 picks 1.
		GameDevice d = title().tap(530, 720).run(0.6);
		assertEquals(2, bb_gameContext.g_linguagemAtiva);
		d.tap(140, 720).run(0.6);
		assertEquals(3, bb_gameContext.g_linguagemAtiva);
		d.tap(320, 720).run(0.6);
		assertEquals(1, bb_gameContext.g_linguagemAtiva);
		// The last choice before the tap at 320,870 is the one saved. State 7 follows, and the
		// relaunch below reads language 2 back.
		d.tap(530, 720).run(0.6).tap(320, 870).run(0.2);
		assertEquals(7, bb_gameContext.g_state);
		assertTrue(d.saved().contains("'linguagemAtiva':'2'"));
		d.controller.pause().stop().destroy();
		title();
		assertEquals(2, bb_gameContext.g_linguagemAtiva);
	}

	@Test
	public void backLeavesTheDifficultyScreenThenSavesAndEndsOnTheTitle() {
		GameDevice d = title().run(0.6).tap(320, 870).run(0.6);
		assertEquals(7, bb_gameContext.g_state);
		d.key(KeyEvent.KEYCODE_BACK);
		assertEquals(2, bb_gameContext.g_state);
		// The preferences are wiped first, so the version found in the save must come from the
		// second back, which ends the game.
		d.activity.getSharedPreferences("gamestate", 0).edit().clear().commit();
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.activity.isFinishing());
		assertTrue(d.saved().contains("'versao':'3.0'"));
	}

	@Test
	public void escapeOnTheTitleEndsTheGame() {
		GameDevice d = title().key(KeyEvent.KEYCODE_ESCAPE);
		assertTrue(d.activity.isFinishing());
	}

	@Test
	public void suspendAndResumeReachTheAudioDeviceAndStopTheLoop() {
		GameDevice d = title();
		long frames = BBGame.Game()._frames;
		d.controller.pause();
		assertTrue(bb_audio.g_device.suspended);
		d.run(1);
		// While paused, the frame count does not move across a whole second of simulated time.
		assertEquals(frames, BBGame.Game()._frames);
		d.controller.resume();
		assertFalse(bb_audio.g_device.suspended);
		d.run(1);
		assertTrue(BBGame.Game()._frames > frames + 50);
	}

	@Test
	@Config(qualifiers = "w320dp-h640dp-mdpi")
	public void autofitScalesTapsOnAnotherScreen() {
		GameDevice d = title();
		// At 320x640 the layout scales by 0.5 to 320x480. The 160 spare pixels of height are split
		// evenly, giving offY 80, and the same virtual tap still picks language 2.
		assertEquals(320, d.activity.m_view.getWidth());
		d.tap(530, 720).run(0.6);
		assertEquals(2, bb_gameContext.g_linguagemAtiva);
		assertEquals(0.5f, bb_autofit.g_scale, 0.0f);
		assertEquals(80.0f, bb_autofit.g_offY, 0.0f);
	}
}
