/*
 * Holds one snapshot of 32 touch slots in virtual units, read from bb_autofit and bb_input by
 * p_Read. p_Rows then reorders the three arrays in place. Call p_Read before p_Rows on each
 * update, because after p_Rows a row index no longer matches a finger index.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * The touches of this update in virtual units, with whether each finger is down.
 */
class c_Touch
{
	int[] m_x=new int[32];
	int[] m_y=new int[32];
	boolean[] m_ClickTouchDown=new boolean[32];
	public final c_Touch m_Touch_new(){
		return this;
	}
	public final int p_Read(){
		for(int t_i=0;t_i<32;t_i=t_i+1){
			m_x[t_i]=(int)bb_autofit.g_VTouchX(t_i,true);
			m_y[t_i]=(int)bb_autofit.g_VTouchY(t_i,true);
			m_ClickTouchDown[t_i]=bb_input.g_TouchDown(t_i)!=0;
		}
		return 0;
	}
	/**
	 * Moves the rows of the fingers that are down to the front, from row first on, keeping
	 * their order; so row 0 is the first finger down even when finger 0 was lifted.
	 */
	public final int p_Rows(int t_first){
		int t_put=t_first;
		for(int t_i=t_first;t_i<32;t_i=t_i+1){
			if(m_ClickTouchDown[t_i]){
				int t_x=m_x[t_i];
				int t_y=m_y[t_i];
				// Shifting the rows between put and i back by one keeps their order. For example,
				// if only finger 1 is down, its row moves to 0 and finger 0's lifted row moves to
				// 1.
				for(int t_j=t_i;t_j>t_put;t_j=t_j-1){
					m_x[t_j]=m_x[t_j-1];
					m_y[t_j]=m_y[t_j-1];
					m_ClickTouchDown[t_j]=m_ClickTouchDown[t_j-1];
				}
				m_x[t_put]=t_x;
				m_y[t_put]=t_y;
				m_ClickTouchDown[t_put]=true;
				t_put+=1;
			}
		}
		return 0;
	}
}
