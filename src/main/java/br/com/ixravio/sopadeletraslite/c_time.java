/*
 * Holds an int grid and a string grid that m_time_new builds from the same dimensions.
 */
package br.com.ixravio.sopadeletraslite;

class c_time {
	int[][] m_TSegundos = new int[0][];
	String[][] m_ScoreName = new String[0][];

	public final c_time m_time_new(int t_x, int t_y) {
		m_TSegundos = bb_gameContext.g_IntArray2D(t_x, t_y);
		m_ScoreName = bb_gameContext.g_StringArray2D(t_x, t_y);
		return this;
	}

	/**
	 * Leaves both fields as their initial empty arrays.
	 */
	public final c_time m_time_new2() {
		return this;
	}
}
