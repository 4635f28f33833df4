/*
 * Base game phase: the constructor sets the loop counter to 1 and the clear colour to black,
 * p_OnLoop clears the screen with m_clsColor, and p_LoadAssets clears to black, picks a loading
 * message for the language and marks the assets as loaded.
 */
package br.com.ixravio.sopadeletraslite;

class c_gamePhaseObj {
	int m_loopCounter = 0;

	int[] m_clsColor = new int[3];

	boolean m_assetsLoaded = false;

	String m_loadAssetesMessage = "";

	public final c_gamePhaseObj m_gamePhaseObj_new() {
		m_loopCounter = 1;
		m_clsColor = new int[] { 0, 0, 0 };
		return this;
	}

	public int p_OnLoop() {
		bb_graphics.g_Cls(m_clsColor[0], m_clsColor[1],
				m_clsColor[2]);
		return 0;
	}

	public final int p_LoadAssets(String language) {
		bb_graphics.g_Cls(0.0f, 0.0f, 0.0f);
		// Other language names leave the message unchanged.
		if (language.compareTo("english") == 0) {
			m_loadAssetesMessage = "Loading ..";
		}
		if (language.compareTo("portuguese") == 0) {
			m_loadAssetesMessage = "Carregando ...";
		}
		if (language.compareTo("spanish") == 0) {
			m_loadAssetesMessage = "Cargando ...";
		}
		m_assetsLoaded = true;
		return 0;
	}
}
