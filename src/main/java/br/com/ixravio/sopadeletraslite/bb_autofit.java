/*
 * Maps a virtual display, 640x960 by default, onto the device. g_UpdateVirtualDisplay stores the
 * scale and offsets and sets the drawing matrix. It must run before drawing and before touches are
 * read, because g_VTouchX and g_VTouchY invert the same scale and offsets.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * A virtual display of fixed size, scaled to fit the device and centred, with the borders
 * around it cleared and scissored off.
 */
class bb_autofit
{
	static float g_vWidth=640.0f;
	static float g_vHeight=960.0f;
	static float g_vZoom=1.0f;
	static float g_scale=1.0f;
	static float g_offX=0.0f;
	static float g_offY=0.0f;
	public static int g_SetVirtualDisplay(int t_width,int t_height,float t_zoom){
		g_vWidth=t_width;
		g_vHeight=t_height;
		g_vZoom=t_zoom;
		return 0;
	}
	/**
	 * zoomBorders: the zoom applies to the fitted display; keepBorders: the borders are cleared
	 * and drawing is kept inside the display.
	 */
	public static int g_UpdateVirtualDisplay(boolean t_zoomBorders,boolean t_keepBorders){
		float t_dw=bb_graphics.g_DeviceWidth();
		float t_dh=bb_graphics.g_DeviceHeight();
		// The smaller ratio keeps the whole display visible. On a 720x1280 device the ratios are
		// 720/640=1.125 and 1280/960≈1.333, so the scale is 1.125, offX is 0 and offY is
		// (1280-1080)/2=100.
		g_scale=Math.min(t_dw/g_vWidth,t_dh/g_vHeight);
		if(t_zoomBorders){
			g_scale*=g_vZoom;
		}
		g_offX=(t_dw-g_vWidth*g_scale)/2.0f;
		g_offY=(t_dh-g_vHeight*g_scale)/2.0f;
		if(t_keepBorders){
			// The scissor first opens to the full device so the clear also reaches the borders,
			// and only then narrows to the display.
			bb_graphics.g_SetScissor(0.0f,0.0f,t_dw,t_dh);
			bb_graphics.g_Cls(0.0f,0.0f,0.0f);
			bb_graphics.g_SetScissor(g_offX,g_offY,g_vWidth*g_scale,g_vHeight*g_scale);
		}
		bb_graphics.g_SetMatrix(g_scale,0.0f,0.0f,g_scale,g_offX,g_offY);
		return 0;
	}
	public static float g_VDeviceWidth(){
		return g_vWidth;
	}
	public static float g_VDeviceHeight(){
		return g_vHeight;
	}
	/**
	 * Touch i in virtual units; with limit, clamped to the display.
	 */
	public static float g_VTouchX(int t_index,boolean t_limit){
		// Undoes the matrix: with scale 1.125 and offX 0, a touch at device x 360 becomes virtual
		// x 320.
		float t_x=(bb_input.g_TouchX(t_index)-g_offX)/g_scale;
		return t_limit ? Math.max(0.0f,Math.min(g_vWidth,t_x)) : t_x;
	}
	public static float g_VTouchY(int t_index,boolean t_limit){
		float t_y=(bb_input.g_TouchY(t_index)-g_offY)/g_scale;
		return t_limit ? Math.max(0.0f,Math.min(g_vHeight,t_y)) : t_y;
	}
}
