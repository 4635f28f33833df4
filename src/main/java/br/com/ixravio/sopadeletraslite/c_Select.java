/*
 * Runs the level-select phase once per frame through p_OnLoop, which draws the 7x7 grid through
 * p_drawBox, the return and records buttons, or the five-row records list. All state is shared
 * through bb_gameContext. g_options and g_linguagemAtiva pick the progress value in g_screen, and
 * g_pause gates every tap. g_state picks the next phase: 3 after a grid tap, 7 on return, 13 when
 * the bank is done. g_screenescolha carries the chosen puzzle number, and g_recordAtivo switches
 * between the grid and the records view.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * Level-select screen: a 7x7 grid of puzzles for the mode in g_options and the language in
 * g_linguagemAtiva, plus a records view.
 */
class c_Select extends c_gamePhaseObj {
	c_Image m_cadeadoaberto = null;
	c_Image m_cadeadofechado = null;
	c_ButtonControl m_play = null;
	c_Image m_box = null;
	c_Image m_check = null;
	c_Sprite m_retorno = null;
	c_Sprite m_btrecord = null;
	c_Sprite m_dificuldade = null;
	/**
	 * Only y is set when these are built. p_OnLoop sets x every frame and uses them only as text
	 * anchors for the mode label.
	 */
	c_Sprite[] m_modo = new c_Sprite[5];
	/**
	 * Running cell counter shared by the constructor and p_drawBox. Each pass resets it to 0 and
	 * leaves it at 49, so both passes number the cells in the same row-major order.
	 */
	int m_id = 0;
	/**
	 * Ids run 1..49, so index 0 is never filled and 50 slots are needed.
	 */
	c_Sprite[] m_screenSelect = new c_Sprite[50];
	/**
	 * Base x for the mode labels; each label adds its own offset so it sits roughly centred.
	 */
	int m_botao = 80;
	/**
	 * Pulse state for the open-lock image. It starts at full alpha with m_diralpha true, which
	 * means alpha is falling.
	 */
	float m_alpha = 1.0f;
	boolean m_diralpha = true;

	public final c_Select m_Select_new() {
		super.m_gamePhaseObj_new();
		m_cadeadoaberto = bb_graphics.g_LoadImage("graphics/select/cadeadoaberto.png", 1, c_Image.m_DefaultFlags);
		m_cadeadofechado = bb_graphics.g_LoadImage("graphics/select/cadeadofechado.png", 1, c_Image.m_DefaultFlags);
		// Shown and tested only when g_debug is set; it steps progress by one per click.
		m_play = (new c_ButtonControl().m_ButtonControl_new(1, 1));
		m_play.p_AttachImage("graphics/play.png");
		m_play.m_x = 20.0f;
		m_play.m_y = 870.0f;
		m_play.m_alpha = 1.0f;
		m_play.m_isVisible = true;
		m_box = bb_graphics.g_LoadImage("graphics/select/box.png", 1, c_Image.m_DefaultFlags);
		m_check = bb_graphics.g_LoadImage("graphics/select/check.png", 1, c_Image.m_DefaultFlags);
		m_retorno = (new c_Sprite().m_Sprite_new());
		m_retorno.p_ImgLoad("graphics/Retorno.png");
		// Anchored 16 px from the right and 14 px from the bottom of the 640x960 screen, so
		// p_ImgLoad must run first to fill m_width and m_height.
		m_retorno.m_x = (640.0f - m_retorno.m_width) - 16.0f;
		m_retorno.m_y = (960.0f - m_retorno.m_height) - 14.0f;
		m_retorno.m_alpha = 1.0f;
		m_retorno.m_isVisible = true;
		m_btrecord = (new c_Sprite().m_Sprite_new());
		m_btrecord.p_ImgLoad("graphics/select/botaoSelecaoRecord2.png");
		// Centred horizontally and 35 px above the bottom, so it sits near the return button's
		// row.
		m_btrecord.m_x = 320.0f - (m_btrecord.m_width / 2.0f);
		m_btrecord.m_y = (960.0f - m_btrecord.m_height) - 35.0f;
		m_btrecord.m_alpha = 1.0f;
		m_btrecord.m_isVisible = true;
		m_dificuldade = (new c_Sprite().m_Sprite_new());
		m_dificuldade.m_y = 10.0f;
		m_dificuldade.m_alpha = 1.0f;
		m_dificuldade.m_isVisible = true;
		m_modo[1] = (new c_Sprite().m_Sprite_new());
		m_modo[1].m_y = 120.0f;
		m_modo[1].m_alpha = 1.0f;
		m_modo[1].m_isVisible = true;
		m_modo[2] = (new c_Sprite().m_Sprite_new());
		m_modo[2].m_y = m_modo[1].m_y;
		m_modo[2].m_alpha = 1.0f;
		m_modo[2].m_isVisible = true;
		m_modo[3] = (new c_Sprite().m_Sprite_new());
		m_modo[3].m_y = m_modo[1].m_y;
		m_modo[3].m_alpha = 1.0f;
		m_modo[3].m_isVisible = true;
		m_modo[4] = (new c_Sprite().m_Sprite_new());
		m_modo[4].m_y = m_modo[1].m_y;
		m_modo[4].m_alpha = 1.0f;
		m_modo[4].m_isVisible = true;
		m_id = 0;
		// Ids are assigned row by row: id = 7 * t_y + t_x + 1. For example, row 1, column 2 is id
		// 10.
		for (int t_y = 0; t_y <= 6; t_y = t_y + 1) {
			for (int t_x = 0; t_x <= 6; t_x = t_x + 1) {
				m_id += 1;
				m_screenSelect[m_id] = (new c_Sprite().m_Sprite_new());
				m_screenSelect[m_id].m_width = 74.0f;
				m_screenSelect[m_id].m_height = 74.0f;
				// Each cell steps 74 + 16 = 90 px. Column 6 starts at x = 550 and ends at 624,
				// inside the 640-wide screen. Row 6 starts at y = 740.
				m_screenSelect[m_id].m_x = (t_x * (m_screenSelect[m_id].m_width + 16.0f)) + 10.0f;
				m_screenSelect[m_id].m_y = (t_y * (m_screenSelect[m_id].m_height + 16.0f)) + 200.0f;
			}
		}
		return this;
	}

	/**
	 * Draws the grid and handles taps on it. Cells below the progress value g_screen[g_options -
	 * 1][language] get a check, the cell equal to it is the one playable cell, and cells above it
	 * are locked.
	 */
	public final int p_drawBox() {
		// Reset so that the ids here match the positions stored in m_screenSelect by the
		// constructor.
		m_id = 0;
		for (int t_y = 0; t_y <= 6; t_y = t_y + 1) {
			for (int t_x = 0; t_x <= 6; t_x = t_x + 1) {
				m_id += 1;
				// Every cell gets the box, whatever its state; the lock or check is drawn on top
				// of it.
				bb_graphics.g_DrawImage(m_box, m_screenSelect[m_id].m_x + 4.0f, m_screenSelect[m_id].m_y + 4.0f, 0);
				// Locked cells above the progress value get no touch test, so tapping them does
				// nothing.
				if (m_id > bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva]) {
					bb_graphics.g_DrawImage(m_cadeadofechado, m_screenSelect[m_id].m_x + 4.0f, m_screenSelect[m_id].m_y, 0);
				} else if (m_id == bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva]) {
					// Edges are exclusive. A tap counts only once g_pause exceeds 30 frames, and
					// resetting it to 0 keeps one press from firing twice.
					if (bb_gameContext.g_touch.m_x[0] > m_screenSelect[m_id].m_x && bb_gameContext.g_touch.m_x[0] < m_screenSelect[m_id].m_x + m_screenSelect[m_id].m_width && bb_gameContext.g_touch.m_y[0] > m_screenSelect[m_id].m_y && bb_gameContext.g_touch.m_y[0] < m_screenSelect[m_id].m_y + m_screenSelect[m_id].m_height && bb_gameContext.g_touch.m_ClickTouchDown[0] && bb_gameContext.g_pause > 30) {
						bb_gameContext.g_pause = 0;
						// Puzzle numbers run on across modes in blocks of 49. For example, mode 2,
						// cell 5 gives 5 + 49 = 54.
						bb_gameContext.g_screenescolha = m_id + (bb_gameContext.g_options - 1) * 49;
						// The grid loop still finishes this frame after the state change, so the
						// rest of the cells are still drawn.
						bb_gameContext.g_state = 3;
					}
				} else if (m_id < bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva]) {
					// Finished cells only show a check; they can't be replayed from here.
					bb_graphics.g_DrawImage(m_check, m_screenSelect[m_id].m_x + 8.0f, m_screenSelect[m_id].m_y + 8.0f, 0);
				}
				// Only the current cell pulses. Alpha moves 0.1 per frame and turns back once
				// above 1 or below 0.01. At a progress of 50 no cell matches, so nothing is
				// playable and nothing pulses.
				if (m_id == bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva]) {
					if (m_alpha > 1.0f) {
						m_diralpha = true;
					} else if (m_alpha < 0.01f) {
						m_diralpha = false;
					}
					if (m_diralpha) {
						m_alpha -= 0.1f;
					} else {
						m_alpha += 0.1f;
					}
					// Alpha is set globally for the lock image and put back to 1 right after, so
					// later draws stay opaque. Because the turn test runs before the step, alpha
					// swings between about 0 and just over 1.
					bb_graphics.g_SetAlpha(m_alpha);
					bb_graphics.g_DrawImage(m_cadeadoaberto, m_screenSelect[m_id].m_x + 8.0f, m_screenSelect[m_id].m_y + 6.0f, 0);
					bb_graphics.g_SetAlpha(1.0f);
				}
			}
		}
		return 0;
	}

	/**
	 * Per-frame loop. The order matters: colours are picked before drawing, buttons are tested
	 * before the grid, and the bank-finished check runs in both views.
	 */
	@Override public final int p_OnLoop() {
		if (!m_assetsLoaded) {
			// Until assets are ready only the loading text is drawn. Clearing g_corBackGround
			// makes the first loaded frame pick new colours.
			super.p_LoadAssets("english");
			bb_gameContext.g_verdana.p_Draw(m_loadAssetesMessage, ((bb_autofit.g_VDeviceWidth() / 2.0f) - (m_loadAssetesMessage.length() / 2)) - 70.0f, (bb_autofit.g_VDeviceHeight() - 30.0f) / 2.0f);
			bb_gameContext.g_corBackGround = false;
		} else {
			// Vertical offset used only by the records rows.
			int t_abaixa = 140;
			// The base phase's loop runs before anything is drawn here.
			super.p_OnLoop();
			if (!bb_gameContext.g_corBackGround) {
				// Each channel is taken from 50 to 200.
				bb_gameContext.g_cr = (int)(bb_random.g_Rnd2(50.0f, 200.0f));
				bb_gameContext.g_cg = (int)(bb_random.g_Rnd2(50.0f, 200.0f));
				bb_gameContext.g_cb = (int)(bb_random.g_Rnd2(50.0f, 200.0f));
				bb_gameContext.g_corBackGround = true;
			}
			bb_gameContext.g_Degrade(0, 0, 0, 147, 41, 53, 2.0f);
			// Uses KeyDown, not a click with a g_pause gate, so progress goes up every frame the
			// key is held.
			if (bb_gameContext.g_debug && bb_input.g_KeyDown(32) != 0) {
				bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva] = bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva] + 1;
				// The clamp runs after the star check, so each extra press at 50 (51, clamped back
				// to 50) adds one more star.
				if (bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva] > 49) {
					bb_gameContext.g_numberstar[bb_gameContext.g_linguagemAtiva] = bb_gameContext.g_numberstar[bb_gameContext.g_linguagemAtiva] + 1;
				}
				if (bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva] > 50) {
					bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva] = 50;
				}
				// Saved after every debug step, so the raised progress persists.
				bb_gameContext.g_SaveGameData(false);
			}
			// Word lists 1 to 3 are Portuguese, Spanish and English. The file name carries the
			// bank number, so bank 2 loads "level/Espanhol2.txt". g_startGame is cleared again
			// below when a bank is finished, which makes the next bank load.
			if (!bb_gameContext.g_startGame) {
				// Set first, so the three banks load once and stay loaded until g_startGame is
				// cleared again.
				bb_gameContext.g_startGame = true;
				// Each list is cleared right before its file is loaded for the current
				// g_versionBank.
				bb_gameContext.g_listPalavra[1].p_clear();
				bb_gameContext.g_listPalavra[2].p_clear();
				bb_gameContext.g_listPalavra[3].p_clear();
				bb_gameContext.g_listPalavra[1].p_Load2(("level/Portugues" + String.valueOf(bb_gameContext.g_versionBank)) + ".txt");
				bb_gameContext.g_listPalavra[2].p_Load2(("level/Espanhol" + String.valueOf(bb_gameContext.g_versionBank)) + ".txt");
				bb_gameContext.g_listPalavra[3].p_Load2(("level/Ingles" + String.valueOf(bb_gameContext.g_versionBank)) + ".txt");
			}
			if (bb_gameContext.g_linguagemAtiva == 1) {
				m_dificuldade.m_x = 70.0f;
			} else if (bb_gameContext.g_linguagemAtiva == 2) {
				m_dificuldade.m_x = 20.0f;
			} else if (bb_gameContext.g_linguagemAtiva == 3) {
				m_dificuldade.m_x = 160.0f;
			}
			// g_options must be 1..4: m_modo[0] is never created, and g_screen uses g_options - 1.
			m_modo[1].m_x = m_botao + 150;
			m_modo[2].m_x = m_botao + 110;
			m_modo[3].m_x = m_botao + 120;
			m_modo[4].m_x = m_botao + 90;
			// The label text is taken from index g_options + 1, so mode 1 shows g_textLinguagem[2]
			// in the active language.
			bb_gameContext.g_opcao.p_Draw(bb_gameContext.g_textLinguagem[bb_gameContext.g_options + 1][bb_gameContext.g_linguagemAtiva], m_modo[bb_gameContext.g_options].m_x, m_modo[bb_gameContext.g_options].m_y);
			if (!bb_gameContext.g_recordAtivo) {
				// Return tap in the grid view. It uses exclusive edges and the same 30-frame
				// g_pause gate as the grid cells.
				if (bb_gameContext.g_touch.m_x[0] > m_retorno.m_x && bb_gameContext.g_touch.m_x[0] < m_retorno.m_x + m_retorno.m_width && bb_gameContext.g_touch.m_y[0] > m_retorno.m_y && bb_gameContext.g_touch.m_y[0] < m_retorno.m_y + m_retorno.m_height && bb_gameContext.g_touch.m_ClickTouchDown[0] && bb_gameContext.g_pause > 30) {
					bb_gameContext.g_pause = 0;
					// Leaving by the button also forces a new background colour. Esc leaves
					// without doing so.
					bb_gameContext.g_corBackGround = false;
					bb_gameContext.g_state = 7;
				}
				if (bb_gameContext.g_control.m_Esc && bb_gameContext.g_pause > 30) {
					bb_gameContext.g_pause = 0;
					bb_gameContext.g_state = 7;
				}
				// Opening the records only sets g_recordAtivo. The grid is still drawn this frame
				// and the records view starts with the next checks.
				if (bb_gameContext.g_touch.m_x[0] > m_btrecord.m_x && bb_gameContext.g_touch.m_x[0] < m_btrecord.m_x + m_btrecord.m_width && bb_gameContext.g_touch.m_y[0] > m_btrecord.m_y && bb_gameContext.g_touch.m_y[0] < m_btrecord.m_y + m_btrecord.m_height && bb_gameContext.g_touch.m_ClickTouchDown[0] && bb_gameContext.g_pause > 30) {
					bb_gameContext.g_pause = 0;
					bb_gameContext.g_recordAtivo = true;
				}
				// Drawn after the button checks, which reset g_pause, so a button tap can't also
				// pick a cell in the same frame.
				p_drawBox();
				m_btrecord.p_PutSprite(0);
				if (bb_gameContext.g_linguagemAtiva == 1) {
					bb_gameContext.g_verdana.p_Draw("RECORDES", m_btrecord.m_x + 62.0f, m_btrecord.m_y + 15.0f);
				} else if (bb_gameContext.g_linguagemAtiva == 2) {
					bb_gameContext.g_verdana.p_Draw("ARCHIVOS", m_btrecord.m_x + 62.0f, m_btrecord.m_y + 15.0f);
				} else if (bb_gameContext.g_linguagemAtiva == 3) {
					bb_gameContext.g_verdana.p_Draw("HI-SCORE", m_btrecord.m_x + 62.0f, m_btrecord.m_y + 15.0f);
				}
			}
			// Drawn in both views because it either leaves the screen or closes the records.
			m_retorno.p_PutSprite(0);
			// No mode goes above 50, so a sum of 200 means all four modes are at 50 for this
			// language. That hands over to state 13 with the "banco" message.
			if (bb_gameContext.g_screen[0][bb_gameContext.g_linguagemAtiva] + bb_gameContext.g_screen[1][bb_gameContext.g_linguagemAtiva] + bb_gameContext.g_screen[2][bb_gameContext.g_linguagemAtiva] + bb_gameContext.g_screen[3][bb_gameContext.g_linguagemAtiva] == 200) {
				bb_gameContext.g_notifyMensagem = "banco";
				// Clearing g_startGame makes the next bank's files load the next time this screen
				// runs.
				bb_gameContext.g_startGame = false;
				bb_gameContext.g_state = 13;
			}
			// While records are shown, the grid, the records button and Esc are not handled. The
			// return button then closes the records instead of leaving the screen.
			if (bb_gameContext.g_recordAtivo) {
				// In the records view the same button only closes the list and forces a new
				// background colour.
				if (bb_gameContext.g_touch.m_x[0] > m_retorno.m_x && bb_gameContext.g_touch.m_x[0] < m_retorno.m_x + m_retorno.m_width && bb_gameContext.g_touch.m_y[0] > m_retorno.m_y && bb_gameContext.g_touch.m_y[0] < m_retorno.m_y + m_retorno.m_height && bb_gameContext.g_touch.m_ClickTouchDown[0] && bb_gameContext.g_pause > 30) {
					bb_gameContext.g_pause = 0;
					bb_gameContext.g_corBackGround = false;
					bb_gameContext.g_recordAtivo = false;
				}
				if (bb_gameContext.g_linguagemAtiva == 1) {
					bb_gameContext.g_opcao.p_Draw("RECORDES", 120.0f, 260);
				} else if (bb_gameContext.g_linguagemAtiva == 2) {
					bb_gameContext.g_opcao.p_Draw("ARCHIVOS", 120.0f, 260);
				} else if (bb_gameContext.g_linguagemAtiva == 3) {
					bb_gameContext.g_opcao.p_Draw("HI-SCORE", 150.0f, 260);
				}
				// Five rows. Row 1 sits at 60 + 190 + 140 = 390 and row 5 at 630. m_TSegundos and
				// m_ScoreName are indexed by g_options itself, not g_options - 1, and by rank
				// 1..5.
				for (int t_t = 1; t_t <= 5; t_t = t_t + 1) {
					bb_gameContext.g_record.p_Draw((bb_gameContext.g_SegsToHors(String.valueOf(bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_TSegundos[bb_gameContext.g_options][t_t])) + " - ") + bb_gameContext.g_recordes[bb_gameContext.g_linguagemAtiva].m_ScoreName[bb_gameContext.g_options][t_t], 30.0f, (t_t * 60 + 190) + t_abaixa);
					// White is set again after each row is drawn.
					bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
				}
			}
			if (bb_gameContext.g_debug) {
				m_play.p_ShowImage();
				// The check for below 50 means a star is added only on the step from 49 to 50.
				if (m_play.p_Clicked() && bb_gameContext.g_pause > 5 && bb_gameContext.g_debug && bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva] < 50) {
					bb_gameContext.g_pause = 0;
					bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva] = bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva] + 1;
					if (bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva] > 49) {
						bb_gameContext.g_numberstar[bb_gameContext.g_linguagemAtiva] = bb_gameContext.g_numberstar[bb_gameContext.g_linguagemAtiva] + 1;
					}
					if (bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva] > 50) {
						bb_gameContext.g_screen[bb_gameContext.g_options - 1][bb_gameContext.g_linguagemAtiva] = 50;
					}
					// Each debug click is saved right away.
					bb_gameContext.g_SaveGameData(false);
				}
			}
		}
		return 0;
	}
}
