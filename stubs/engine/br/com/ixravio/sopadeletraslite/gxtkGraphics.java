// Stand-in for the engine runtime's renderer. It draws nothing: it keeps the game view's size
// and decodes images only for their width and height (from the assets or an http: URL).
package br.com.ixravio.sopadeletraslite;

import android.graphics.BitmapFactory;
import java.io.InputStream;
import java.net.URL;

class gxtkGraphics
{
	int BeginRender(){
		return 1;
	}
	void EndRender(){
	}
	void DiscardGraphics(){
	}
	int Width(){
		return BBGame.Game().GetGameView().getWidth();
	}
	int Height(){
		return BBGame.Game().GetGameView().getHeight();
	}
	void SetMatrix(float ix,float iy,float jx,float jy,float tx,float ty){
	}
	void SetScissor(int x,int y,int w,int h){
	}
	void Cls(float r,float g,float b){
	}
	void SetColor(float r,float g,float b){
	}
	void SetAlpha(float a){
	}
	void DrawRect(float x,float y,float w,float h){
	}
	void DrawLine(float x1,float y1,float x2,float y2){
	}
	void DrawOval(float x,float y,float w,float h){
	}
	void DrawSurface2(gxtkSurface surface,float x,float y,int srcx,int srcy,int srcw,int srch){
	}
	gxtkSurface LoadSurface(String path){
		BitmapFactory.Options opts=new BitmapFactory.Options();
		opts.inJustDecodeBounds=true;
		try(InputStream in=path.startsWith("http:") ? new URL(path).openStream() : BBGame.Game().GetActivity().getAssets().open(path)){
			BitmapFactory.decodeStream(in,null,opts);
		}catch(Exception e){
			return null;
		}
		if(opts.outWidth<=0 || opts.outHeight<=0) return null;
		return new gxtkSurface(opts.outWidth,opts.outHeight);
	}
}

class gxtkSurface
{
	final int width;
	final int height;
	gxtkSurface(int width,int height){
		this.width=width;
		this.height=height;
	}
	int Width(){
		return width;
	}
	int Height(){
		return height;
	}
}
