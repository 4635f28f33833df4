/*
 * Checks the runtime rules beneath the screens: string split and slice, touch and key input per
 * update, image frames and the drawing matrix, fonts with wide characters, sprites with missing
 * images, and the TCP line stream. Most tests first launch the game for 0.1 s so that the
 * graphics, input and font globals exist.
 */
package br.com.ixravio.sopadeletraslite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The runtime rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h960dp-mdpi")
public class RuntimeTest {
	@Test
	public void splitIsLiteralAndKeepsEmptyPiecesAndSliceCountsFromTheEndAndClamps() {
		// The separator is matched as plain text, and empty pieces, even a trailing one, are kept.
		// An empty input gives one empty piece.
		assertArrayEquals(new String[] {"a", "", "b", ""}, bb_std_lang.split("a||b|", "|"));
		assertArrayEquals(new String[] {""}, bb_std_lang.split("", "\n"));
		// A negative index counts from the end, so -2 on "abc" starts at 1. Bounds out of range
		// clamp, and an end before the start gives an empty string.
		assertEquals("bc", bb_std_lang.slice("abc", -2));
		assertEquals("", bb_std_lang.slice("", 0, -1));
		assertEquals("ab", bb_std_lang.slice("abc", -9, 2));
		assertEquals("", bb_std_lang.slice("abc", 2, 1));
		assertEquals("c", bb_std_lang.slice("abc", 2, 99));
	}

	@Test
	public void touchRowsPutTheFingersDownFirstAndKeyHitsLastOneUpdate() {
		GameDevice.launch(null).run(0.1);
		c_InputDevice input = bb_input.g_device;
		// Fingers 0 and 1 go down, then finger 0 is lifted, so after the read only finger 1 is
		// down.
		input.p_TouchEvent(1, 0, 10, 20);
		input.p_TouchEvent(1, 1, 30, 40);
		input.p_TouchEvent(2, 0, 10, 20);
		c_Touch touch = new c_Touch().m_Touch_new();
		touch.p_Read();
		// p_Rows moves finger 1 to row 0, and row 1 now holds finger 0's lifted state.
		touch.p_Rows(0);
		assertEquals(true, touch.m_ClickTouchDown[0]);
		assertEquals(30, touch.m_x[0]);
		assertEquals(40, touch.m_y[0]);
		assertEquals(false, touch.m_ClickTouchDown[1]);
		// A key press and a queued character become visible only at p_BeginUpdate, and each
		// character is read once.
		input.p_KeyEvent(1, 65);
		input.p_KeyEvent(3, 'a');
		input.p_BeginUpdate();
		assertEquals(1, bb_input.g_KeyHit(65));
		assertEquals('a', bb_input.g_GetChar());
		assertEquals(0, bb_input.g_GetChar());
		input.p_EndUpdate();
		input.p_BeginUpdate();
		// After the next update the hit is gone, but the key still counts as down because no
		// release was sent.
		assertEquals(0, bb_input.g_KeyHit(65));
		assertEquals(1, bb_input.g_KeyDown(65));
	}

	@Test
	public void framesWrapToTheNextRowAndDrawingRestoresTheMatrix() {
		GameDevice.launch(null).run(0.1);
		// Three 640x180 frames in a 640-wide image each take a row, so frame 2 starts at x 0 and y
		// 2 × 180 = 360.
		c_Image titles = bb_graphics.g_LoadImage2("graphics/titulo/titles.png", 640, 180, 3, 0);
		assertEquals(640, titles.p_Width());
		assertEquals(360, titles.m_frames[2].m_y);
		assertEquals(0, titles.m_frames[2].m_x);
		c_Image flag = bb_graphics.g_LoadImage("graphics/titulo/flag_usa.png", 2, 0);
		assertEquals(164, flag.m_frames[1].m_x);
		assertEquals(null, bb_graphics.g_LoadImage("graphics/none.png", 1, 0));
		// A rotated, scaled draw must pop the matrix it pushed, leaving the stack empty and the
		// matrix set just before it unchanged.
		bb_graphics.g_SetMatrix(2, 0, 0, 2, 5, 5);
		bb_graphics.g_DrawImage2(titles, 10, 10, 90, 2, 2, 1);
		assertEquals(0, bb_graphics.g_context.m_matrixSp);
		assertEquals(2.0f, bb_graphics.g_context.m_ix, 0.0f);
		assertEquals(5.0f, bb_graphics.g_context.m_tx, 0.0f);
	}

	@Test
	public void fontsSkipCodesPast255() {
		GameDevice.launch(null).run(0.1);
		c_dcFont font = bb_gameContext.g_verdana;
		// A code past 255 adds no width, so "A€B" measures the same as "AB", and drawing it must
		// not throw.
		assertEquals(font.p_wordSize("AB", 0), font.p_wordSize("A\u20acB", 0), 0.0f);
		font.p_Draw("A\u20acB", 0, 0);
	}

	@Test
	public void aSpriteWhoseImageIsMissingLoadsAndDrawsNothing() {
		GameDevice.launch(null).run(0.1);
		// A missing image must leave the sprite at width 0 and make every load and draw call a
		// no-op.
		c_Sprite sprite = new c_Sprite().m_Sprite_new();
		sprite.p_ImgLoad("graphics/none.png");
		sprite.p_SetDrawPositionToCenter();
		sprite.p_PutSprite(0);
		sprite.p_ImgLoad2("graphics/none.png", 10, 10, 2);
		sprite.p_PutSpriteRotate(1, true);
		assertEquals(0.0f, sprite.m_width, 0.0f);
	}

	@Test
	public void aTcpStreamReadsLinesWithoutTheirCarriageReturnsUntilThePeerCloses() throws Exception {
		// Port 0 lets the system choose a free port.
		try (ServerSocket server = new ServerSocket(0)) {
			c_TcpStream stream = new c_TcpStream().m_TcpStream_new();
			assertEquals(true, stream.p_Connect2("localhost", server.getLocalPort()));
			try (Socket peer = server.accept(); OutputStream out = peer.getOutputStream()) {
				// The peer writes and closes before any read, so the data is buffered and the last
				// line has no newline.
				out.write("one\r\ntwo\nthree".getBytes());
			}
			stream.p_WriteLine("GET / HTTP/1.1");
			assertEquals("one", stream.p_ReadLine());
			assertEquals("two", stream.p_ReadLine());
			// Eof stays 0 while "three" is unread and turns 1 once that last read has drained the
			// closed stream.
			assertEquals(0, stream.p_Eof());
			assertEquals("three", stream.p_ReadLine());
			assertEquals(1, stream.p_Eof());
		}
	}
}
