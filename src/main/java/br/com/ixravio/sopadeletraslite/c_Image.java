/*
 * An image is a surface plus a frame size, one offset per frame and a handle offset. p_Init lays
 * the frames out across the surface, drawing code subtracts the handle from the position, and
 * p_GrabImage makes further images over the same surface.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * A surface with one or more frames of one size, and a drawing handle.
 */
class c_Image
{
	static int m_DefaultFlags=0;
	gxtkSurface m_surface=null;
	int m_width=0;
	int m_height=0;
	float m_tx=0.0f;
	float m_ty=0.0f;
	c_Frame[] m_frames=new c_Frame[0];
	public final c_Image m_Image_new(){
		return this;
	}
	/**
	 * Frames start at x,y and run left to right; one that would pass rowWidth starts the next
	 * row at x 0.
	 */
	public final c_Image p_Init(gxtkSurface t_surf,int t_x,int t_y,int t_w,int t_h,int t_frameCount,int t_rowWidth){
		m_surface=t_surf;
		m_width=t_w;
		m_height=t_h;
		m_frames=new c_Frame[t_frameCount];
		for(int t_i=0;t_i<t_frameCount;t_i=t_i+1){
			// Wrapping example: with w 100, rowWidth 250 and 4 frames from 0,0, the frames land at
			// 0,0, 100,0, 0,100 and 100,100. The t_x>0 test leaves a frame wider than the row at x
			// 0 instead of moving it down again.
			if(t_x+t_w>t_rowWidth && t_x>0){
				t_x=0;
				t_y+=t_h;
			}
			m_frames[t_i]=new c_Frame().m_Frame_new(t_x,t_y);
			t_x+=t_w;
		}
		return this;
	}
	public final int p_Width(){
		return m_width;
	}
	public final int p_Height(){
		return m_height;
	}
	public final int p_SetHandle(float t_tx,float t_ty){
		m_tx=t_tx;
		m_ty=t_ty;
		return 0;
	}
	/**
	 * A new image of frames side by side from x,y on the same surface.
	 */
	public final c_Image p_GrabImage(int t_x,int t_y,int t_width,int t_height,int t_frames,int t_flags){
		// The new image shares this surface, and its frames wrap at the surface width.
		return new c_Image().m_Image_new().p_Init(m_surface,t_x,t_y,t_width,t_height,t_frames,m_surface.Width());
	}
}
