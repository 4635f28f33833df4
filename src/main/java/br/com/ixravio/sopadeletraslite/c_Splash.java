/*
 * Shows a full-screen splash image that fades in, holds and fades out, then sets g_state to 2.
 * m_ctrlAlpha holds the phase, and p_OnLoop moves it forward each frame. A fade phase ends when
 * g_spriteAlphaControl returns non-zero. m_timerControl counts the loop calls spent holding.
 */
package br.com.ixravio.sopadeletraslite;

class c_Splash extends c_gamePhaseObj {
	c_Sprite m_splashBG = null;

	int m_ctrlAlpha = 0;

	float m_alphaValue = 0.0f;

	int m_timerControl = 0;

	int m_pauseTime = 0;

	/**
	 * The fade step of 0.02 is passed to every fade call, and the hold lasts m_pauseTime (150)
	 * loop calls.
	 */
	public final c_Splash m_Splash_new() {
		super.m_gamePhaseObj_new();
		m_splashBG = new c_Sprite().m_Sprite_new();
		m_splashBG.m_name = "SplashBackGround";
		m_splashBG.p_ImgLoad("graphics/splash_logo_dc_640x960.png");
		m_splashBG.m_x = 0.0f;
		m_splashBG.m_y = 0.0f;
		// Starts fully transparent, so the first fade-in rises from 0.
		m_splashBG.m_alpha = 0.0f;
		m_splashBG.m_isVisible = true;
		m_ctrlAlpha = 1;
		m_alphaValue = 0.02f;
		m_timerControl = 0;
		m_pauseTime = 150;
		return this;
	}

	// Splash phases: 1 = fade in, 2 = hold, 3 = fade out then switch game state
	@Override
	public final int p_OnLoop() {
		// The first loop only shows the loading message; the splash starts on the next call.
		if (!this.m_assetsLoaded) {
			super.p_LoadAssets("english");
			bb_gameContext.g_verdana.p_Draw(
					m_loadAssetesMessage,
					bb_autofit.g_VDeviceWidth() / 2.0f
							- m_loadAssetesMessage.length() / 2 - 70.0f,
					(bb_autofit.g_VDeviceHeight() - 30.0f) / 2.0f);
		} else {
			super.p_OnLoop();
			// This phase repeats until the fade reports that it is done; the same 0.02 step is
			// passed on every call.
			if (m_ctrlAlpha == 1) {
				if (bb_libSprite.g_spriteAlphaControl(m_splashBG, "fadeIn",
						m_alphaValue) != 0) {
					m_ctrlAlpha = 2;
				}
			}
			// Phases are tested in sequence, so the frame that finishes the fade-in already counts
			// one hold tick.
			if (m_ctrlAlpha == 2) {
				m_timerControl = m_timerControl + 1;
				if (m_timerControl >= m_pauseTime) {
					m_ctrlAlpha = 3;
				}
			}
			if (m_ctrlAlpha == 3) {
				if (bb_libSprite.g_spriteAlphaControl(m_splashBG, "fadeOut",
						m_alphaValue) != 0) {
					// Resetting here makes the splash replay from fade-in if this object runs
					// again.
					m_ctrlAlpha = 1;
					m_timerControl = 0;
					bb_gameContext.g_state = 2;
				}
			}
			// The sprite is drawn every frame after its alpha has been updated, in every phase.
			m_splashBG.p_PutSprite(0);
		}
		return 0;
	}
}
