/*
 * Frame-driven message screen. Each p_OnLoop clears the screen, picks the sentence for
 * g_notifyMensagem in the active language and passes it to g_WinNotify. When g_WinNotify returns
 * true, the screen applies that message's effect, switches g_state to 7 and saves the game data.
 * The hidden return area at the bottom right also switches to state 7, but it applies no effect
 * and saves nothing.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * Message screen for g_notifyMensagem. Any other message value draws no text and can only be left
 * with the return button.
 */
class c_Notify extends c_gamePhaseObj {
	c_Sprite m_retorno = null;
	int m_pause = 0;

	public final c_Notify m_Notify_new() {
		super.m_gamePhaseObj_new();
		m_retorno = (new c_Sprite().m_Sprite_new());
		m_retorno.p_ImgLoad("graphics/Retorno.png");
		// The button's right edge sits 16 units in from x 640, and below, its bottom sits 4 units
		// up from y 960.
		m_retorno.m_x = (640.0f - m_retorno.m_width) - 16.0f;
		// The button is hidden, but the tap test below uses only its coordinates, so the area
		// still responds.
		m_retorno.m_y = (960.0f - m_retorno.m_height) - 4.0f;
		m_retorno.m_alpha = 1.0f;
		m_retorno.m_isVisible = false;
		return this;
	}

	@Override public final int p_OnLoop() {
		super.p_OnLoop();
		bb_graphics.g_Cls(4.0f, 94.0f, 92.0f);
		// m_pause is this screen's own frame counter. The return tap needs more than 50 frames,
		// and every exit resets the counter.
		m_pause += 1;
		// The sentence stays empty when g_linguagemAtiva is not 1..3, and that empty text is still
		// passed to g_WinNotify.
		String t_frase = "";
		if (bb_gameContext.g_notifyMensagem.compareTo("estrutura") == 0) {
			if (bb_gameContext.g_linguagemAtiva == 1) {
				t_frase = "FOI ATUALIZADO SEU BANCO DE DADOS COM SUCESSO";
			} else if (bb_gameContext.g_linguagemAtiva == 2) {
				t_frase = "SU BASE DE DADOS HA ACTUALIZADO CORRECTAMENTE";
			} else if (bb_gameContext.g_linguagemAtiva == 3) {
				t_frase = "ITS BEEN UPDATED DATABASE SUCCESSFULLY";
			}
			// The effect below runs only on frames where g_WinNotify returns true.
			if (bb_gameContext.g_WinNotify(t_frase, 420, 230)) {
				m_pause = 0;
				bb_gameContext.g_oldVersion = bb_std_lang.slice("V 3.0", 2);
				bb_gameContext.g_state = 7;
				// The save comes after g_oldVersion and g_state change, so both are written with
				// the rest of the data.
				bb_gameContext.g_SaveGameData(false);
			}
		} else if (bb_gameContext.g_notifyMensagem.compareTo("banco") == 0) {
			if (bb_gameContext.g_linguagemAtiva == 1) {
				t_frase = "PARABÉNS VOCÊ LIBEROU NOVOS QUEBRA CABEÇAS";
			} else if (bb_gameContext.g_linguagemAtiva == 2) {
				t_frase = "FELICIDADES ROMPES NUEVOS JEFES LIBERADOS";
			} else if (bb_gameContext.g_linguagemAtiva == 3) {
				t_frase = "CONGRATULATIONS YOU BREAK NEW HEADS RELEASED";
			}
			if (bb_gameContext.g_WinNotify(t_frase, 420, 230)) {
				m_pause = 0;
				// Only the active language is reset. The bank cycles 1, 2, 3, 4, then back to 1.
				// The new number takes effect when c_Select reloads the lists, since it cleared
				// g_startGame.
				bb_gameContext.g_screen[0][bb_gameContext.g_linguagemAtiva] = 1;
				bb_gameContext.g_screen[1][bb_gameContext.g_linguagemAtiva] = 1;
				bb_gameContext.g_screen[2][bb_gameContext.g_linguagemAtiva] = 1;
				bb_gameContext.g_screen[3][bb_gameContext.g_linguagemAtiva] = 1;
				bb_gameContext.g_versionBank += 1;
				if (bb_gameContext.g_versionBank > 4) {
					bb_gameContext.g_versionBank = 1;
				}
				bb_gameContext.g_state = 7;
				bb_gameContext.g_SaveGameData(false);
			}
		}
		// Only touch 0 is tested, with strict bounds, so a touch exactly on the button's edge does
		// not count.
		if (bb_gameContext.g_touch.m_x[0] > m_retorno.m_x && bb_gameContext.g_touch.m_x[0] < m_retorno.m_x + m_retorno.m_width && bb_gameContext.g_touch.m_y[0] > m_retorno.m_y && bb_gameContext.g_touch.m_y[0] < m_retorno.m_y + m_retorno.m_height && bb_gameContext.g_touch.m_ClickTouchDown[0] && m_pause > 50) {
			m_pause = 0;
			bb_gameContext.g_state = 7;
		}
		m_retorno.p_PutSprite(0);
		return 0;
	}
}
