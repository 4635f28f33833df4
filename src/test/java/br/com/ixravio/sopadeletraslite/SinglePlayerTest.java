/*
 * Drives the single-player game end to end through GameDevice on a 640x960 screen: the helpers
 * launch past the splash to the difficulty screen, open a row's level select and start its first
 * level, and turn word positions on the play screen into finger drags over grid cells. Tests mix
 * these taps, drags and keys with direct writes to the static globals in bb_gameContext, then run
 * the game briefly so its update loop picks the writes up before asserting on state numbers (2
 * title, 3 play, 7 difficulty, 8 level select, 13 notice). Saved data goes through the "gamestate"
 * preferences that BBGame reads and writes, so a test can seed an old save before launch or read
 * back what the game stored.
 */
package br.com.ixravio.sopadeletraslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Difficulty, level select, play, round end and records, saves and notices, at 640x960. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h960dp-mdpi")
public class SinglePlayerTest {
	/**
	 * Grid steps {dx, dy} by direction index: step() picks 1 for horizontal, 2 for vertical, 3 for
	 * diagonal_D and 4 for any other name (down and to the left), so slot 0 is never chosen.
	 */
	static final int[][] STEP = {{0, 0}, {1, 0}, {0, 1}, {1, 1}, {-1, 1}};

	static GameDevice difficulty() {
		// 4.5 s of game time gets past the splash to the title, the tap opens the difficulty
		// screen, and 0.6 s lets its transition end before the next tap lands.
		return GameDevice.launch(null).run(4.5).tap(320, 870).run(0.6);
	}

	static GameDevice play(int row) {
		// Row r is tapped at y = r*150+50 (row 1 at 200, row 3 at 500), and the tests expect that
		// row number in g_options; 47,237 is the level cell that starts level 1.
		GameDevice d = difficulty().tap(340, row * 150 + 50).run(0.6);
		return d.tap(47, 237).run(0.6);
	}

	/** The centre of grid cell x,y (1-based). */
	static float[] cell(int x, int y) {
		// Cells are 54 px from a grid origin of 23,120, plus half a cell to hit the centre:
		// cell(1,1) is 50,147 and cell(1,12) is 50,741.
		return new float[] {(x - 1) * 54 + 23 + 27, (y - 1) * 54 + 120 + 27};
	}

	/** The grid step of a word direction. */
	static int[] step(String dir) {
		return STEP[dir.equals("horizontal") ? 1 : dir.equals("vertical") ? 2 : dir.equals("diagonal_D") ? 3 : 4];
	}

	/** Drags over a word from its first cell x,y to its last, or back when backwards. */
	static GameDevice drag(GameDevice d, String dir, int x, int y, int length, boolean backwards) {
		int[] st = step(dir);
		// The last cell is the first plus length-1 steps: a 5-letter diagonal_D word at 2,3 ends
		// at 6,7.
		float[] a = cell(x, y), b = cell(x + st[0] * (length - 1), y + st[1] * (length - 1));
		return backwards ? d.drag(b[0], b[1], a[0], a[1]) : d.drag(a[0], a[1], b[0], b[1]);
	}

	/** Drags over word i of the play screen. */
	static void find(GameDevice d, c_Play p, int i, boolean backwards) {
		// The play screen's word arrays are 1-based; the half second lets the game score the drag
		// before the next input.
		drag(d, p.m_palavraDir[i], p.m_palavraX[i], p.m_palavraY[i], p.m_palavra[i].length(), backwards).run(0.5);
	}

	/** Finds every word of the play screen. */
	static void findAll(GameDevice d) {
		for (int i = 1; i <= 10; i++) find(d, bb_.g_gPlay, i, false);
	}

	static void save(String data) {
		// Writes the preferences file and key that BBGame.LoadState reads, with commit so the data
		// is stored before the next launch loads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("gamestate", 0).edit().putString("state", data).commit();
	}

	static c_time records() {
		return bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva];
	}

	@Test
	public void openRowsOpenTheLevelSelectAndLockedRowsDoNot() {
		GameDevice d = difficulty();
		// Row 2 is still locked on fresh progress, so this tap leaves the difficulty screen up.
		d.tap(340, 350).run(0.6);
		assertEquals(7, bb_gameContext.g_state);
		d.tap(340, 200).run(0.2);
		assertEquals(8, bb_gameContext.g_state);
		assertEquals(1, bb_gameContext.g_options);
		assertEquals("PLAY-PORTUGUES-FACIL-TELA-1-STAR-0", bb_gameContext.g_wViewPath);
		d.key(KeyEvent.KEYCODE_BACK).run(0.6);
		d.tap(540, 870).run(0.2);
		assertEquals(2, bb_gameContext.g_state);
	}

	@Test
	public void rowsUnlockPastTheirTotalsButExtremeStaysLockedInTheFreeEdition() {
		GameDevice d = difficulty();
		// g_screen[m][1] holds the current level of row m+1; 33 in row 1 unlocks row 2 only, and
		// the d.run lets the game recompute g_status before the asserts.
		bb_gameContext.g_screen[0][1] = 33;
		d.run(0.1);
		assertEquals(1, bb_gameContext.g_status[2][1]);
		assertEquals(0, bb_gameContext.g_status[3][1]);
		assertEquals(0.0f, bb_.g_gOptions.m_star.m_rotation, 0.0f);
		bb_gameContext.g_screen[1][1] = 50;
		d.run(0.1);
		assertEquals(1, bb_gameContext.g_status[3][1]);
		// The options star starts turning only once row 3 is open.
		assertTrue(bb_.g_gOptions.m_star.m_rotation != 0.0f);
		bb_gameContext.g_screen[2][1] = 50;
		bb_gameContext.g_screen[3][1] = 40;
		// Row 4 (y 650) stays locked even with every earlier row complete, so the tap keeps state
		// 7.
		d.run(0.1).tap(340, 650).run(0.6);
		assertEquals(0, bb_gameContext.g_status[4][1]);
		assertEquals(7, bb_gameContext.g_state);
		d.tap(340, 500).run(0.2);
		assertEquals(8, bb_gameContext.g_state);
		assertEquals(3, bb_gameContext.g_options);
	}

	@Test
	public void levelSelectStartsOnlyTheCurrentCellAndShowsRecords() {
		GameDevice d = difficulty().tap(340, 200).run(0.6);
		// Only the current cell starts a level, and level 2 is not reached yet, so this tap does
		// nothing.
		d.tap(137, 237).run(0.6);
		assertEquals(8, bb_gameContext.g_state);
		float pulse = bb_.g_gSelect.m_alpha;
		d.run(0.05);
		assertTrue(bb_.g_gSelect.m_alpha != pulse);
		d.tap(320, 885).run(0.6);
		assertTrue(bb_gameContext.g_recordAtivo);
		d.tap(574, 906).run(0.6);
		assertFalse(bb_gameContext.g_recordAtivo);
		assertEquals(8, bb_gameContext.g_state);
		// Escape leaves the level select at once, without any game time run.
		d.key(KeyEvent.KEYCODE_ESCAPE);
		assertEquals(7, bb_gameContext.g_state);
		d.run(0.6).tap(340, 200).run(0.6).tap(47, 237).run(0.2);
		assertEquals(3, bb_gameContext.g_state);
		assertEquals(1, bb_gameContext.g_screenescolha);
	}

	@Test
	public void onlyAWordOrItsReverseIsFoundAndReturnOrBackLeaveThePlay() {
		GameDevice d = play(1).run(0.2);
		c_Play p = bb_.g_gPlay;
		// A drag straight down column 1 over rows 1 to 12 covers no word, so nothing is marked.
		float[] a = cell(1, 1), b = cell(1, 12);
		d.drag(a[0], a[1], b[0], b[1]).run(0.5);
		for (int i = 1; i <= 10; i++) assertFalse(bb_gameContext.g_palavraEncontrada[i]);
		find(d, p, 1, false);
		find(d, p, 2, true);
		assertTrue(bb_gameContext.g_palavraEncontrada[1]);
		assertTrue(bb_gameContext.g_palavraEncontrada[2]);
		assertFalse(bb_gameContext.g_palavraEncontrada[3]);
		d.tap(574, 916).run(0.2);
		assertEquals(8, bb_gameContext.g_state);
		// Leaving play by the on-screen button or by Back clears the round's found flags.
		d.run(0.6).tap(47, 237).run(0.6).key(KeyEvent.KEYCODE_BACK);
		assertEquals(8, bb_gameContext.g_state);
		assertFalse(bb_gameContext.g_palavraEncontrada[1]);
	}

	@Test
	public void theGridHoldsWordsOfEveryDirectionForwardAndReversed() {
		GameDevice d = difficulty();
		bb_gameContext.g_screen[0][1] = 50;
		bb_gameContext.g_screen[1][1] = 50;
		// With rows 1 and 2 complete, the first cell of row 3 starts the round the game numbers
		// 99.
		d.run(0.1).tap(340, 500).run(0.6).tap(47, 237).run(1);
		assertEquals(99, bb_gameContext.g_screenescolha);
		c_Play p = bb_.g_gPlay;
		java.util.Set<String> kinds = new java.util.HashSet<>();
		for (int i = 1; i <= 10; i++) {
			kinds.add(p.m_palavraDir[i] + p.m_palavraReverse[i]);
			int[] st = step(p.m_palavraDir[i]);
			String word = p.m_palavra[i], read = "";
			for (int k = 0; k < word.length(); k++) {
				int x = p.m_palavraX[i] + st[0] * k, y = p.m_palavraY[i] + st[1] * k;
				// m_letherText holds the grid row by row, 11 letters wide: cell 3,2 is index
				// (2-1)*11+3-1 = 13.
				read += p.m_letherText[(y - 1) * 11 + x - 1];
			}
			// A reversed word is laid backwards in the grid, so reading along its direction and
			// reversing the result gives the word.
			assertEquals(word, p.m_palavraReverse[i] != 0 ? new StringBuilder(read).reverse().toString() : read);
		}
		// Four directions, each forward or reversed, make eight kinds, and all eight must appear
		// among the ten words.
		assertEquals(8, kinds.size());
		for (int i = 1; i <= 10; i++) find(d, p, i, i % 2 == 0);
		for (int i = 1; i <= 10; i++) assertTrue(bb_gameContext.g_palavraEncontrada[i]);
	}

	@Test
	public void aRankedRoundTakesANameAndTheLevelSelectListsIt() {
		GameDevice d = play(1);
		findAll(d);
		// Two seconds let the round end: progress moves to level 2 and name entry opens at rank 1.
		d.run(2);
		assertEquals(2, bb_gameContext.g_screen[0][1]);
		assertTrue(bb_gameContext.g_escreve);
		assertEquals(1, bb_.g_gPlay.m_posEscreve);
		assertTrue(shadowOf(d.activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
		d.type("ana maria9").key(KeyEvent.KEYCODE_DEL).key(KeyEvent.KEYCODE_ENTER).run(1);
		assertEquals(8, bb_gameContext.g_state);
		assertEquals("ANA MAR", records().m_ScoreName[1][1]);
		assertTrue(records().m_TSegundos[1][1] < 120);
		// The new time takes rank 1 and the default TOP_PLAYER at 120 s moves down to rank 2;
		// m_ScoreName is indexed by level, then rank.
		assertEquals("TOP_PLAYER", records().m_ScoreName[1][2]);
		assertEquals(120, records().m_TSegundos[1][2]);
		assertTrue(d.saved().contains("\"NR_1_1_1\":\"ANA MAR\""));
		assertFalse(shadowOf(d.activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
	}

	@Test
	public void theNameIsKeptAfterThirtySecondsAndTheLastCellAddsAStar() {
		GameDevice d = difficulty();
		bb_gameContext.g_screen[0][1] = 49;
		// Progress 49 makes level 49 current, and 587,777 is its cell on the level select.
		d.run(0.1).tap(340, 200).run(0.6).tap(587, 777).run(0.6);
		assertEquals(49, bb_gameContext.g_screenescolha);
		findAll(d);
		// Finishing level 49 adds the row's first star and moves its progress to 50.
		d.run(2).type("ze");
		assertEquals(1, bb_gameContext.g_numberstar[1]);
		assertEquals(50, bb_gameContext.g_screen[0][1]);
		// At 20 s the name entry still holds play; once 30 s have passed it closes by itself and
		// keeps what was typed.
		d.run(20);
		assertEquals(3, bb_gameContext.g_state);
		d.run(12);
		assertEquals(8, bb_gameContext.g_state);
		assertEquals("ZE", records().m_ScoreName[1][1]);
	}

	@Test
	public void aSlowRoundIsNotRankedAndAsksNoName() {
		GameDevice d = play(1);
		// Waiting 400 s makes the round too slow to rank, so no name is asked and all five ranks
		// keep TOP_PLAYER.
		d.run(400);
		findAll(d);
		d.run(2);
		assertFalse(bb_gameContext.g_escreve);
		d.run(1);
		assertEquals(8, bb_gameContext.g_state);
		for (int k = 1; k <= 5; k++) assertEquals("TOP_PLAYER", records().m_ScoreName[1][k]);
	}

	@Test
	public void progressLocksStarsAndRecordsSurviveARestart() {
		GameDevice d = difficulty();
		bb_gameContext.g_screen[0][1] = 40;
		bb_gameContext.g_numberstar[1] = 2;
		records().m_ScoreName[2][3] = "RUI";
		d.run(0.1).key(KeyEvent.KEYCODE_BACK).key(KeyEvent.KEYCODE_BACK);
		d.controller.pause().stop().destroy();
		GameDevice.launch(null).run(4.5);
		assertEquals(40, bb_gameContext.g_screen[0][1]);
		// Row 2 is open again after the restart, following from the reloaded progress of 40.
		assertEquals(1, bb_gameContext.g_status[2][1]);
		assertEquals(2, bb_gameContext.g_numberstar[1]);
		assertEquals("RUI", records().m_ScoreName[2][3]);
		assertEquals(2, bb_gameContext.g_state);
	}

	@Test
	public void anOlderSaveLoadsItsRecordsIntoTheFirstLanguageAndShowsTheNotice() {
		// Seeds a save in the older format (version 2.5, active language 3) before launch, so the
		// game must convert it on load.
		save("{'linguagemAtiva':'3','fscr1':'7'}\n{'TotalSegundos2@1':'42',\"NameRecord2@1\":\"OLD\",'versao':'2.5','BANCO':'1'}\n");
		GameDevice d = GameDevice.launch(null).run(1);
		assertEquals(13, bb_gameContext.g_state);
		assertEquals("estrutura", bb_gameContext.g_notifyMensagem);
		// The old records land in language 1, not in the save's active language 3.
		assertEquals(42, bb_gameContext.g_recordes[1].m_TSegundos[2][1]);
		assertEquals("OLD", bb_gameContext.g_recordes[1].m_ScoreName[2][1]);
		assertEquals(7, bb_gameContext.g_screen[0][1]);
		d.tap(320, 547).run(0.2);
		assertEquals(7, bb_gameContext.g_state);
		// Dismissing the notice rewrites the save in the current format.
		assertTrue(d.saved().contains("'versao':'3.0'"));
	}

	@Test
	public void aFinishedBankShowsTheNoticeAndMovesToTheNextBank() {
		GameDevice d = difficulty();
		d.tap(340, 200).run(0.6);
		// With all four rows complete in bank 4, the next update brings up the notice that the
		// bank is finished.
		for (int m = 0; m < 4; m++) bb_gameContext.g_screen[m][1] = 50;
		bb_gameContext.g_versionBank = 4;
		d.run(0.2);
		assertEquals(13, bb_gameContext.g_state);
		assertEquals("banco", bb_gameContext.g_notifyMensagem);
		bb_gameContext.g_listPalavra[1].p_clear();
		d.tap(320, 547).run(0.2);
		assertEquals(7, bb_gameContext.g_state);
		// After the notice, the bank goes back to 1 and row progress restarts at level 1; row 4 is
		// checked here and row 1 through its fscr1 key in the save.
		assertEquals(1, bb_gameContext.g_versionBank);
		assertEquals(1, bb_gameContext.g_screen[3][1]);
		assertTrue(d.saved().contains("'fscr1':'1'"));
		d.run(0.6).tap(340, 200).run(0.6).tap(47, 237).run(0.6);
		assertEquals(3, bb_gameContext.g_state);
		findAll(d);
		d.run(2);
		// A round played in the new bank still moves row 1 on to level 2.
		assertEquals(2, bb_gameContext.g_screen[0][1]);
	}
}
