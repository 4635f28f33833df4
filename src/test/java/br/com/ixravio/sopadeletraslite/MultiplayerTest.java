/*
 * Plays the multiplayer mode end to end. setUp goes from the title to the set-up screen. match
 * picks a player count and starts with the difficulty at 320,350. turn waits while g_restart marks
 * the countdown. find drags over a word using the start, direction and length stored in
 * c_MultiPlay. Scores are read from g_jogador and wins from g_vencedor, both indexed by player
 * from 1, and g_playerAtual names whose turn it is.
 */
package br.com.ixravio.sopadeletraslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The multiplayer set-up, turns, scores and results, at 640x960. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h960dp-mdpi")
public class MultiplayerTest {
	static GameDevice setUp() {
		// The tap at 320,870 leaves the title and the tap at 330,805 opens the set-up. Each run
		// lets a screen change finish before the next tap.
		return GameDevice.launch(null).run(4.5).tap(320, 870).run(0.6).tap(330, 805).run(0.6);
	}

	/** Drags over word i of the multiplayer grid. */
	static void find(GameDevice d, int i) {
		c_MultiPlay p = bb_.g_gMultiPlay;
		SinglePlayerTest.drag(d, p.m_palavraDir[i], p.m_palavraX[i], p.m_palavraY[i], p.m_palavra[i].length(), false).run(0.3);
	}

	static c_MultiPlay game() {
		return bb_.g_gMultiPlay;
	}

	/** Waits out the countdown of the next turn. */
	static void turn(GameDevice d) {
		while (bb_gameContext.g_restart) d.run(0.1);
		// The extra 0.1 s lets the turn's first frame run once the countdown has ended.
		d.run(0.1);
	}

	static GameDevice match(float playersX) {
		// The x on row 215 picks the player count. With this difficulty, 125 gives 10 words and
		// 285 gives 9, as the tests assert.
		return setUp().tap(playersX, 215).tap(320, 350).run(0.6).tap(320, 805).run(0.2);
	}

	@Test
	public void setUpStartsAnUnplayedScreenOfTheChosenDifficulty() {
		GameDevice d = setUp().tap(475, 215).tap(320, 550).run(0.6);
		d.tap(320, 805).run(0.2);
		assertEquals(11, bb_gameContext.g_state);
		assertEquals(3, bb_gameContext.g_options);
		assertEquals(4, bb_gameContext.g_numberPlayer);
		assertEquals(8, bb_gameContext.g_maxPalavra);
		int screen = bb_gameContext.g_screenescolha;
		// A screen for this difficulty is drawn from 99 to 147 and marked as used in g_seqAtivo.
		assertTrue(screen >= 99 && screen <= 147);
		assertTrue(bb_gameContext.g_seqAtivo[screen]);
		assertTrue(shadowOf(bb_gameContext.g_wViewAnalytics.m_view).getLastLoadedUrl().contains("PORTUGUES-MULTIPLAY-DIFICIL-4-JOGADORES-USER-0-ANDROID"));
		// 147 is marked too before leaving, to check that back clears the whole range and not only
		// the screens that were played.
		bb_gameContext.g_seqAtivo[147] = true;
		d.key(KeyEvent.KEYCODE_BACK).run(0.6);
		assertEquals(12, bb_gameContext.g_state);
		for (int k = 99; k <= 147; k++) assertFalse(bb_gameContext.g_seqAtivo[k]);
		d.tap(320, 350).run(0.6);
		// With every screen from 1 to 49 marked used except 20, screen 20 is the only one left to
		// draw. Once it is picked, all marks in the range reset.
		for (int k = 1; k <= 49; k++) bb_gameContext.g_seqAtivo[k] = k != 20;
		d.tap(320, 805).run(0.2);
		assertEquals(20, bb_gameContext.g_screenescolha);
		for (int k = 1; k <= 49; k++) assertFalse(bb_gameContext.g_seqAtivo[k]);
	}

	@Test
	public void returnEscapeAndBackLeaveTheSetUp() {
		GameDevice d = setUp().tap(574, 916).run(0.2);
		assertEquals(7, bb_gameContext.g_state);
		// Escape and back both leave the set-up for state 7, just as the return button does.
		d.run(0.6).tap(330, 805).run(0.6).key(KeyEvent.KEYCODE_ESCAPE);
		assertEquals(7, bb_gameContext.g_state);
		d.run(0.6).tap(330, 805).run(0.6).key(KeyEvent.KEYCODE_BACK);
		assertEquals(7, bb_gameContext.g_state);
	}

	@Test
	public void aTurnScoresItsTargetOnlyAndPassesWhenTheBarRunsOut() {
		GameDevice d = match(285);
		assertEquals(9, bb_gameContext.g_maxPalavra);
		assertTrue(bb_gameContext.g_restart);
		assertEquals(1, bb_gameContext.g_playerAtual);
		turn(d);
		int target = game().m_sortPalavra;
		float bar = game().m_timePlay.m_size;
		d.run(1);
		assertTrue(game().m_timePlay.m_size < bar);
		// Picks any word other than the target; finding it must not score or mark it as found.
		int other = target == 1 ? 2 : 1;
		find(d, other);
		assertFalse(bb_gameContext.g_palavraEncontrada[other]);
		assertEquals(0, bb_gameContext.g_jogador[1]);
		find(d, target);
		assertTrue(bb_gameContext.g_palavraEncontrada[target]);
		assertEquals(1, bb_gameContext.g_jogador[1]);
		assertEquals(215, game().m_r[target]);
		assertEquals(2, bb_gameContext.g_playerAtual);
		turn(d);
		int second = game().m_sortPalavra;
		assertFalse(bb_gameContext.g_palavraEncontrada[second]);
		// Idling 18 s runs out player 2's bar, so the turn passes to player 3 with no point for
		// player 2.
		d.run(18);
		assertEquals(3, bb_gameContext.g_playerAtual);
		assertEquals(0, bb_gameContext.g_jogador[2]);
	}

	@Test
	public void theMostPointsWinAndContinueStartsTheNextMatchWithTheNextPlayer() {
		GameDevice d = match(125);
		assertEquals(10, bb_gameContext.g_maxPalavra);
		int first = bb_gameContext.g_screenescolha;
		// Player 1 finds every target and player 2 lets each bar run out, so player 1 ends with
		// all 10 words.
		while (game().m_fimPalavra > 0) {
			turn(d);
			if (bb_gameContext.g_playerAtual == 1) find(d, game().m_sortPalavra);
			else d.run(18);
		}
		d.run(3);
		assertEquals(10, bb_gameContext.g_jogador[1]);
		assertEquals(1, bb_gameContext.g_vencedor[1]);
		assertEquals(0, bb_gameContext.g_vencedor[2]);
		// Continue starts a new screen with scores reset and the next player first, but keeps the
		// win tally. Back then clears the tally.
		d.tap(320, 805).run(0.5);
		assertEquals(2, bb_gameContext.g_playerAtual);
		assertEquals(0, bb_gameContext.g_jogador[1]);
		assertEquals(1, bb_gameContext.g_vencedor[1]);
		assertTrue(bb_gameContext.g_screenescolha != first);
		assertEquals(10, game().m_fimPalavra);
		d.key(KeyEvent.KEYCODE_BACK);
		assertEquals(12, bb_gameContext.g_state);
		assertEquals(0, bb_gameContext.g_vencedor[1]);
	}

	@Test
	public void onATieTheLeastTimeWins() {
		GameDevice d = match(125);
		while (game().m_fimPalavra > 0) {
			turn(d);
			// Player 2 waits 3 s before each find, so with 5 points each the tie goes to player
			// 1's lower time.
			if (bb_gameContext.g_playerAtual == 2) d.run(3);
			find(d, game().m_sortPalavra);
		}
		d.run(3);
		assertEquals(5, bb_gameContext.g_jogador[1]);
		assertEquals(5, bb_gameContext.g_jogador[2]);
		assertEquals(1, bb_gameContext.g_vencedor[1]);
		assertEquals(0, bb_gameContext.g_vencedor[2]);
		// Screen 49 is marked used so that leaving from the results can be shown to reset every
		// mark from 1 to 49.
		bb_gameContext.g_seqAtivo[49] = true;
		d.tap(574, 916).run(0.2);
		assertEquals(12, bb_gameContext.g_state);
		for (int k = 1; k <= 49; k++) assertFalse(bb_gameContext.g_seqAtivo[k]);
	}
}
