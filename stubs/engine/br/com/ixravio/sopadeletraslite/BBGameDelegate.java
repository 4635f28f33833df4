// Stand-in for the engine runtime's game delegate: the calls the engine makes into the game.
// c_GameDelegate overrides every one of them.
package br.com.ixravio.sopadeletraslite;

abstract class BBGameDelegate
{
	public abstract void StartGame();
	public abstract void SuspendGame();
	public abstract void ResumeGame();
	public abstract void UpdateGame();
	public abstract void RenderGame();
	public abstract void KeyEvent(int t_event,int t_data);
	public abstract void MouseEvent(int t_event,int t_data,float t_x,float t_y);
	public abstract void TouchEvent(int t_event,int t_data,float t_x,float t_y);
	public abstract void MotionEvent(int t_event,int t_data,float t_x,float t_y,float t_z);
	public abstract void DiscardGraphics();
}
