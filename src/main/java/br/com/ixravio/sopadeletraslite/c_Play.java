/*
 * Runs one word-search round. When g_passou is set, p_OnLoop builds a new 11x12 letter grid from
 * the active language's word list through p_SetaPalavra. On each frame it then either tracks a
 * drag selection and draws the grid, word list and matches (p_selecionaPalavra, then p_DrawGrade),
 * or, once all ten words are found, runs the record screen (p_records). The record screen ranks
 * the round time through p_ordena and takes a name from the keyboard buffer. Grid cells live in
 * parallel arrays indexed by row-major id, and fields such as m_id, m_firstId, m_clickado and
 * m_cont carry state between these methods across frames, so their call order in p_OnLoop matters.
 */
package br.com.ixravio.sopadeletraslite;

class c_Play extends c_gamePhaseObj {
	c_Sprite m_retorno;
	c_Sprite m_play;
	/**
	 * Tile sprites indexed by letter number. Only slots 0..26 are filled, and slot 0's width and
	 * height serve as the cell size for layout, hit boxes and highlights.
	 */
	c_Sprite[] m_tecla = new c_Sprite[256];
	float m_alpha;
	/**
	 * Highlight colour channels per word, indexed 1..10 like the word arrays. Index 0 is never set
	 * by p_colorPalavra.
	 */
	int[] m_r = new int[11];
	int[] m_g = new int[11];
	int[] m_b = new int[11];
	int m_id;
	boolean m_first;
	int m_totalLetras;
	String m_palavraDirecao;
	int m_sequencia;
	int m_posAjusteX;
	int m_posAjusteY;
	int m_gradeY;
	int m_gradeX;
	/**
	 * Per-cell state in row-major order, where id = (row - 1) * 11 + (col - 1). This array holds
	 * the tile number 1..26, and m_letherX and m_letherY hold the cell's top-left screen position.
	 */
	int[] m_lether = new int[150];
	int[] m_letherX = new int[150];
	int[] m_letherY = new int[150];
	/**
	 * The letter string of each cell, kept in step with m_lether. Selections are built by joining
	 * these strings.
	 */
	String[] m_letherText;
	float m_segundos;
	int m_minutos;
	int m_horas;
	/**
	 * Words 1..10 of the current screen, in the folded A..Z form used for placement and matching.
	 * m_viewPalavra keeps the uppercased form shown in the list.
	 */
	String[] m_palavra;
	String[] m_viewPalavra;
	/**
	 * For each word: its direction name, 1-based start column and row, and reverse flag, read from
	 * list columns 2..5.
	 */
	String[] m_palavraDir;
	int[] m_palavraX;
	int[] m_palavraY;
	int[] m_palavraReverse;
	/**
	 * Count of words still to find. p_OnLoop switches to the record screen when it reaches 0.
	 */
	int m_fimPalavra;
	int m_maxPalavra;
	/**
	 * The start cell id of each placed word, written during placement.
	 */
	int[] m_posIdEncontrada;
	/**
	 * The clock reading taken when the grid is built, and again when p_ordena ranks the time.
	 * Elapsed values are measured from it.
	 */
	int m_initTime;
	/**
	 * Progress totals per language, the same sum c_Options computes.
	 */
	int[] m_allscreen;
	int m_palavraViewX;
	int m_palavraViewY;
	int m_palavraExiste;
	/**
	 * Mirrors touch 0 while words remain. Word counting and matching in p_DrawGrade run only while
	 * it is false, that is, after release.
	 */
	boolean m_clickado;
	float m_posViewX;
	float m_posViewY;
	boolean m_autoplay;
	/**
	 * Record-screen frame counter. It steps by 10 per frame and is held at 0 during play.
	 */
	int m_cont;
	/**
	 * The rank slot (1..5) whose name is being typed, or 0 when the time did not place.
	 */
	int m_posEscreve;
	int m_segundosAtual;
	int m_contTime;
	int m_pisca;
	/**
	 * Anchor cell (column, row) of the current drag. m_clickX2 and m_clickY2 hold the cell under
	 * the finger, and m_firstId holds the anchor's id.
	 */
	int m_clickX1;
	int m_clickY1;
	int m_firstId;
	int m_clickX2;
	int m_clickY2;
	float m_posDiagX;
	float m_posDiagY;
	int m_dgX;
	int m_dgY;

	public c_Play() {
		m_retorno = null;
		m_play = null;
		m_alpha = 0.0f;

		m_id = 0;
		m_first = false;
		m_totalLetras = 0;
		m_palavraDirecao = "";

		m_sequencia = 0;
		m_posAjusteX = 0;
		m_posAjusteY = 0;
		// 12 rows by 11 columns makes 132 cells. These fit in the 150-slot letter arrays.
		m_gradeY = 12;
		m_gradeX = 11;

		m_letherText = bb_std_lang.stringArray(255);

		m_segundos = 0.0f;
		m_minutos = 0;
		m_horas = 0;

		m_palavra = bb_std_lang.stringArray(11);
		m_viewPalavra = bb_std_lang.stringArray(11);
		m_palavraDir = bb_std_lang.stringArray(11);
		m_palavraX = new int[11];
		m_palavraY = new int[11];
		m_palavraReverse = new int[11];

		m_fimPalavra = 10;
		m_maxPalavra = 10;
		m_posIdEncontrada = new int[11];
		m_initTime = 0;
		m_allscreen = new int[4];
		m_palavraViewX = 0;
		m_palavraViewY = 0;
		m_palavraExiste = 0;
		m_clickado = false;
		m_posViewX = 0.0f;
		m_posViewY = 0.0f;
		m_autoplay = false;
		m_cont = 0;
		m_posEscreve = 0;
		m_segundosAtual = 0;
		m_contTime = 0;
		m_pisca = 0;
		m_clickX1 = 0;
		m_clickY1 = 0;
		m_firstId = 0;
		m_clickX2 = 0;
		m_clickY2 = 0;
		m_posDiagX = 0.0f;
		m_posDiagY = 0.0f;
		m_dgX = 0;
		m_dgY = 0;
	}

	/**
	 * Each word index 1..10 gets a fixed highlight colour. Other indices leave the colour arrays
	 * unchanged. The alpha of 0.5 is shared by all of them.
	 */
	public final void p_colorPalavra(int t_i) {
		m_alpha = 0.5f;
		if (t_i == 1) {
			m_r[t_i] = 255;
			m_g[t_i] = 0;
			m_b[t_i] = 0;
		} else if (t_i == 2) {
			m_r[t_i] = 0;
			m_g[t_i] = 255;
			m_b[t_i] = 0;
		} else if (t_i == 3) {
			m_r[t_i] = 0;
			m_g[t_i] = 0;
			m_b[t_i] = 255;
		} else if (t_i == 4) {
			m_r[t_i] = 255;
			m_g[t_i] = 255;
			m_b[t_i] = 0;
		} else if (t_i == 5) {
			m_r[t_i] = 255;
			m_g[t_i] = 0;
			m_b[t_i] = 255;
		} else if (t_i == 6) {
			m_r[t_i] = 0;
			m_g[t_i] = 255;
			m_b[t_i] = 255;
		} else if (t_i == 7) {
			m_r[t_i] = 22;
			m_g[t_i] = 98;
			m_b[t_i] = 16;
		} else if (t_i == 8) {
			m_r[t_i] = 166;
			m_g[t_i] = 100;
			m_b[t_i] = 24;
		} else if (t_i == 9) {
			m_r[t_i] = 130;
			m_g[t_i] = 20;
			m_b[t_i] = 20;
		} else if (t_i == 10) {
			m_r[t_i] = 0;
			m_g[t_i] = 0;
			m_b[t_i] = 0;
		}
	}

	public final c_Play m_Play_new() {
		super.m_gamePhaseObj_new();

		// retorno
		m_retorno = new c_Sprite().m_Sprite_new();
		m_retorno.p_ImgLoad("graphics/Retorno.png");
		m_retorno.m_x = bb_autofit.g_VDeviceWidth() - m_retorno.m_width - 16.0f;
		m_retorno.m_y = (bb_autofit.g_VDeviceHeight()) - m_retorno.m_height - 4.0f;
		m_retorno.m_alpha = 1.0f;
		m_retorno.m_isVisible = true;

		// play
		m_play = new c_Sprite().m_Sprite_new();
		m_play.p_ImgLoad("graphics/play.png");
		m_play.m_x = bb_autofit.g_VDeviceWidth() - m_play.m_width - 16.0f;
		m_play.m_y = (bb_autofit.g_VDeviceHeight()) - m_play.m_height * 2 + 8.0f;
		m_play.m_alpha = 1.0f;
		m_play.m_isVisible = true;

		m_tecla[0] = new c_Sprite().m_Sprite_new();
		m_tecla[0].p_ImgLoad("graphics/teclas3/space.png");
		m_tecla[0].m_id = 26;
		// Slots 1..26 hold letter tiles A..Z, loaded by their code (m_id + 65). Slot 0 is the
		// space tile, with id 26.
		for (int t_c = 1; t_c <= 26; t_c++) {
			m_tecla[t_c] = new c_Sprite().m_Sprite_new();
			m_tecla[t_c].m_id = t_c - 1;
			m_tecla[t_c].p_ImgLoad("graphics/teclas3/" + String.valueOf((char) (m_tecla[t_c].m_id + 65)) + ".png");
		}

		// Sets the ten highlight colours once; p_DrawGrade reads them when drawing found words.
		for (int t_y = 1; t_y <= 10; t_y++) {
			p_colorPalavra(t_y);
		}

		return this;
	}

	/**
	 * Fills all 132 cells with random tiles and lays out their screen positions. m_id ends at 132.
	 */
	public final void p_DefineGrade() {
		// Reseeding from the clock gives each new grid a different random fill.
		bb_random.g_Seed = bb_app.g_Millisecs();
		m_id = 0;
		// ajuste das proporcoes
		m_posAjusteX = (int) (bb_autofit.g_VDeviceWidth() / 2.0f - ((m_tecla[0].m_width) * m_gradeX) / 2);
		m_posAjusteY = 120;
		// ajuste necessario para alinhar a grade com as colunas
		for (int t_y = 1; t_y <= m_gradeY; t_y++) {
			for (int t_x = 1; t_x <= m_gradeX; t_x++) {
				m_lether[m_id] = 0;
				// letras com posicoes
				m_letherX[m_id] = (int) ((t_x - 1) * m_tecla[0].m_width + m_posAjusteX);
				m_letherY[m_id] = (int) ((t_y - 1) * m_tecla[0].m_height + m_posAjusteY);
				// The cast truncates, so any draw from 1 up to below 27 lands on tile 1..26. For
				// example, 26.7 becomes 26 (Z).
				m_lether[m_id] = (int) (bb_random.g_Rnd2(1.0f, 27.0f));
				// The letter text is the tile index plus 64, so tile 1 is 'A'.
				m_letherText[m_id] = String.valueOf((char) ((m_lether[m_id]) + 64));
				m_id += 1;
			}
		}
	}

	/**
	 * Rebuilds the random grid and zeroes the hour, minute and second fields.
	 */
	public final void p_ResetGrade() {

		// monta a grade de letras
		p_DefineGrade();
		// zera o timer
		m_segundos = 0.0f;
		m_minutos = 0;
		m_horas = 0;
	}

	/**
	 * Returns the word uppercased, with each listed accented code folded to a plain capital. The
	 * length never changes, because each input character gives exactly one output character.
	 */
	public final String p_Conv(String t_Str) {
		String t_convert = "";
		String t_wordSec = t_Str.toUpperCase();

		for (int t_letra = 0; t_letra <= t_wordSec.length() - 1; t_letra++) {
			// Accented capitals in the listed code groups fold to their plain letter. Any other
			// character passes through uppercased.
			if (t_wordSec.charAt(t_letra) == 195 || t_wordSec.charAt(t_letra) == 194 || t_wordSec.charAt(t_letra) == 193 || t_wordSec.charAt(t_letra) == 192 || t_wordSec.charAt(t_letra) == 191) {
				t_convert = t_convert + "A";
			} else if (t_wordSec.charAt(t_letra) == 200 || t_wordSec.charAt(t_letra) == 201 || t_wordSec.charAt(t_letra) == 202) {
				t_convert = t_convert + "E";
			} else if (t_wordSec.charAt(t_letra) == 204 || t_wordSec.charAt(t_letra) == 205 || t_wordSec.charAt(t_letra) == 206) {
				t_convert = t_convert + "I";
			} else if (t_wordSec.charAt(t_letra) == 210 || t_wordSec.charAt(t_letra) == 211 || t_wordSec.charAt(t_letra) == 212 || t_wordSec.charAt(t_letra) == 213) {
				t_convert = t_convert + "O";
			} else if (t_wordSec.charAt(t_letra) == 217 || t_wordSec.charAt(t_letra) == 218 || t_wordSec.charAt(t_letra) == 220) {
				t_convert = t_convert + "U";
			} else if (t_wordSec.charAt(t_letra) == 199) {
				t_convert = t_convert + "C";
			} else if (t_wordSec.charAt(t_letra) == 209) {
				t_convert = t_convert + "N";
			} else {
				t_convert = t_convert + String.valueOf(t_Str.toUpperCase().charAt(t_letra));
			}
		}

		return t_convert;
	}

	/**
	 * Loads the ten words for g_screenescolha from the active language's list and decodes them. It
	 * reads each word's direction, start cell and reverse flag, then writes the letters into a
	 * freshly randomized grid.
	 */
	public final void p_SetaPalavra() {

		// Each screen uses ten consecutive list rows: m_sequencia + t_y - 2 = (g_screenescolha -
		// 1) * 10 + t_y - 1. With g_screenescolha 3 that is rows 20..29.
		m_sequencia = (bb_gameContext.g_screenescolha * 10 + 1) - 10;
		// The random fill must come before placement. The word letters then overwrite it, and a
		// later word overwrites an earlier one where they share a cell.
		p_ResetGrade();
		for (int t_y = 1; t_y <= 10; t_y++) {
			bb_gameContext.g_palavraEncontrada[t_y] = false;
			// Column "1" holds the encoded word. List rows are 0-based, hence the - 2.
			String t_Str = bb_gameContext.g_listPalavra[bb_gameContext.g_linguagemAtiva].p_GetValue(m_sequencia + t_y - 2, "1", false);
			m_palavra[t_y] = "";
			// The stored word is a run of two-character groups, each decoded by g_Dec to a
			// character code. An odd length would read past the end at t_x + 1.
			for (int t_x = 0; t_x <= t_Str.length() - 1; t_x += 2) {
				String t_Fra = String.valueOf(t_Str.charAt(t_x)) + String.valueOf(t_Str.charAt(t_x + 1));
				m_palavra[t_y] = m_palavra[t_y] + String.valueOf((char) (Integer.parseInt((bb_gameContext.g_Dec(t_Fra)).trim())));
			}
			m_viewPalavra[t_y] = m_palavra[t_y].toUpperCase();
			// p_Conv must leave only A..Z, because placement and drawing use the character minus
			// 64 to index m_tecla[1..26].
			m_palavra[t_y] = p_Conv(m_viewPalavra[t_y]);

			String t_Fra2 = bb_gameContext.g_listPalavra[bb_gameContext.g_linguagemAtiva].p_GetValue(m_sequencia + t_y - 2, "2", false);

			// Direction codes 1..4 map to horizontal, vertical, down-right and down-left
			// placement.
			if (t_Fra2.compareTo("1") == 0) {
				m_palavraDir[t_y] = "horizontal";
			} else if (t_Fra2.compareTo("2") == 0) {
				m_palavraDir[t_y] = "vertical";
			} else if (t_Fra2.compareTo("3") == 0) {
				m_palavraDir[t_y] = "diagonal_D";
			} else if (t_Fra2.compareTo("4") == 0) {
				m_palavraDir[t_y] = "diagonal_E";
			} else {
				// An unknown code gives an empty direction, which no placement branch below
				// handles, so this word is not written into the grid. g_PALAVRAS_ESGOTADAS then
				// makes p_DrawGrade show its panel.
				m_palavraDir[t_y] = "";
				m_palavra[t_y] = "*************";
				bb_gameContext.g_PALAVRAS_ESGOTADAS = true;

			}
			// Columns 3..5 must hold integers. Integer.parseInt throws NumberFormatException on
			// anything else, including a value that is empty after trim.
			m_palavraX[t_y] = Integer.parseInt((bb_gameContext.g_listPalavra[bb_gameContext.g_linguagemAtiva].p_GetValue(m_sequencia + t_y - 2, "3", false)).trim());
			m_palavraY[t_y] = Integer.parseInt((bb_gameContext.g_listPalavra[bb_gameContext.g_linguagemAtiva].p_GetValue(m_sequencia + t_y - 2, "4", false)).trim());
			m_palavraReverse[t_y] = Integer.parseInt((bb_gameContext.g_listPalavra[bb_gameContext.g_linguagemAtiva].p_GetValue(m_sequencia + t_y - 2, "5", false)).trim());
			bb_gameContext.g_palavraEncontrada[t_y] = false;
		}
		// Reset so the round counts as unfinished until p_DrawGrade recounts the found words.
		m_fimPalavra = 10;
		for (int t_item = 1; t_item <= m_maxPalavra; t_item++) {
			if ((m_palavraDir[t_item]).compareTo("horizontal") == 0) {

				m_id = 0;
				for (int t_y = 1; t_y <= m_gradeY; t_y++) {
					for (int t_x = 1; t_x <= m_gradeX; t_x++) {
						// The scan only finds the row-major id of the 1-based start cell, (y-1)*11
						// + (x-1). Start (3,2) gives id 13.
						if (t_x == m_palavraX[t_item] && t_y == m_palavraY[t_item]) {

							m_posIdEncontrada[t_item] = m_id;
							// The list must place each word so it fits inside the 11x12 grid.
							// These indices are not clamped.
							for (int t_wx = 0; t_wx <= m_palavra[t_item].length() - 1; t_wx++) {
								// A nonzero reverse flag writes the word from its last letter, so
								// it reads backwards in the grid.
								if (m_palavraReverse[t_item] != 0) {
									m_lether[m_id + t_wx] = m_palavra[t_item].charAt(m_palavra[t_item].length() - t_wx - 1) - 64;
									m_letherText[m_id + t_wx] = String.valueOf(m_palavra[t_item].charAt(m_palavra[t_item].length() - t_wx - 1));
								} else {
									m_lether[m_id + t_wx] = m_palavra[t_item].charAt(t_wx) - 64;
									m_letherText[m_id + t_wx] = String.valueOf(m_palavra[t_item].charAt(t_wx));
								}
							}
						}
						m_id += 1;
					}

				}
			} else if ((m_palavraDir[t_item]).compareTo("vertical") == 0) {

				m_id = 0;

				for (int t_y = 1; t_y <= m_gradeY; t_y++) {
					for (int t_x = 1; t_x <= m_gradeX; t_x++) {
						if (t_x == m_palavraX[t_item] && t_y == m_palavraY[t_item]) {
							m_posIdEncontrada[t_item] = m_id;

							for (int t_wx = 0; t_wx <= m_palavra[t_item].length() - 1; t_wx++) {
								if (m_palavraReverse[t_item] != 0) {
									// Each vertical step adds m_gradeX (11) to the id. A start at
									// id 13 writes to ids 13, 24, 35 and so on.
									m_lether[m_id + t_wx * m_gradeX] = m_palavra[t_item].charAt(m_palavra[t_item].length() - t_wx - 1) - 64;
									m_letherText[m_id + t_wx * m_gradeX] = String.valueOf(m_palavra[t_item].charAt(m_palavra[t_item].length() - t_wx - 1));
								} else {
									m_lether[m_id + t_wx * m_gradeX] = m_palavra[t_item].charAt(t_wx) - 64;
									m_letherText[m_id + t_wx * m_gradeX] = String.valueOf(m_palavra[t_item].charAt(t_wx));
								}
							}
						}
						m_id += 1;
					}

				}
			} else if ((m_palavraDir[t_item]).compareTo("diagonal_D") == 0) {

				m_id = 0;

				for (int t_y = 1; t_y <= m_gradeY; t_y++) {
					for (int t_x = 1; t_x <= m_gradeX; t_x++) {
						if (t_x == m_palavraX[t_item] && t_y == m_palavraY[t_item]) {
							m_posIdEncontrada[t_item] = m_id;
							for (int t_wx = 0; t_wx <= m_palavra[t_item].length() - 1; t_wx++) {
								if (m_palavraReverse[t_item] != 0) {
									// Each down-right step adds 12 to the id. A start at id 13
									// writes to ids 13, 25, 37 and so on.
									m_lether[m_id + t_wx * m_gradeX + t_wx] = m_palavra[t_item].charAt(m_palavra[t_item].length() - t_wx - 1) - 64;
									m_letherText[m_id + t_wx * m_gradeX + t_wx] = String.valueOf(m_palavra[t_item].charAt(m_palavra[t_item].length() - t_wx - 1));
								} else {
									m_lether[m_id + t_wx * m_gradeX + t_wx] = m_palavra[t_item].charAt(t_wx) - 64;
									m_letherText[m_id + t_wx * m_gradeX + t_wx] = String.valueOf(m_palavra[t_item].charAt(t_wx));
								}
							}
						}
						m_id += 1;
					}
				}
			} else if ((m_palavraDir[t_item]).compareTo("diagonal_E") == 0) {

				m_id = 0;

				for (int t_y = 1; t_y <= m_gradeY; t_y++) {
					for (int t_x = 1; t_x <= m_gradeX; t_x++) {
						if (t_x == m_palavraX[t_item] && t_y == m_palavraY[t_item]) {
							m_posIdEncontrada[t_item] = m_id;
							for (int t_wx = 0; t_wx <= m_palavra[t_item].length() - 1; t_wx++) {
								if (m_palavraReverse[t_item] != 0) {
									// Each down-left step adds 10 to the id. A start at id 13
									// writes to ids 13, 23, 33 and so on.
									m_lether[m_id + t_wx * m_gradeX - t_wx] = m_palavra[t_item].charAt(m_palavra[t_item].length() - t_wx - 1) - 64;
									m_letherText[m_id + t_wx * m_gradeX - t_wx] = String.valueOf(m_palavra[t_item].charAt(m_palavra[t_item].length() - t_wx - 1));
								} else {
									m_lether[m_id + t_wx * m_gradeX - t_wx] = m_palavra[t_item].charAt(t_wx) - 64;
									m_letherText[m_id + t_wx * m_gradeX - t_wx] = String.valueOf(m_palavra[t_item].charAt(t_wx));
								}
							}
						}
						m_id += 1;
					}
				}
			}
		}
		// Clearing g_passou stops p_OnLoop from rebuilding the grid on every frame.
		bb_gameContext.g_passou = false;
	}

	/**
	 * Marks every word as found when m_autoplay is set, then clears the flag so the action runs
	 * once per request. On its next count while no touch is held, p_DrawGrade then drops
	 * m_fimPalavra to 0.
	 */
	public final int p_autoPlayer() {
		// marca todas as palavras como encontradas
		for (int t_item = 1; t_item <= m_maxPalavra; t_item++) {
			if (m_autoplay) {
				if (!bb_gameContext.g_palavraEncontrada[t_item]) {
					bb_gameContext.g_palavraEncontrada[t_item] = true;
				}
			}
		}
		m_autoplay = false;
		return 0;
	}

	/**
	 * For each word, this draws the word if it is unfound, updates the found count, highlights the
	 * word if found, and otherwise tests the last selection against it. It then draws the grid and
	 * the buttons and handles their taps.
	 */
	public final void p_DrawGrade() {
		m_palavraViewX = 4;
		m_palavraViewY = 0;
		// palavras
		m_palavraExiste = 0;
		for (int t_item = 1; t_item <= m_maxPalavra; t_item++) {

			// Found words vanish from the list, but their slot still advances, so the other words
			// keep their places. List rows sit at the screen height - 158 + 30 per row, so a
			// 960-high screen puts the first row at y 802.
			if (!bb_gameContext.g_palavraEncontrada[t_item]) {
				// do texto da palavra
				bb_gameContext.g_verdana.p_Draw(m_viewPalavra[t_item], m_palavraViewX + 10, m_palavraViewY * 30 + (bb_autofit.g_VDeviceHeight()) - 158.0f);
			}

			// se nao aberta eleicao
			if (!m_clickado) {
				// calcula a quantidade de eleicoes
				if (bb_gameContext.g_palavraEncontrada[t_item]) {
					m_palavraExiste += 1;
				}
				// The count is only refreshed while no touch is held. Mid-drag the previous value
				// stays, so the round cannot end while dragging. The final value is set on the
				// last item.
				m_fimPalavra = m_maxPalavra - m_palavraExiste;
				// define se ainda tem palavras a serem buscadas
			}

			// desenha a palavra como selecionada
			if (bb_gameContext.g_palavraEncontrada[t_item]) {

				bb_graphics.g_SetAlpha(m_alpha);
				bb_graphics.g_SetColor(m_r[t_item], m_g[t_item], m_b[t_item]);
				if ((m_palavraDir[t_item]).compareTo("horizontal") == 0) {
					// Highlights start from the word's listed first cell and cover the same cells
					// whichever way the word reads.
					m_posViewX = (m_palavraX[t_item] - 1) * m_tecla[0].m_width + m_posAjusteX;
					m_posViewY = (m_palavraY[t_item] - 1) * m_tecla[0].m_height + m_posAjusteY + 2;
					bb_graphics.g_DrawRect(m_posViewX, m_posViewY, m_palavra[t_item].length() * (m_tecla[0].m_width), m_tecla[0].m_height - 6);

				}
				if ((m_palavraDir[t_item]).compareTo("vertical") == 0) {
					m_posViewX = (m_palavraX[t_item] - 1) * (m_tecla[0].m_width) + m_posAjusteX + 2;
					m_posViewY = (m_palavraY[t_item] - 1) * (m_tecla[0].m_height) + m_posAjusteY;
					bb_graphics.g_DrawRect(m_posViewX, m_posViewY, m_tecla[0].m_width - 6, (m_tecla[0].m_height) * m_palavra[t_item].length());
				}
				if ((m_palavraDir[t_item]).compareTo("diagonal_D") == 0) {
					m_posViewX = (m_palavraX[t_item] - 1) * (m_tecla[0].m_width) + m_posAjusteX + 16;
					m_posViewY = (m_palavraY[t_item] - 1) * (m_tecla[0].m_height) + m_posAjusteY - 16;
					// Diagonal highlights are a band of parallel lines, one per unit offset. A
					// 60-high tile gives offsets 0..39, which is forty lines.
					for (int t_line = 0; t_line <= m_tecla[0].m_height / 1.5f - 1; t_line++) {
						bb_graphics.g_DrawLine(m_posViewX - t_line, m_posViewY + t_line, m_posViewX + m_palavra[t_item].length() * (m_tecla[0].m_width) - t_line, m_posViewY + m_palavra[t_item].length() * (m_tecla[0].m_width) + t_line);
					}
				}
				if ((m_palavraDir[t_item]).compareTo("diagonal_E") == 0) {
					m_posViewX = (m_palavraX[t_item] - 1) * (m_tecla[0].m_width) + m_posAjusteX + 32;
					m_posViewY = (m_palavraY[t_item] - 1) * (m_tecla[0].m_height) + m_posAjusteY - 16;
					for (int t_line = 0; t_line <= m_tecla[0].m_height / 1.5f - 1; t_line++) {
						bb_graphics.g_DrawLine(m_posViewX + t_line, m_posViewY + t_line, m_posViewX - m_palavra[t_item].length() * (m_tecla[0].m_width) + t_line, m_posViewY + m_palavra[t_item].length() * (m_tecla[0].m_width) + t_line);
					}
				}
				bb_graphics.g_SetColor(255, 255, 255);
				bb_graphics.g_SetAlpha(1);
			} else if (!m_clickado) {
				// compara a selecao com a palavra, nos dois sentidos
				bb_gameContext.g_palavraFormadainverso = "";
				for (int t_st = 1; t_st <= bb_gameContext.g_palavraFormada.length(); t_st++) {
					bb_gameContext.g_palavraFormadainverso = bb_gameContext.g_palavraFormadainverso + String.valueOf(bb_gameContext.g_palavraFormada.charAt(bb_gameContext.g_palavraFormada.length() - t_st));
				}
				if (!bb_gameContext.g_palavraEncontrada[t_item] && (m_palavra[t_item].toUpperCase().compareTo(bb_gameContext.g_palavraFormada.toUpperCase()) == 0 || m_palavra[t_item].toUpperCase().compareTo(bb_gameContext.g_palavraFormadainverso.toUpperCase()) == 0)) {
					bb_gameContext.g_palavraEncontrada[t_item] = true;
				}
				m_totalLetras = 0;
			}

			// palavra esgotadas
			if (bb_gameContext.g_PALAVRAS_ESGOTADAS) {
				// Drawn inside the word loop, so the panel is repainted once per word. It covers
				// 600 by 300 units from y 810.
				bb_graphics.g_SetColor(0, 0, 0);
				bb_graphics.g_DrawRect(0, 810, 600, 300);
				bb_graphics.g_SetColor(255, 255, 255);

				bb_gameContext.g_verdana.p_Draw("VERSÃO DEMO", 100, 840);
				bb_gameContext.g_verdana.p_Draw("NÃO EXISTEM PALAVRAS", 60, 910);
			}
			m_palavraViewY += 1;
			// Words 1-5 are listed in a left column and words 6-10 in a right column, each 30 px
			// apart. Row 0 of the right column starts at item 6.
			if (t_item == 5) {
				m_palavraViewX = (int) (bb_autofit.g_VDeviceWidth() / 2 - 20);
				m_palavraViewY = 0;
			}
		}
		// grade de letras
		m_id = 0;
		for (int t_y = 1; t_y <= m_gradeY; t_y++) {
			for (int t_x = 1; t_x <= m_gradeX; t_x++) {
				// m_lether must be 1..26 here. The value 0 would draw the space sprite.
				bb_graphics.g_DrawImage(m_tecla[m_lether[m_id]].m_image, m_letherX[m_id], m_letherY[m_id], 0);
				m_id += 1;
			}

		}

		// The return and debug play buttons are drawn only while words remain, and their tap tests
		// below also require m_fimPalavra > 0.
		if (m_fimPalavra > 0) {
			m_retorno.p_PutSprite(0);

			if (bb_gameContext.g_debug) {
				m_play.p_PutSprite(0);

				// se autoplay ligado
				if (m_autoplay) {
					p_autoPlayer();
				}
			}

		}

		// botao de retorno
		if (bb_gameContext.g_touch.m_x[0] > m_retorno.m_x && bb_gameContext.g_touch.m_x[0] < m_retorno.m_x + m_retorno.m_width && bb_gameContext.g_touch.m_y[0] > m_retorno.m_y && bb_gameContext.g_touch.m_y[0] < m_retorno.m_y + m_retorno.m_height) {
			if (bb_gameContext.g_touch.m_ClickTouchDown[0]) {
				// The g_pause > 30 guard debounces the tap. Setting g_passou makes the next entry
				// to this phase build a new grid.
				if (bb_gameContext.g_pause > 30 && m_fimPalavra > 0) {
					bb_gameContext.g_pause = 0;
					bb_gameContext.g_passou = true;

					bb_gameContext.g_corBackGround = false;
					// Clears all ten found flags and both selection strings, so the next round
					// starts with no matches.
					for (int t_p = 1; t_p <= 10; t_p++) {
						bb_gameContext.g_palavraEncontrada[t_p] = false;
					}
					bb_gameContext.g_palavraFormadainverso = "";
					bb_gameContext.g_palavraFormada = "";
					bb_gameContext.g_state = 8;
					bb_gameContext.g_PALAVRAS_ESGOTADAS = false;
				}
			}
		}
		// botao de autoplay (somente em debug)
		if (bb_gameContext.g_touch.m_x[0] > m_play.m_x && bb_gameContext.g_touch.m_x[0] < m_play.m_x + m_play.m_width && bb_gameContext.g_touch.m_y[0] > m_play.m_y && bb_gameContext.g_touch.m_y[0] < m_play.m_y + m_play.m_height) {
			if (bb_gameContext.g_touch.m_ClickTouchDown[0]) {
				// The autoplay button only acts in debug builds.
				if (bb_gameContext.g_pause > 30 && bb_gameContext.g_debug && m_fimPalavra > 0) {
					bb_gameContext.g_pause = 0;
					m_autoplay = true;

				}
			}
		}

	}

	/**
	 * Ranks the finished round's time for the current language and mode, chooses the rank whose
	 * name will be typed, and decides whether a name may be entered.
	 */
	public final void p_ordena() {

		// Exchange sort of slots 1..6 by ascending seconds, swapping names in step. Slot 6 holds
		// the time of the round just finished (written each frame by p_OnLoop), so this ranks it
		// among the five stored records.
		for (int t_i = 1; t_i <= 5; t_i++) {
			for (int t_k = t_i + 1; t_k <= 6; t_k++) {
				// m_TSegundos and m_ScoreName are indexed by g_options directly (1..4), while
				// g_screen uses g_options - 1.
				if (bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_TSegundos[bb_gameContext.g_options][t_k] < bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_TSegundos[bb_gameContext.g_options][t_i]) {
					int t_aux1 = bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_TSegundos[bb_gameContext.g_options][t_k];
					bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_TSegundos[bb_gameContext.g_options][t_k] = bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_TSegundos[bb_gameContext.g_options][t_i];
					bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_TSegundos[bb_gameContext.g_options][t_i] = t_aux1;
					String t_aux2 = bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_ScoreName[bb_gameContext.g_options][t_k];
					bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_ScoreName[bb_gameContext.g_options][t_k] = bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_ScoreName[bb_gameContext.g_options][t_i];
					bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_ScoreName[bb_gameContext.g_options][t_i] = t_aux2;
				}
			}
		}
		m_posEscreve = 0;

		// Walking from slot 6 down to 1 leaves m_posEscreve one below the lowest slot whose time
		// is greater than the current time. That is the slot the current time was sorted into:
		// records 10,20,30,40,50 with current 25 sort to 10,20,25,30,40,50, and the last hit is
		// slot 4, giving 3. If no time is greater, it stays 0.
		for (int t_ki = 6; t_ki >= 1; t_ki += -1) {
			if (m_segundosAtual < bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_TSegundos[bb_gameContext.g_options][t_ki]) {
				m_posEscreve = t_ki - 1;
			}

		}
		bb_gameContext.g_escreve = false;
		// After sorting, slot 6 holds the largest time. The player may enter a name only if the
		// current time is strictly below it, meaning it made the first five.
		if (m_segundosAtual < bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_TSegundos[bb_gameContext.g_options][6]) {
			bb_gameContext.g_escreve = true;
		}
		// Clears the name at the new rank. When the time did not qualify, this clears slot 0,
		// which no row shows.
		bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_ScoreName[bb_gameContext.g_options][m_posEscreve] = "";
		m_initTime = bb_gameContext.g_HorsToSecs(bb_gameContext.g_Hora());
	}

	/**
	 * Record screen, run every frame once all words are found. m_cont grows by 10 per frame as two
	 * bars close in from the top and bottom. At 10 it records progress and ranks the time, at 450
	 * it opens the keyboard if the time placed, and past 480 it draws the table and handles name
	 * entry until Enter or timeout.
	 */
	public final int p_records() {

		int t_abaixa = 0;
		m_cont += 10;
		if (!bb_gameContext.g_corBackGround) {
			bb_gameContext.g_cr = (int) (bb_random.g_Rnd2(50.0f, 200.0f));
			bb_gameContext.g_cg = (int) (bb_random.g_Rnd2(50.0f, 200.0f));
			bb_gameContext.g_cb = (int) (bb_random.g_Rnd2(50.0f, 200.0f));
			bb_gameContext.g_corBackGround = true;
		}
		bb_gameContext.g_Degrade(bb_gameContext.g_cr, bb_gameContext.g_cg, bb_gameContext.g_cb, 20, 20, 20, 20.0f);
		bb_graphics.g_SetColor(4.0f, 94.0f, 92.0f);
		// The bars grow 10 units per frame from the top and bottom edges, so at m_cont 480 each
		// bar is 480 units tall.
		bb_graphics.g_DrawRect(0, 0, bb_autofit.g_VDeviceWidth(), m_cont);
		bb_graphics.g_DrawRect(0, bb_autofit.g_VDeviceHeight() - m_cont, bb_autofit.g_VDeviceWidth(), m_cont);
		// m_cont is 10 only on the first records frame of a round, because p_OnLoop resets it to 0
		// while words remain. Progress, stars and sorting therefore run once per round.
		if (m_cont == 10) {
			// verifica se passou a fase mais alta de cada idioma do jogo
			if (bb_gameContext.g_screenescolha - (bb_gameContext.g_options - 1) * 49 == bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva]) {
				// Progress advances only when the screen just played equals the mode's current
				// progress, with screens numbered in blocks of 49 per mode. For example, g_options
				// 2 and g_screenescolha 52 give 52 - 49 = 3, and if g_screen[1] is 3 it becomes 4.
				bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva] = bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva] + 1;
				bb_gameContext.g_SaveGameData(false);
			}
			// com todas as fases passadas incrementa as estrelas do idioma
			if (bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva] > 49) {
				// Once a mode's progress passes 49, every round finished in that mode adds a star,
				// replays included.
				bb_gameContext.g_numberstar[bb_gameContext.g_linguagemAtiva] = bb_gameContext.g_numberstar[bb_gameContext.g_linguagemAtiva] + 1;
			}
			p_ordena();
			bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_ScoreName[bb_gameContext.g_options][m_posEscreve] = "";
		} else if (m_cont == 450) {
			if (bb_gameContext.g_escreve) {
				// Because m_cont steps by 10 from 0, it equals 450 on exactly one frame, so the
				// keyboard is opened once.
				bb_gameContext.g_keyboardOn();
			}
		} else if (m_cont > 480) {
			// Clamping at 481 keeps later frames in this branch and stops m_cont from reaching 450
			// again.
			m_cont = 481;
			bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
			if (bb_gameContext.g_linguagemAtiva == 1) {
				// The heading is drawn only for languages 1..3.
				bb_gameContext.g_opcao.p_Draw("RECORDES", 120.0f, 50);
			} else if (bb_gameContext.g_linguagemAtiva == 2) {
				bb_gameContext.g_opcao.p_Draw("ARCHIVOS", 120.0f, 50);
			} else if (bb_gameContext.g_linguagemAtiva == 3) {
				bb_gameContext.g_opcao.p_Draw("HI-SCORE", 150.0f, 50);
			}
			// The name entry has a 30-second countdown from m_initTime, which p_ordena resets.
			m_contTime = 30 - (bb_gameContext.g_HorsToSecs(bb_gameContext.g_Hora()) - m_initTime);
			// define medidas do espaco para correcao de acordo com a resolucao
			String t_modoGrafico;
			// Layout depends on the device pixel count. Larger screens use 60 px row spacing
			// starting at y 120, smaller ones 50 px starting at 100.
			if ((bb_graphics.g_DeviceHeight() * bb_graphics.g_DeviceWidth()) > 76800) {
				t_modoGrafico = "HI";
				if (bb_gameContext.g_linguagemAtiva == 1) {
					bb_gameContext.g_record.p_Draw("Tempo Restante " + String.valueOf(m_contTime), 40.0f, 510.0f);
				} else if (bb_gameContext.g_linguagemAtiva == 2) {
					bb_gameContext.g_record.p_Draw("Tiempo restante " + String.valueOf(m_contTime), 40.0f, 510.0f);
				} else if (bb_gameContext.g_linguagemAtiva == 3) {
					bb_gameContext.g_record.p_Draw("Remaining Time " + String.valueOf(m_contTime), 40.0f, 510.0f);
				}
			} else {
				t_modoGrafico = "LOW";
				if (bb_gameContext.g_linguagemAtiva == 1) {
					bb_gameContext.g_record.p_Draw("Tempo Restante " + String.valueOf(m_contTime), 40.0f, 420.0f);
				} else if (bb_gameContext.g_linguagemAtiva == 2) {
					bb_gameContext.g_record.p_Draw("Tiempo restante " + String.valueOf(m_contTime), 40.0f, 420.0f);
				} else if (bb_gameContext.g_linguagemAtiva == 3) {
					bb_gameContext.g_record.p_Draw("Remaining Time " + String.valueOf(m_contTime), 40.0f, 420.0f);
				}
			}
			// m_pisca cycles 0..10, and the cursor shows while it is below 5, which makes it
			// blink.
			m_pisca += 1;
			if (m_pisca > 10) {
				m_pisca = 0;
			}

			// The rank being edited is fed from the keyboard buffer on every frame. Only ranks 1-5
			// are drawn, never slot 6.
			bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_ScoreName[bb_gameContext.g_options][m_posEscreve] = bb_gameContext.g_keyboardString;
			for (int t_t = 1; t_t <= 5; t_t++) {
				if (t_t == m_posEscreve) {
					bb_graphics.g_SetColor(255.0f, 0.0f, 0.0f);
				} else {
					bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
				}
				int t_space;
				if ((t_modoGrafico).compareTo("HI") == 0) {
					t_space = 60;
					bb_gameContext.g_record.p_Draw(bb_gameContext.g_SegsToHors(String.valueOf(bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_TSegundos[bb_gameContext.g_options][t_t])) + " - ", 20.0f, (t_t * t_space) + t_abaixa + 120);
					if (t_t != m_posEscreve) {
						bb_gameContext.g_record.p_Draw(bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_ScoreName[bb_gameContext.g_options][t_t], 300.0f, (t_t * t_space) + t_abaixa + 120);
					} else {
						// The blinking cursor is hidden once the typed name reaches 8 characters.
						if (m_pisca < 5 && bb_gameContext.g_keyboardString.length() < 8) {
							bb_gameContext.g_record.p_Draw("_", 300.0f + bb_gameContext.g_record.p_wordSize(bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_ScoreName[bb_gameContext.g_options][t_t], 0.0f), (t_t * t_space) + t_abaixa + 120);
						}
						bb_gameContext.g_record.p_Draw(bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_ScoreName[bb_gameContext.g_options][t_t], 300.0f, (t_t * t_space) + t_abaixa + 120);
					}
					if (bb_gameContext.g_debug) {
						bb_graphics.g_DrawRect(0.0f, bb_autofit.g_VDeviceHeight() - 360.0f, bb_autofit.g_VDeviceWidth(), 500.0f);
					}
				} else {
					t_space = 50;
					bb_gameContext.g_record.p_Draw(bb_gameContext.g_SegsToHors(String.valueOf(bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_TSegundos[bb_gameContext.g_options][t_t])) + " - ", 20.0f, (t_t * t_space) + t_abaixa + 100);
					if (t_t != m_posEscreve) {
						bb_gameContext.g_record.p_Draw(bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_ScoreName[bb_gameContext.g_options][t_t], 300.0f, (t_t * t_space) + t_abaixa + 100);
					} else {
						if (m_pisca < 5 && bb_gameContext.g_keyboardString.length() < 8) {
							bb_gameContext.g_record.p_Draw("_", 300.0f + bb_gameContext.g_record.p_wordSize(bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_ScoreName[bb_gameContext.g_options][t_t], 0.0f), (t_t * t_space) + t_abaixa + 100);
						}
						bb_gameContext.g_record.p_Draw(bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_ScoreName[bb_gameContext.g_options][t_t], 300.0f, (t_t * t_space) + t_abaixa + 100);
					}
					if (bb_gameContext.g_debug) {
						bb_graphics.g_DrawRect(0.0f, bb_autofit.g_VDeviceHeight() - 480.0f, bb_autofit.g_VDeviceWidth(), 500.0f);
					}
				}

			}
			// tempo esgotado equivale a confirmar com enter
			if (m_contTime <= 0) {
				bb_gameContext.g_keyboardLastChar = 13;
			}

			// When the time did not place, this exits on the first fully drawn frame. Otherwise it
			// exits on Enter. Either way it returns to state 8 and sets g_passou for a new grid.
			if (bb_gameContext.g_keyboardLastChar == 13 || !bb_gameContext.g_escreve) {
				bb_gameContext.g_keyboardTimeEnable = true;
				bb_gameContext.g_pause = 0;
				m_cont = 0;
				bb_gameContext.g_passou = true;
				// palavra
				bb_gameContext.g_palavraFormada = "";
				bb_gameContext.g_palavraFormadainverso = "";
				for (int t_p = 1; t_p <= 10; t_p++) {
					bb_gameContext.g_palavraEncontrada[t_p] = false;
				}
				bb_gameContext.g_state = 8;
				bb_gameContext.g_PALAVRAS_ESGOTADAS = false;
				// The save happens after this frame has copied the typed name into the table.
				bb_gameContext.g_SaveGameData(false);
				bb_gameContext.g_escreve = false;
				// Clearing the Enter code keeps the next round's record screen from exiting at
				// once.
				bb_gameContext.g_keyboardLastChar = 0;
			}
			bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);

		}
		return 0;
	}

	/**
	 * Tracks a drag on touch 0. The first cell touched becomes the anchor. On each frame the
	 * finger is over a cell, this rebuilds g_palavraFormada along the straight line from the
	 * anchor to that cell and draws the selection highlight.
	 */
	public final int p_selecionaPalavra() {
		// palavra nao esgotada
		if (m_fimPalavra > 0) {
			// inicio da tecla
			if (bb_gameContext.g_touch.m_ClickTouchDown[0] && !m_clickado) {
				// m_first is set only on the frame the press begins, so the first cell touched
				// afterwards becomes the fixed anchor of the drag.
				m_first = true;
			}
			if (bb_gameContext.g_touch.m_ClickTouchDown[0]) {
				m_clickado = true;
			} else if (!bb_gameContext.g_touch.m_ClickTouchDown[0]) {
				m_clickado = false;
			}
		}
		// This method never resets m_id. It relies on p_OnLoop setting it to 0 just before the
		// call, so the walk covers ids 0..131 in row-major order, in step with t_x and t_y.
		for (int t_y = 1; t_y <= m_gradeY; t_y++) {
			for (int t_x = 1; t_x <= m_gradeX; t_x++) {
				// Cells are searched only while pressed and after the g_pause cool-down, so a drag
				// right after a button tap is ignored until g_pause passes 30. The hit test below
				// uses strict bounds, so a touch exactly on a cell border selects no cell that
				// frame.
				if (m_clickado && bb_gameContext.g_pause > 30) {
					// procura a tecla pressionada
					if (bb_gameContext.g_touch.m_x[0] > m_letherX[m_id] && bb_gameContext.g_touch.m_x[0] < m_letherX[m_id] + m_tecla[m_lether[m_id]].m_width && bb_gameContext.g_touch.m_y[0] > m_letherY[m_id] && bb_gameContext.g_touch.m_y[0] < m_letherY[m_id] + m_tecla[m_lether[m_id]].m_height) {
						if (m_first) {
							m_first = false;
							m_clickX1 = t_x;
							m_clickY1 = t_y;
							m_firstId = m_id;
						}
						// The selection is rebuilt from the anchor to the current cell on every
						// frame the finger is over a cell. Matching happens later, in p_DrawGrade,
						// once the touch is released.
						bb_gameContext.g_palavraFormada = "";
						m_palavraDirecao = "";
						m_totalLetras = 0;
						// The current cell decides the run. The same row gives a horizontal run,
						// the same column a vertical one, and a change in both gives one of four
						// diagonals. Resting on the anchor matches none of these, so
						// g_palavraFormada stays empty.
						m_clickX2 = t_x;
						m_clickY2 = t_y;
						bb_graphics.g_SetAlpha(0.8f);
						bb_graphics.g_SetColor(0, 250, 0);
						// linha horizontal
						if (m_clickY1 == m_clickY2) {
							if (m_clickX2 > m_clickX1) {
								m_totalLetras = m_clickX2 - m_clickX1;
								// horizontal
								for (int t_s = 0; t_s <= m_totalLetras; t_s++) {
									// The bounds test keeps only the index inside the 150-slot
									// arrays. A horizontal run past a row edge continues into the
									// next row.
									if (m_firstId + t_s >= 0 && m_firstId + t_s < 150) {
										bb_gameContext.g_palavraFormada = bb_gameContext.g_palavraFormada + m_letherText[m_firstId + t_s];
									}
								}
								m_posDiagX = m_letherX[m_firstId];
								m_posDiagY = m_letherY[m_firstId] + 4;
								bb_graphics.g_DrawRect(m_posDiagX, m_posDiagY, bb_gameContext.g_palavraFormada.length() * (m_tecla[0].m_width), m_tecla[0].m_height - 6);
							} else if (m_clickX1 > m_clickX2) {
								m_totalLetras = m_clickX1 - m_clickX2;
								// horizontal
								for (int t_s = 0; t_s <= m_totalLetras; t_s++) {
									if (m_firstId - t_s >= 0 && m_firstId - t_s < 150) {
										bb_gameContext.g_palavraFormada = bb_gameContext.g_palavraFormada + m_letherText[m_firstId - t_s];
									}
								}
								m_posDiagX = m_letherX[m_firstId];
								m_posDiagY = m_letherY[m_firstId] + 4;
								// For a leftward run the box starts (length - 1) cells left of the
								// anchor, so it ends on the anchor.
								bb_graphics.g_DrawRect(m_posDiagX - (bb_gameContext.g_palavraFormada.length() - 1) * (m_tecla[0].m_width), m_posDiagY, bb_gameContext.g_palavraFormada.length() * (m_tecla[0].m_width), m_tecla[0].m_height - 6);
							}
						}
						// linha vertical
						if (m_clickX1 == m_clickX2) {
							if (m_clickY2 > m_clickY1) {
								m_posDiagX = m_letherX[m_firstId] + 4;
								m_posDiagY = m_letherY[m_firstId];
								m_totalLetras = m_clickY2 - m_clickY1;
								// vertical
								for (int t_s = 0; t_s <= m_totalLetras; t_s++) {
									// Vertical steps move one full row, m_gradeX (11) ids, per
									// letter.
									if (m_firstId + m_gradeX * t_s >= 0 && m_firstId + m_gradeX * t_s < 150) {
										bb_gameContext.g_palavraFormada = bb_gameContext.g_palavraFormada + m_letherText[m_firstId + m_gradeX * t_s];
									}
								}
								bb_graphics.g_DrawRect(m_posDiagX, m_posDiagY, m_tecla[0].m_width, bb_gameContext.g_palavraFormada.length() * (m_tecla[0].m_height));
							} else if (m_clickY2 < m_clickY1) {
								m_posDiagX = m_letherX[m_firstId] + 4;
								m_posDiagY = m_letherY[m_firstId];
								m_totalLetras = m_clickY1 - m_clickY2;
								// vertical
								for (int t_s = 0; t_s <= m_totalLetras; t_s++) {
									if (m_firstId - m_gradeX * t_s >= 0 && m_firstId - m_gradeX * t_s < 150) {
										bb_gameContext.g_palavraFormada = bb_gameContext.g_palavraFormada + m_letherText[m_firstId - m_gradeX * t_s];
									}
								}

								bb_graphics.g_DrawRect(m_posDiagX, m_posDiagY - (bb_gameContext.g_palavraFormada.length() - 1) * (m_tecla[0].m_height), m_tecla[0].m_width, bb_gameContext.g_palavraFormada.length() * (m_tecla[0].m_height));
							}

						}
						// diagonal descendo para a direita
						if (m_clickX2 > m_clickX1 && m_clickY2 > m_clickY1) {
							m_posDiagX = m_letherX[m_firstId] + 16;
							m_posDiagY = m_letherY[m_firstId] - 16;
							m_dgX = m_clickX2 - m_clickX1;
							m_dgY = m_clickY2 - m_clickY1;
							// A drag counts as diagonal only when it moves as many columns as
							// rows. Otherwise m_totalLetras stays 0 and only the anchor letter is
							// collected. Anchor (2,2) to (5,5) gives 3, collecting ids firstId,
							// +12, +24 and +36.
							if (m_dgX == m_dgY) {
								m_totalLetras = m_clickY2 - m_clickY1;
							}
							// Diagonal
							for (int t_s = 0; t_s <= m_totalLetras; t_s++) {
								// Down-right steps are m_gradeX + 1 = 12 ids per letter. Down-left
								// steps are 10, up-left -12 and up-right -10.
								if (m_firstId + m_gradeX * t_s + t_s >= 0 && m_firstId + m_gradeX * t_s + t_s < 150) {
									bb_gameContext.g_palavraFormada = bb_gameContext.g_palavraFormada + m_letherText[m_firstId + m_gradeX * t_s + t_s];
								}
							}

							for (int t_line = 0; t_line <= m_tecla[0].m_height / 1.5f - 1; t_line++) {
								bb_graphics.g_DrawLine(m_posDiagX - t_line, m_posDiagY + t_line, m_posDiagX + bb_gameContext.g_palavraFormada.length() * (m_tecla[0].m_width) - t_line, m_posDiagY + bb_gameContext.g_palavraFormada.length() * (m_tecla[0].m_width) + t_line);
							}

						}
						// diagonal subindo para a esquerda
						if (m_clickX2 < m_clickX1 && m_clickY2 < m_clickY1) {
							m_posDiagX = m_letherX[m_firstId] + 14;
							m_posDiagY = m_letherY[m_firstId] - 14;
							m_dgX = m_clickX1 - m_clickX2;
							m_dgY = m_clickY1 - m_clickY2;
							if (m_dgX == m_dgY) {
								m_totalLetras = m_clickY1 - m_clickY2;
							}
							// diagonal
							for (int t_s = 0; t_s <= m_totalLetras; t_s++) {
								if (m_firstId - m_gradeX * t_s - t_s >= 0 && m_firstId - m_gradeX * t_s - t_s < 150) {
									bb_gameContext.g_palavraFormada = bb_gameContext.g_palavraFormada + m_letherText[m_firstId - m_gradeX * t_s - t_s];
								}
							}
							for (int t_li = 0; t_li <= m_tecla[0].m_height / 1.5f - 1; t_li++) {
								bb_graphics.g_DrawLine(m_posDiagX - (bb_gameContext.g_palavraFormada.length() - 1) * (m_tecla[0].m_width) - t_li, m_posDiagY - (bb_gameContext.g_palavraFormada.length() - 1) * (m_tecla[0].m_width) + t_li, m_posDiagX - t_li + (m_tecla[0].m_width), m_posDiagY + t_li + (m_tecla[0].m_width));
							}
						}

						// diagonal descendo para a esquerda
						if (m_clickX2 < m_clickX1 && m_clickY2 > m_clickY1) {
							m_posDiagX = m_letherX[m_firstId] + 40;
							m_posDiagY = m_letherY[m_firstId] - 16;

							m_dgX = m_clickX1 - m_clickX2;
							m_dgY = m_clickY2 - m_clickY1;
							if (m_dgX == m_dgY) {
								m_totalLetras = m_clickY2 - m_clickY1;
							}
							// diagnoal right left
							for (int t_s = 0; t_s <= m_totalLetras; t_s++) {
								if (m_firstId + m_gradeX * t_s - t_s >= 0 && m_firstId + m_gradeX * t_s - t_s < 150) {
									bb_gameContext.g_palavraFormada = bb_gameContext.g_palavraFormada + m_letherText[m_firstId + m_gradeX * t_s - t_s];
								}
							}
							for (int t_line = 0; t_line <= m_tecla[0].m_height / 1.5f - 1; t_line++) {
								bb_graphics.g_DrawLine((m_posDiagX) + t_line, m_posDiagY + t_line, m_posDiagX - bb_gameContext.g_palavraFormada.length() * (m_tecla[0].m_width) + t_line, m_posDiagY + bb_gameContext.g_palavraFormada.length() * (m_tecla[0].m_width) + t_line);
							}
						}

						// diagonal subindo para a direita
						if (m_clickX2 > m_clickX1 && m_clickY2 < m_clickY1) {
							m_posDiagX = m_letherX[m_firstId] + 42;
							m_posDiagY = m_letherY[m_firstId] - 14;
							m_dgX = m_clickX2 - m_clickX1;
							m_dgY = m_clickY1 - m_clickY2;
							if (m_dgX == m_dgY) {
								m_totalLetras = m_clickY1 - m_clickY2;
							}
							// diagnoal
							for (int t_s = 0; t_s <= m_totalLetras; t_s++) {
								if (m_firstId - m_gradeX * t_s + t_s >= 0 && m_firstId - m_gradeX * t_s + t_s < 150) {
									bb_gameContext.g_palavraFormada = bb_gameContext.g_palavraFormada + m_letherText[m_firstId - m_gradeX * t_s + t_s];
								}
							}
							for (int t_li = 0; t_li <= m_tecla[0].m_height / 1.5f - 1; t_li++) {
								bb_graphics.g_DrawLine(m_posDiagX + (bb_gameContext.g_palavraFormada.length() - 1) * (m_tecla[0].m_width) + t_li, m_posDiagY - (bb_gameContext.g_palavraFormada.length() - 1) * (m_tecla[0].m_width) + t_li, m_posDiagX + t_li - (m_tecla[0].m_width), m_posDiagY + t_li + (m_tecla[0].m_width));
							}
						}
						// 1 clique
						if (m_totalLetras < 1) {
							// Draws a single-cell box. On the anchor itself g_palavraFormada stays
							// empty, and on an uneven diagonal it holds only the anchor letter.
							bb_graphics.g_DrawRect(m_letherX[m_firstId] + 4, m_letherY[m_firstId] + 4, (m_tecla[0].m_width) - 8, (m_tecla[0].m_height) - 8);
						}
						bb_graphics.g_SetColor(255, 255, 255);
						bb_graphics.g_SetAlpha(1);
					}
				} else {
					// Any cell visited while not pressed, or during the g_pause cool-down, drops
					// the anchor id back to 0.
					m_firstId = 0;
				}
				m_id += 1;
			}
		}
		return 0;
	}

	/**
	 * Per-frame driver. It loads assets first, then draws the background and rebuilds the grid
	 * when g_passou is set. It then runs either play (selection, drawing and the timer) or the
	 * record screen.
	 */
	@Override
	public final int p_OnLoop() {
		if (!m_assetsLoaded) {
			super.p_LoadAssets("english");
			// Cleared while loading, so fresh background channels are picked once the assets are
			// ready.
			bb_gameContext.g_corBackGround = false;
			// desenha a menssagem de loading na menor tela possivel
			bb_gameContext.g_verdana.p_Draw(m_loadAssetesMessage, (bb_autofit.g_VDeviceWidth()) / 2 - m_loadAssetesMessage.length() / 2 - 70.0f, (bb_autofit.g_VDeviceHeight() - 30.0f) / 2);
		} else {
			super.p_OnLoop();
			// define as cores do fundo e desenha o degrade
			if (!bb_gameContext.g_corBackGround) {
				bb_gameContext.g_cr = (int) (bb_random.g_Rnd2(50.0f, 200.0f));
				bb_gameContext.g_cg = (int) (bb_random.g_Rnd2(50.0f, 200.0f));
				bb_gameContext.g_cb = (int) (bb_random.g_Rnd2(50.0f, 200.0f));
				bb_gameContext.g_corBackGround = true;
			}
			bb_gameContext.g_Degrade(0, 0, 0, 22, 56, 81, 4.0f);
			// resetar para nova eleicao
			m_id = 0;
			// Cleared every frame, so a new anchor is taken only when the press starts over a cell
			// on its first frame.
			m_first = false;
			m_totalLetras = 0;
			m_palavraDirecao = "";
			// redefine as palavras da matrix
			if (bb_gameContext.g_passou) {
				p_SetaPalavra();
				// The round clock starts after the grid is built.
				m_initTime = bb_gameContext.g_HorsToSecs(bb_gameContext.g_Hora());
			}
			// Draws one rectangle the size of the whole grid behind the tiles, in the current
			// colour.
			bb_graphics.g_DrawRect(m_letherX[0], m_letherY[0], (m_tecla[0].m_width) * m_gradeX, (m_tecla[0].m_height) * (m_gradeY));
			// m_allscreen is indexed by the active language and holds that language's progress
			// summed over the four modes.
			m_allscreen[bb_gameContext.g_linguagemAtiva] = bb_gameContext.g_screen[0][bb_gameContext.g_linguagemAtiva] + bb_gameContext.g_screen[1][bb_gameContext.g_linguagemAtiva] + bb_gameContext.g_screen[2][bb_gameContext.g_linguagemAtiva] + bb_gameContext.g_screen[3][bb_gameContext.g_linguagemAtiva];

			// etapa de desenho, seleciona a palavra, desenha a grade e o menu
			// de escrita

			if (m_fimPalavra == 0) {
				// desenha a grade
				p_DrawGrade();
				// The grid drawn just before stays under the record bars, and p_selecionaPalavra
				// is not called, so no new selection can start.
				p_records();
			} else {
				// Keeping m_cont at 0 during play means p_records starts its animation and
				// one-time work at 10.
				m_cont = 0;
				// verifica caso alguma letra seja selecionada
				p_selecionaPalavra();
				// desenha a grade
				p_DrawGrade();

				// Elapsed time is the difference of two g_HorsToSecs readings: the current clock
				// minus the round start.
				m_segundosAtual = bb_gameContext.g_HorsToSecs(bb_gameContext.g_Hora()) - m_initTime;

				// The running time goes into spare slot 6, with no name, so p_ordena can sort it
				// in when the round ends.
				bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_TSegundos[bb_gameContext.g_options][6] = m_segundosAtual;
				bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_ScoreName[bb_gameContext.g_options][6] = "";

			}

		}
		return 0;
	}
}
