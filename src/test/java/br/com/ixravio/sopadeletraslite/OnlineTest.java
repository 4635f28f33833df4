/*
 * Tests the game's network side against AdServer, a local server that records request paths and
 * serves a banner record the tests can edit. Analytics are checked through the last URL loaded in
 * g_wViewAnalytics. launch waits in real time for the banner image loader thread, which runs
 * outside simulated time, and then runs to the title. startAndEnd adds back and destroys the
 * activity so the save is written. bannerShown starts twice, so the banner count reaches 2 and the
 * image shows.
 */
package br.com.ixravio.sopadeletraslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ad server, banner, user id, analytics, share and the ad network, at 640x960. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h960dp-mdpi")
public class OnlineTest {
	AdServer server;

	@After
	public void stop() {
		// Stopping in @After frees the server even when an assert fails.
		if (server != null) server.stop();
	}

	static String lastUrl() {
		return shadowOf(bb_gameContext.g_wViewAnalytics.m_view).getLastLoadedUrl();
	}

	static String today() {
		int[] t = bb_app.g_GetDate2();
		// The first three entries of the date array are formatted as year, month and day with zero
		// padding, as the analytics paths expect.
		return String.format("%04d%02d%02d", t[0], t[1], t[2]);
	}

	/** Starts the game and lets the banner image's loader thread finish in real time. */
	static GameDevice launch() throws InterruptedException {
		GameDevice d = GameDevice.launch(null).run(0.1);
		// Polls every 10 ms, at most 500 times or about 5 s, while any async source is an image
		// loader that is still running.
		for (int i = 0; i < 500 && bb_asyncevent.g__sources.stream().anyMatch(s -> s instanceof c_AsyncImageLoader && ((c_AsyncImageLoader) s).IsRunning()); i++) {
			Thread.sleep(10);
		}
		return d.run(4.4);
	}

	/** Starts the game to its title, then ends it with back, which saves. */
	static GameDevice startAndEnd() throws InterruptedException {
		GameDevice d = launch();
		d.key(KeyEvent.KEYCODE_BACK);
		d.controller.pause().stop().destroy();
		return d;
	}

	static GameDevice bannerShown() throws InterruptedException {
		startAndEnd();
		GameDevice d = launch();
		assertEquals(2, bb_gameContext.g_contBanner);
		assertNotNull(bb_gameContext.g_imageWeb);
		return d;
	}

	@Test
	public void theFirstStartGetsAndSavesAUserIdAndLaterStartsReportThemselves() throws Exception {
		server = AdServer.start();
		GameDevice d = startAndEnd();
		// The first start has no saved id, so it asks us.php and saves the id the server returns.
		assertEquals(100001, bb_gameContext.g_usuario);
		assertTrue(d.saved().contains("'US':'100001'"));
		assertTrue(server.requests.contains("/wordsearch/us.php?P=ANDROID"));
		assertEquals("http://wordgame-ads.example/wordsearch/analytics.php?path=INSTALACAO-" + today() + "-USER-100001-ANDROID", lastUrl());
		GameDevice.launch(null).run(4.5);
		// The second start reuses the saved id, so us.php has still been asked only once. It
		// reports an INICIO path with the time and screen size in place of INSTALACAO.
		assertEquals(1, server.requests.stream().filter(r -> r.contains("us.php")).count());
		assertTrue(lastUrl(), lastUrl().matches(".*path=INICIO-\\d\\d/\\d\\d/\\d{4}-\\d\\d:\\d\\d:\\d\\d-640x960-USER-100001-ANDROID"));
	}

	@Test
	public void aCountedBannerShowsCentredFromTheSecondStartAndANewOneRestartsTheCount() throws Exception {
		server = AdServer.start();
		startAndEnd();
		// The first start only fetches the record and counts to 1; the image is not fetched until
		// the count is 2.
		assertEquals(1, bb_gameContext.g_contBanner);
		assertNull(bb_gameContext.g_imageWeb);
		assertTrue(server.requests.contains("/wordsearch/ad.php?D=PORTRAIT&P=ANDROID"));
		GameDevice d = launch();
		assertEquals(2, bb_gameContext.g_contBanner);
		assertNotNull(bb_gameContext.g_imageWeb);
		assertTrue(server.requests.contains("/wordsearch/banner.png"));
		// x 120 and the close button at 520 are 400 apart, which centres them on 640 as 120 + 400
		// + 120.
		assertEquals(120.0f, bb_gameContext.g_btBanner.m_x, 0.0f);
		assertEquals(330.0f, bb_gameContext.g_btBanner.m_y, 0.0f);
		assertEquals(520.0f, bb_.g_gTitle.m_fechar.m_x, 0.0f);
		d.key(KeyEvent.KEYCODE_BACK);
		d.controller.pause().stop().destroy();
		// A changed id in the record counts as a new banner, so the count restarts at 1.
		server.record = server.record.replace("\"7\"", "\"8\"");
		startAndEnd();
		assertEquals(1, bb_gameContext.g_contBanner);
		assertEquals("8", bb_gameContext.g_idBanner);
	}

	@Test
	public void aBannerRecordWithATrailingCommaIsStillRead() throws Exception {
		server = AdServer.start();
		// A trailing comma adds an empty piece that the record reader must tolerate.
		server.record = server.record + ",";
		startAndEnd();
		assertEquals("7", bb_gameContext.g_idBanner);
		assertEquals(1, bb_gameContext.g_contBanner);
	}

	@Test
	@Config(qualifiers = "w960dp-h640dp-mdpi")
	public void aLandscapeScreenAsksForTheLandscapeBanner() throws Exception {
		server = AdServer.start();
		launch();
		assertTrue(server.requests.contains("/wordsearch/ad.php?D=LANDSCAPE&P=ANDROID"));
	}

	@Test
	public void aBannerWhoseDateHasNotComeDoesNotLoad() throws Exception {
		server = AdServer.start();
		// A start date pushed far ahead stops the image fetch and drops the count to 0, which is
		// saved.
		server.record = server.record.replace("20260101", "20991231");
		startAndEnd();
		GameDevice d = launch();
		assertNull(bb_gameContext.g_imageWeb);
		assertFalse(server.requests.contains("/wordsearch/banner.png"));
		assertEquals(0, bb_gameContext.g_contBanner);
		assertTrue(d.saved().contains("'contBanner':'0'"));
	}

	@Test
	public void theCloseButtonHidesTheBannerAndReportsIt() throws Exception {
		server = AdServer.start();
		// The tap at 520,330 is the close button's position from the layout test.
		GameDevice d = bannerShown().tap(520, 330).run(0.2);
		assertEquals(-13, bb_gameContext.g_contBanner);
		assertEquals(1, bb_gameContext.g_statusBanner);
		assertTrue(lastUrl().contains("path=BANNER-CLOSED-7-" + today() + "-USER-100001-ANDROID"));
		// Once the banner is closed, the flags under it take taps again.
		d.run(0.6).tap(530, 720).run(0.6);
		assertEquals(2, bb_gameContext.g_linguagemAtiva);
	}

	@Test
	public void tappingTheBannerOpensItsLinkAndSaves() throws Exception {
		server = AdServer.start();
		// The centre of the screen falls on the banner itself, which opens its link through an
		// ACTION_VIEW intent.
		GameDevice d = bannerShown().tap(320, 480).run(0.2);
		Intent view = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://wordgame-ads.example/wordsearch/go.html", view.getDataString());
		assertTrue(lastUrl().contains("path=BANNER-GO-7-" + today()));
		assertTrue(d.saved().contains("'contBanner':'0'"));
		assertTrue(d.saved().contains("'statusBanner':'0'"));
	}

	@Test
	public void aBannerWhoseImageFailsIsClearedAndTheTitleShows() throws Exception {
		server = AdServer.start();
		// The record now points at an image the server lacks. The loader fails, and the banner is
		// cleared and its count saved as 0.
		server.record = server.record.replace("banner.png", "missing.jpg");
		startAndEnd();
		GameDevice d = launch();
		assertNull(bb_gameContext.g_imageWeb);
		assertTrue(server.requests.contains("/wordsearch/missing.jpg"));
		assertTrue(d.saved().contains("'contBanner':'0'"));
		d.tap(530, 720).run(0.6);
		assertEquals(2, bb_gameContext.g_linguagemAtiva);
	}

	@Test
	public void withNoServerTheGameStartsWithNoBannerAndUserZero() {
		// With no server, user id and banner count stay 0 and the title still leads on to state 7.
		GameDevice d = GameDevice.launch(null).run(4.5).tap(320, 870).run(0.2);
		assertEquals(7, bb_gameContext.g_state);
		assertFalse(bb_gameContext.g_connectBanner);
		assertEquals(0, bb_gameContext.g_contBanner);
		assertTrue(d.saved().contains("'US':'0'"));
	}

	@Test
	public void analyticsLoadEachNewPathOnceInTheHiddenWebView() {
		GameDevice d = GameDevice.launch(null).run(4.5).tap(320, 870).run(0.6).tap(340, 200).run(0.2);
		// The analytics view is 1 pixel wide and sits at x 650, past the 640-wide screen, so it is
		// attached but out of sight.
		assertEquals(1, bb_gameContext.g_wViewAnalytics.m_view.getLayoutParams().width);
		assertNotNull(bb_gameContext.g_wViewAnalytics.m_view.getParent());
		assertEquals(650.0f, bb_gameContext.g_wViewAnalytics.m_view.getX(), 0.0f);
		assertEquals("http://wordgame-ads.example/wordsearch/analytics.php?path=PLAY-PORTUGUES-FACIL-TELA-1-STAR-0-USER-0-ANDROID", lastUrl());
		// After a blank page is loaded by hand, reopening the same screen must not load its path
		// again, so the blank page stays last.
		bb_gameContext.g_wViewAnalytics.m_view.loadUrl("about:blank");
		d.key(KeyEvent.KEYCODE_BACK).run(0.6).tap(340, 200).run(0.2);
		assertEquals(8, bb_gameContext.g_state);
		assertEquals("about:blank", lastUrl());
	}

	@Test
	public void theShareButtonSharesTheActiveLanguagesText() {
		// The tap at 140,720 picks language 3, and 560,870 is the share button. The English text
		// proves the active language is used.
		GameDevice d = GameDevice.launch(null).run(4.5).tap(140, 720).run(0.6).tap(560, 870).run(0.2);
		Intent chooser = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Shared with you the application"));
	}

	@Test
	public void theAdShowsOnTheGameScreensAndHidesOnSplashTitleAndNameEntry() {
		// Ads stay off through the splash and the title and come on with the game screens.
		BBAdmob ads = BBAdmob.GetAdmob();
		GameDevice d = GameDevice.launch(null).run(1);
		assertFalse(ads.showing);
		d.run(3.5);
		assertFalse(ads.showing);
		d.tap(320, 870).run(0.2);
		assertTrue(ads.showing);
		d.run(0.6).tap(330, 805).run(0.2);
		assertTrue(ads.showing);
		d.key(KeyEvent.KEYCODE_BACK).run(0.6).tap(340, 200).run(0.2);
		assertTrue(ads.showing);
		d.run(0.6).tap(47, 237).run(0.6);
		assertTrue(ads.showing);
		SinglePlayerTest.findAll(d);
		// Finding every word and waiting 2 s reaches name entry, g_escreve, where the ad is off
		// again.
		d.run(2);
		assertTrue(bb_gameContext.g_escreve);
		assertFalse(ads.showing);
	}
}
