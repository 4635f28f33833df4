/*
 * Wraps the render device and keeps a shared drawing state in g_context. Colour, alpha and scissor
 * setters store their value and also pass it straight to the device. Matrix setters only mark
 * m_matDirty, and every draw call runs p_Validate before it reaches the device. g_BeginRender
 * resets the matrix stack, matrix, colour and alpha at the start of each frame. g_PushMatrix and
 * g_PopMatrix save and restore the matrix as six floats, and images are built over loaded surfaces
 * with their frames laid out by c_Image.p_Init.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * Graphics module: the render device, the drawing state (matrix, colour, alpha, scissor) and
 * images.
 */
class bb_graphics
{
	static gxtkGraphics g_renderDevice;
	/**
	 * g_SetGraphicsDevice replaces this context, so any font or state set before a device arrives
	 * is dropped.
	 */
	static c_GraphicsContext g_context=new c_GraphicsContext().m_GraphicsContext_new();
	public static int g_SetGraphicsDevice(gxtkGraphics t_dev){
		g_renderDevice=t_dev;
		g_context=new c_GraphicsContext().m_GraphicsContext_new();
		return 0;
	}
	public static int g_SetFont(c_Image t_font,int t_firstChar){
		// A null font falls back to the context's default font.
		if(t_font==null){
			t_font=g_context.m_defaultFont;
		}
		g_context.m_font=t_font;
		g_context.m_firstChar=t_firstChar;
		return 0;
	}
	public static int g_DeviceWidth(){
		return g_renderDevice.Width();
	}
	public static int g_DeviceHeight(){
		return g_renderDevice.Height();
	}
	public static int g_SetMatrix(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		g_context.m_ix=t_ix;
		g_context.m_iy=t_iy;
		g_context.m_jx=t_jx;
		g_context.m_jy=t_jy;
		g_context.m_tx=t_tx;
		g_context.m_ty=t_ty;
		// m_tformed is 1 for any matrix other than the identity: it is 1 after a 2x scale and 0
		// after g_BeginRender.
		g_context.m_tformed=(t_ix!=1.0f || t_iy!=0.0f || t_jx!=0.0f || t_jy!=1.0f || t_tx!=0.0f || t_ty!=0.0f) ? 1 : 0;
		// The flag is left for p_Validate, which every draw call here runs before drawing.
		g_context.m_matDirty=1;
		return 0;
	}
	/**
	 * Multiplies the current matrix by the given one, which applies first.
	 */
	public static int g_Transform(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		c_GraphicsContext t_c=g_context;
		// A point is mapped first by the new matrix and then by the current one. With a current
		// scale of 2 and a new translation of (5,0), tx becomes 5*2+0=10.
		g_SetMatrix(t_ix*t_c.m_ix+t_iy*t_c.m_jx,t_ix*t_c.m_iy+t_iy*t_c.m_jy,t_jx*t_c.m_ix+t_jy*t_c.m_jx,t_jx*t_c.m_iy+t_jy*t_c.m_jy,t_tx*t_c.m_ix+t_ty*t_c.m_jx+t_c.m_tx,t_tx*t_c.m_iy+t_ty*t_c.m_jy+t_c.m_ty);
		return 0;
	}
	public static int g_PushMatrix(){
		int t_sp=g_context.m_matrixSp;
		// Each entry is a whole matrix of six floats, so the stack is full when sp reaches the
		// array length; error throws, so nothing is written past the end.
		if(t_sp==g_context.m_matrixStack.length){
			bb_std_lang.error("Matrix stack overflow");
		}
		float[] t_m=g_context.m_matrixStack;
		t_m[t_sp+0]=g_context.m_ix;
		t_m[t_sp+1]=g_context.m_iy;
		t_m[t_sp+2]=g_context.m_jx;
		t_m[t_sp+3]=g_context.m_jy;
		t_m[t_sp+4]=g_context.m_tx;
		t_m[t_sp+5]=g_context.m_ty;
		g_context.m_matrixSp=t_sp+6;
		return 0;
	}
	public static int g_PopMatrix(){
		// Popping an empty stack gives sp -6, which throws before anything is read.
		int t_sp=g_context.m_matrixSp-6;
		if(t_sp<0){
			bb_std_lang.error("Matrix stack underflow");
		}
		float[] t_m=g_context.m_matrixStack;
		g_SetMatrix(t_m[t_sp+0],t_m[t_sp+1],t_m[t_sp+2],t_m[t_sp+3],t_m[t_sp+4],t_m[t_sp+5]);
		g_context.m_matrixSp=t_sp;
		return 0;
	}
	public static int g_BeginRender(){
		// Dropping any pushes left over from the last frame keeps the stack from growing across
		// frames.
		g_context.m_matrixSp=0;
		g_SetMatrix(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f);
		g_SetColor(255.0f,255.0f,255.0f);
		g_SetAlpha(1.0f);
		return 0;
	}
	public static int g_EndRender(){
		g_context.m_matrixSp=0;
		return 0;
	}
	public static int g_Cls(float t_r,float t_g,float t_b){
		g_renderDevice.Cls(t_r,t_g,t_b);
		return 0;
	}
	public static int g_SetColor(float t_r,float t_g,float t_b){
		g_context.m_color_r=t_r;
		g_context.m_color_g=t_g;
		g_context.m_color_b=t_b;
		g_renderDevice.SetColor(t_r,t_g,t_b);
		return 0;
	}
	public static int g_SetAlpha(float t_alpha){
		g_context.m_alpha=t_alpha;
		g_renderDevice.SetAlpha(t_alpha);
		return 0;
	}
	public static int g_SetScissor(float t_x,float t_y,float t_width,float t_height){
		g_context.m_scissor_x=t_x;
		g_context.m_scissor_y=t_y;
		g_context.m_scissor_width=t_width;
		g_context.m_scissor_height=t_height;
		g_renderDevice.SetScissor((int)t_x,(int)t_y,(int)t_width,(int)t_height);
		return 0;
	}
	public static int g_DrawRect(float t_x,float t_y,float t_w,float t_h){
		g_context.p_Validate();
		g_renderDevice.DrawRect(t_x,t_y,t_w,t_h);
		return 0;
	}
	public static int g_DrawLine(float t_x1,float t_y1,float t_x2,float t_y2){
		g_context.p_Validate();
		g_renderDevice.DrawLine(t_x1,t_y1,t_x2,t_y2);
		return 0;
	}
	public static int g_DrawCircle(float t_x,float t_y,float t_r){
		g_context.p_Validate();
		// The device draws ovals from a bounding box, so the box is centred on x,y: radius 10 at
		// 50,50 becomes 40,40,20,20.
		g_renderDevice.DrawOval(t_x-t_r,t_y-t_r,t_r*2.0f,t_r*2.0f);
		return 0;
	}
	public static int g_DrawImage(c_Image t_image,float t_x,float t_y,int t_frame){
		// Subtracting the handle m_tx,m_ty places the image so that its handle sits at x,y.
		c_Frame t_f=t_image.m_frames[t_frame];
		g_context.p_Validate();
		g_renderDevice.DrawSurface2(t_image.m_surface,t_x-t_image.m_tx,t_y-t_image.m_ty,t_f.m_x,t_f.m_y,t_image.m_width,t_image.m_height);
		return 0;
	}
	/**
	 * Draws a frame rotated (degrees) and scaled about the image's handle at x,y.
	 */
	public static int g_DrawImage2(c_Image t_image,float t_x,float t_y,float t_rotation,float t_scaleX,float t_scaleY,int t_frame){
		c_Frame t_f=t_image.m_frames[t_frame];
		double t_r=Math.toRadians(t_rotation);
		float t_cos=(float)Math.cos(t_r);
		float t_sin=(float)Math.sin(t_r);
		g_PushMatrix();
		// Rotation and scale are applied about x,y, and then the handle offset, so the handle
		// lands on x,y and the image turns about it. Push and pop leave the caller's matrix as it
		// was.
		g_Transform(t_cos*t_scaleX,-t_sin*t_scaleX,t_sin*t_scaleY,t_cos*t_scaleY,t_x,t_y);
		g_Transform(1.0f,0.0f,0.0f,1.0f,-t_image.m_tx,-t_image.m_ty);
		g_context.p_Validate();
		g_renderDevice.DrawSurface2(t_image.m_surface,0.0f,0.0f,t_f.m_x,t_f.m_y,t_image.m_width,t_image.m_height);
		g_PopMatrix();
		return 0;
	}
	/**
	 * Frames lie side by side across the image.
	 */
	public static c_Image g_LoadImage(String t_path,int t_frameCount,int t_flags){
		// Each frame is the surface width divided by frameCount: a 300-wide strip with 3 frames
		// gives 100-wide frames.
		return g_SurfaceImage(g_renderDevice.LoadSurface(t_path),t_frameCount);
	}
	/**
	 * An image of frames side by side across a loaded surface; null when none was loaded.
	 */
	public static c_Image g_SurfaceImage(gxtkSurface t_surf,int t_frameCount){
		if(t_surf==null){
			return null;
		}
		return new c_Image().m_Image_new().p_Init(t_surf,0,0,t_surf.Width()/t_frameCount,t_surf.Height(),t_frameCount,t_surf.Width());
	}
	/**
	 * Frames of the given size are read left to right, wrapping to the next row.
	 */
	public static c_Image g_LoadImage2(String t_path,int t_frameWidth,int t_frameHeight,int t_frameCount,int t_flags){
		gxtkSurface t_surf=g_renderDevice.LoadSurface(t_path);
		if(t_surf==null){
			return null;
		}
		// The row width is the surface width, so a frame that would pass the right edge wraps onto
		// the next row.
		return new c_Image().m_Image_new().p_Init(t_surf,0,0,t_frameWidth,t_frameHeight,t_frameCount,t_surf.Width());
	}
}
