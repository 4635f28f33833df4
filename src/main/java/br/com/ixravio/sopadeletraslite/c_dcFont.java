/*
 * Draws text with a bitmap font. p_Load reads a text font descriptor, loads the atlas image it
 * names, and cuts one sub-image per character code from 0 to 255, keeping placement metrics in
 * parallel arrays indexed by code. The p_Draw and p_Text variants set shared box state (alignment,
 * width and height limits, scale) and then call p_DrawText, which wraps words into lines and
 * passes each line to p_RenderLine. p_Text3 is a separate path that does its own wrapping and
 * drawing. Layout state lives in fields, so each call depends on what the previous one left, and
 * p_Load must run before any drawing.
 */
package br.com.ixravio.sopadeletraslite;

class c_dcFont {
	String m_iniText = "";

	String m_filename = "";

	c_Image m_atlas = null;

	int m_lineHeight = 0;

	float m_base = 0.0f;

	/**
	 * Per-glyph metrics from the descriptor, indexed by character code, so only ids 0 to 255 fit.
	 */
	int[] m_x = new int[256];

	int[] m_y = new int[256];

	int[] m_width = new int[256];

	int[] m_height = new int[256];

	int[] m_xoff = new int[256];

	int[] m_yoff = new int[256];

	int[] m_xadv = new int[256];

	/**
	 * Sub-images cut from the atlas; codes never listed in the descriptor stay null and keep an
	 * advance of zero.
	 */
	c_Image[] m_char = new c_Image[256];

	float m_scale = 1.0f;

	/**
	 * 0 is left-aligned, 1 centered and 2 right-aligned within m_boxWidth, as read by
	 * p_RenderLine.
	 */
	int m_boxAlign = 0;

	/**
	 * -1 means no limit; p_DrawText wraps at width m_limBoxW and stops at the absolute y
	 * m_limBoxH.
	 */
	float m_limBoxW = -1.0f;

	float m_limBoxH = -1.0f;

	/**
	 * Grows by one scaled line height at the start of each p_DrawText call and again at each wrap.
	 */
	float m_boxHeight = 0.0f;

	float m_boxWidth = 0.0f;

	public final c_dcFont m_dcFont_new() {
		return this;
	}

	// When isVarFont is set, iniFontFileName holds the font descriptor text itself
	public final void p_Load(String iniFontFileName, String path,
			boolean isVarFont) {
		int myId = 0;
		String[] myArr = new String[0];
		if (!isVarFont) {
			m_iniText = bb_app.g_LoadString(path + iniFontFileName + ".txt");
		} else {
			m_iniText = iniFontFileName;
		}
		// Splits on line feed; the trim below removes any carriage return left by CRLF line
		// endings.
		String[] lines = bb_std_lang.split(m_iniText,
				String.valueOf((char) 10));
		int lineIndex = 0;
		while (lineIndex < bb_std_lang.length(lines)) {
			String line = lines[lineIndex];
			lineIndex = lineIndex + 1;
			line = line.trim();
			// Info, padding and blank lines are ignored; on other lines, key=value words are
			// matched by prefix, so unknown keys are skipped.
			if (!line.startsWith("info") && line.compareTo("") != 0
					&& !line.startsWith("padding")) {
				if (line.startsWith("common")) {
					String[] words = bb_std_lang.split(line,
							String.valueOf((char) 32));
					int wordIndex = 0;
					while (wordIndex < bb_std_lang
							.length(words)) {
						String wrd = words[wordIndex];
						wordIndex = wordIndex + 1;
						if (wrd.startsWith("lineHeight=")) {
							myArr = bb_std_lang.split(wrd, "=");
							myArr[1] = myArr[1].trim();
							m_lineHeight = Integer.parseInt(myArr[1].trim());
						}
						if (wrd.startsWith("base=")) {
							myArr = bb_std_lang.split(wrd, "=");
							myArr[1] = myArr[1].trim();
							// base is parsed as an integer and widened to float.
							m_base = Integer.parseInt(myArr[1].trim());
						}
					}
				}
				if (line.startsWith("page")) {
					String[] words = bb_std_lang.split(line,
							String.valueOf((char) 32));
					int wordIndex = 0;
					while (wordIndex < bb_std_lang
							.length(words)) {
						String wrd2 = words[wordIndex];
						wordIndex = wordIndex + 1;
						if (wrd2.startsWith("file=")) {
							myArr = bb_std_lang.split(wrd2, "=");
							myArr[1] = myArr[1].trim();
							m_filename = myArr[1];
							// strip the surrounding quotes
							m_filename = bb_std_lang.slice(m_filename, 1,
									m_filename.length() - 1);
							// The descriptor's path is prefixed, so the atlas is looked up in the
							// same folder as the descriptor.
							m_filename = path + m_filename.trim();
							m_atlas = bb_graphics.g_LoadImage(m_filename, 1,
									c_Image.m_DefaultFlags);
						}
					}
				}
				// "chars" is the glyph count line and must not be parsed as a glyph.
				if (!line.startsWith("chars") && line.startsWith("char")) {
					String[] words = bb_std_lang.split(line,
							String.valueOf((char) 32));
					int wordIndex = 0;
					while (wordIndex < bb_std_lang
							.length(words)) {
						String wrd3 = words[wordIndex];
						wordIndex = wordIndex + 1;
						// Fields are written to the slot of the last id seen, so the id key must
						// come before the other keys on each char line.
						if (wrd3.startsWith("id=")) {
							myArr = bb_std_lang.split(wrd3, "=");
							myArr[1] = myArr[1].trim();
							myId = Integer.parseInt(myArr[1].trim());
						}
						if (wrd3.startsWith("x=")) {
							myArr = bb_std_lang.split(wrd3, "=");
							myArr[1] = myArr[1].trim();
							m_x[myId] = Integer.parseInt(myArr[1].trim());
						}
						if (wrd3.startsWith("y=")) {
							myArr = bb_std_lang.split(wrd3, "=");
							myArr[1] = myArr[1].trim();
							m_y[myId] = Integer.parseInt(myArr[1].trim());
						}
						if (wrd3.startsWith("width=")) {
							myArr = bb_std_lang.split(wrd3, "=");
							myArr[1] = myArr[1].trim();
							m_width[myId] = Integer.parseInt(myArr[1].trim());
						}
						if (wrd3.startsWith("height=")) {
							myArr = bb_std_lang.split(wrd3, "=");
							myArr[1] = myArr[1].trim();
							m_height[myId] = Integer.parseInt(myArr[1].trim());
						}
						if (wrd3.startsWith("xoffset=")) {
							myArr = bb_std_lang.split(wrd3, "=");
							myArr[1] = myArr[1].trim();
							m_xoff[myId] = Integer.parseInt(myArr[1].trim());
						}
						if (wrd3.startsWith("yoffset=")) {
							myArr = bb_std_lang.split(wrd3, "=");
							myArr[1] = myArr[1].trim();
							m_yoff[myId] = Integer.parseInt(myArr[1].trim());
						}
						if (wrd3.startsWith("xadvance=")) {
							myArr = bb_std_lang.split(wrd3, "=");
							myArr[1] = myArr[1].trim();
							m_xadv[myId] = Integer.parseInt(myArr[1].trim());
						}
					}
					// Uses m_atlas, so the page line must come before any char line.
					m_char[myId] = m_atlas.p_GrabImage(m_x[myId], m_y[myId],
							m_width[myId], m_height[myId], 1,
							c_Image.m_DefaultFlags);
				}
			}
		}
	}

	public final void p_SetScale(float scale) {
		m_scale = scale;
	}

	/**
	 * Sums the advance plus spacing for each character, then scales; offsets and widths are
	 * ignored. For example, advances 10 and 12 with spacing 2 and scale 0.5 give (12 + 14) * 0.5 =
	 * 13. Codes above 255 have no glyph and are skipped.
	 */
	public final float p_wordSize(String palavra, float espacamento) {
		int mycharP = 0;
		float mycharSize = 0.0f;
		int i = 1;
		while (i <= palavra.length()) {
			mycharP = palavra.charAt(i - 1);
			if (mycharP < 256) {
				mycharSize = mycharSize
						+ (m_xadv[mycharP] + espacamento) * m_scale;
			}
			i = i + 1;
		}
		return mycharSize;
	}

	public final void p_RenderLine(String line, float x, float y,
			float espacamento, float xsize) {
		// With a box width of 200 and a line width of 120, the offset is 40 when centered and 80
		// when right-aligned; with alignment 0 the line starts at x.
		float offCenter = 0.0f;
		if (m_boxAlign == 1) {
			offCenter = (m_boxWidth - xsize) / 2.0f;
		} else if (m_boxAlign == 2) {
			offCenter = m_boxWidth - xsize;
		}
		float jx = x + offCenter;
		int mycharP = 0;
		int i = 1;
		while (i <= line.length()) {
			mycharP = line.charAt(i - 1);
			// Each glyph is drawn at its scaled offset from the pen position, with no range check
			// here; p_DrawText only passes characters below 256.
			bb_graphics.g_DrawImage2(m_char[mycharP], m_xoff[mycharP]
					* m_scale + jx, m_yoff[mycharP] * m_scale + y,
					0.0f, m_scale, m_scale, 0);
			// The pen moves by the scaled advance plus spacing, the same sum used to measure
			// xsize, so the alignment offset matches what was measured.
			jx = jx
					+ (m_xadv[mycharP] + espacamento)
					* m_scale;
			i = i + 1;
		}
	}

	public final void p_DrawText(String texto, float x, float y,
			float espacamento) {
		int mycharP = 0;
		String linha = "";
		float xsize = 0.0f;
		String[] myPalavras = bb_std_lang.split(texto,
				String.valueOf((char) 32));
		float buffy = y;
		// The first line is counted up front, before any wrap.
		m_boxHeight = m_boxHeight + m_lineHeight * m_scale;
		int palavraIndex = 0;
		while (palavraIndex < bb_std_lang
				.length(myPalavras)) {
			String palavra = myPalavras[palavraIndex];
			palavraIndex = palavraIndex + 1;
			// wrap when the box width is exceeded; a lone "^" forces a line break
			if ((p_wordSize(palavra, 0.0f) + xsize >= m_limBoxW && m_limBoxW > -1.0f)
					|| palavra.compareTo(String.valueOf((char) 94)) == 0) {
				// The wrap test measures the word without spacing, while xsize includes spacing.
				// With a limit of 100, xsize 80 and a word of 25, 105 >= 100, so the pending line
				// is drawn and the word starts the next line. If the first word alone reaches the
				// limit, an empty line is drawn first.
				p_RenderLine(linha, x, buffy, espacamento, xsize);
				buffy = buffy + m_lineHeight * m_scale;
				m_boxHeight = m_boxHeight + m_lineHeight * m_scale;
				linha = "";
				xsize = 0.0f;
				if (palavra.compareTo(String
						.valueOf((char) 94)) == 0) {
					palavra = "";
				}
			}
			// The height limit is checked after a wrap and before the word is added, so a word
			// that would start below m_limBoxH is dropped along with the rest of the text.
			if (buffy > m_limBoxH && m_limBoxH > -1.0f) {
				break;
			}
			int i = 1;
			while (i <= palavra.length()) {
				mycharP = palavra
						.charAt(i - 1);
				// Characters above 255, or with no advance because the font lacks them, are left
				// out of both the line and its width.
				if (mycharP < 256 && m_xadv[mycharP] != 0) {
					linha = linha
							+ String.valueOf(palavra
									.charAt(i - 1));
					xsize = xsize
							+ (m_xadv[mycharP] + espacamento)
							* m_scale;
				}
				i = i + 1;
			}
			// When the text has more than one word, a space and its width follow every word,
			// including the last, so alignment also counts a trailing space.
			if (bb_std_lang.length(myPalavras) > 1) {
				linha = linha + String.valueOf((char) 32);
				xsize = xsize
						+ (m_xadv[32] + espacamento) * m_scale;
			}
		}
		// Whatever is left after the last word is drawn as the final line.
		if (linha.compareTo("") != 0) {
			p_RenderLine(linha, x, buffy, espacamento, xsize);
		}
	}

	public final void p_Draw(String texto, float xpos, float ypos) {
		// Resets all box state so that limits left by an earlier boxed call do not apply to this
		// unbounded draw.
		m_boxAlign = 0;
		m_limBoxW = -1.0f;
		m_limBoxH = -1.0f;
		m_boxHeight = 0.0f;
		p_DrawText(texto, xpos, ypos, 0.0f);
	}

	public final void p_Draw2(String texto, float xpos, float ypos,
			float espacamento) {
		m_boxAlign = 0;
		m_limBoxW = -1.0f;
		m_limBoxH = -1.0f;
		m_boxHeight = 0.0f;
		p_DrawText(texto, xpos, ypos, espacamento);
	}

	public final void p_Draw3(String texto, float xpos, float ypos,
			float espacamento, float maxwidth, float maxheight) {
		m_boxAlign = 0;
		m_boxWidth = maxwidth;
		m_limBoxW = maxwidth;
		// The height limit is absolute: the bottom edge ypos + maxheight, compared with each
		// line's y.
		m_limBoxH = ypos + maxheight;
		m_boxHeight = 0.0f;
		p_DrawText(texto, xpos, ypos, espacamento);
	}

	public final void p_Draw4(String texto, float xpos, float ypos,
			float espacamento, float maxwidth, float maxheight, int myalign) {
		m_boxAlign = myalign;
		m_boxWidth = maxwidth;
		m_limBoxW = maxwidth;
		m_limBoxH = ypos + maxheight;
		m_boxHeight = 0.0f;
		p_DrawText(texto, xpos, ypos, espacamento);
	}

	public final void p_Text(String texto, float x, float y) {
		// Unlike p_Draw, this does not reset m_boxHeight, so it keeps growing across calls.
		m_boxAlign = 0;
		m_limBoxW = -1.0f;
		m_limBoxH = -1.0f;
		p_DrawText(texto, x, y, 0.0f);
	}

	public final void p_Text2(String texto, float x, float y, float scale) {
		m_boxAlign = 0;
		m_limBoxW = -1.0f;
		m_limBoxH = -1.0f;
		// The scale stays set for later calls.
		m_scale = scale;
		p_DrawText(texto, x, y, 0.0f);
	}

	public final void p_Text3(String texto, float xpos, float ypos,
			float maxwidth, float alturaLinha, float scale, boolean align) {
		int mycharP = 0;
		// Layout uses fixed arrays of 50 lines; myPalavraLen holds each line's width, truncated to
		// int.
		String[] myPalavra = bb_std_lang.stringArray(50);
		int[] myPalavraLen = new int[50];
		int myPalavraLinhas = 0;
		int myPalavraX = 0;
		m_scale = scale;
		String[] myPalavras = bb_std_lang.split(texto,
				String.valueOf((char) 32));
		int palavraIndex = 0;
		while (palavraIndex < bb_std_lang
				.length(myPalavras)) {
			String palavra = myPalavras[palavraIndex];
			palavraIndex = palavraIndex + 1;
			// The running width counts one space per word and is truncated to int after each word.
			// A word wider than maxwidth on its own still fills an empty line.
			myPalavraX = (int) (myPalavraX + (p_wordSize(
					palavra, 0.0f) + m_xadv[32]
					* m_scale));
			if (myPalavraX < maxwidth || myPalavra[myPalavraLinhas].length() == 0) {
				myPalavra[myPalavraLinhas] = myPalavra[myPalavraLinhas]
						+ palavra + " ";
				myPalavraLen[myPalavraLinhas] = myPalavraX;
			} else {
				// On overflow, the word opens a new line whose width restarts at that word plus
				// one space.
				myPalavraLinhas = myPalavraLinhas + 1;
				myPalavra[myPalavraLinhas] = "";
				myPalavraX = (int) (p_wordSize(palavra,
						0.0f) + m_xadv[32] * m_scale);
				myPalavraLen[myPalavraLinhas] = myPalavraX;
				myPalavra[myPalavraLinhas] = myPalavra[myPalavraLinhas]
						+ palavra + " ";
			}
		}
		int myIndex = 0;
		while (true) {
			// At most six lines, 0 to 5, are drawn. Drawing continues only while the line holds
			// more than a bare space and its top offset lineHeight*index*scale stays within
			// alturaLinha; the first line that fails ends drawing.
			if (myIndex <= 5) {
				if (myPalavra[myIndex].length() - 1 >= 1
						&& (float) m_lineHeight * myIndex
								* m_scale <= alturaLinha) {
					int myCenter = 0;
					if (align) {
						// Centering halves the line width in integer math: maxwidth 200 and width
						// 121 give 100 - 60 = 40.
						myCenter = (int) (maxwidth / 2.0f - myPalavraLen[myIndex]
								/ 2);
					}
					int myIntraX = 0;
					int i = 0;
					while (i <= myPalavra[myIndex]
							.length() - 1) {
						mycharP = myPalavra[myIndex]
								.charAt(i);
						// Codes above 255 have no glyph and are skipped.
						if (mycharP < 256) {
							bb_graphics
									.g_DrawImage(
											m_char[mycharP],
											myIntraX + xpos
													+ m_xoff[mycharP]
													* m_scale + myCenter,
											m_lineHeight
													* (float) myIndex
													* m_scale + ypos
													+ m_yoff[mycharP]
													* m_scale, 0);
							// The pen advance ignores spacing and is truncated to int after each
							// glyph, so the drawn width can drift from the measured one.
							myIntraX = (int) (myIntraX + (m_xadv[mycharP] + 0.0f)
									* m_scale);
						}
						i = i + 1;
					}
					myIndex = myIndex + 1;
				} else {
					break;
				}
			} else {
				break;
			}
		}
	}
}
