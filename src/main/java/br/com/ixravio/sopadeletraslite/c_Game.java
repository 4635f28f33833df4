/*
 * Runs the app lifecycle. OnCreate builds every screen object. OnUpdate polls input and async
 * events. OnRender draws a loading message, runs initialization on the next frame, and then
 * dispatches each frame to the screen chosen by g_state while showing or hiding the banner. OnBack
 * moves g_state one screen back.
 */
package br.com.ixravio.sopadeletraslite;

class c_Game extends c_App implements c_IOnLoadImageComplete
{
	boolean m_start=true;
	public final c_Game m_Game_new(){
		super.m_App_new();
		return this;
	}
	public final int p_OnCreate(){
		// Everything is laid out for a virtual 640x960 display.
		bb_autofit.g_SetVirtualDisplay(640,960,1.0f);
		bb_libBanner.g_dcBanner = new c_Banner().m_Banner_new(2,2);
		// State 1 is the splash screen that OnRender dispatches first.
		bb_gameContext.g_state = 1;
		bb_gameContext.g_initializeFonts();
		bb_.g_gSplash = new c_Splash().m_Splash_new();
		bb_.g_gTitle = new c_Title().m_Title_new();
		bb_.g_gPlay = new c_Play().m_Play_new();
		bb_.g_gMultiOptions = new c_MultiOptions().m_MultiOptions_new();
		bb_.g_gMultiPlay = new c_MultiPlay().m_MultiPlay_new();
		bb_.g_gOptions = new c_Options().m_Options_new();
		bb_.g_gSelect = new c_Select().m_Select_new();
		bb_.g_gNotify = new c_Notify().m_Notify_new();
		bb_app.g_SetUpdateRate(30);
		return 0;
	}
	public final int p_OnUpdate(){
		bb_gameContext.g_touch.p_Read();
		bb_gameContext.g_touch.p_Rows(0);
		bb_gameContext.g_control.p_Read();
		bb_gameContext.g_keyboardGetValues("Upper",8);
		// Drains finished async operations; this is how the web image requested in OnRender
		// arrives through p_OnLoadImageComplete.
		bb_asyncevent.g_UpdateAsyncEvents();
		if(bb_gameContext.g_wViewAnalytics.IsReadyNative()){
			bb_gameContext.g_wViewAnalytics.ShowNative();
		}
		return 0;
	}
	public final int p_Loading(int t_id){
		String t_Message="Loading ....";
		// "Loading ...." has 12 characters and 12/2 uses integer division, so x = 320-6-70 = 244
		// and y = (960-30)/2 = 465.
		bb_gameContext.g_verdana.p_Draw(t_Message,(bb_autofit.g_VDeviceWidth()/2.0f)-(t_Message.length()/2)-70.0f,(bb_autofit.g_VDeviceHeight()-30.0f)/2.0f);
		return 0;
	}
	public final int p_OnRender(){
		bb_autofit.g_UpdateVirtualDisplay(true,true);
		// The first frame only draws the loading text, so it is on screen before the second frame
		// runs the initialization. Every later frame sees 2.
		if(bb_gameContext.g_EnableLoading==0){
			p_Loading(bb_gameContext.g_EnableLoading);
			bb_gameContext.g_EnableLoading=1;
		}else{
			if(bb_gameContext.g_EnableLoading==1){
				bb_gameContext.g_buttonBanner();
				bb_gameContext.g_InitializeAnalytics();
				bb_gameContext.g_initializeSave();
				bb_gameContext.g_initializeInternet();
				bb_gameContext.g_initializeBanner();
				if(bb_gameContext.g_enableBanner==1){
					if((bb_gameContext.g_contBanner>1)){
						// Both date strings must parse as integers, or parseInt throws
						// NumberFormatException. The image is requested only when the current
						// value is at least the banner value.
						if((Integer.parseInt(bb_gameContext.g_dateAtual.trim())>=Integer.parseInt(bb_gameContext.g_dateBanner.trim()))){
							bb_asyncloaders.g_LoadImageAsync(bb_gameContext.g_pathImageWeb,1,c_Image.m_DefaultFlags,this);
						}
					}
				}
				bb_gameContext.g_EnableLoading=2;
			}else{
				// Counts frames up to a cap of 31.
				bb_gameContext.g_pause=bb_gameContext.g_pause+1;
				if(bb_gameContext.g_pause>31){
					bb_gameContext.g_pause=31;
				}
				// The screens are 1 splash, 2 title, 3 play, 11 multiplayer play, 12 multiplayer
				// options, 7 options, 8 select and 13 notify. The banner is hidden on 1 and 2 and
				// left unchanged on 13.
				if(bb_gameContext.g_state==1){
					bb_libBanner.g_dcBanner.p_Disable();
					bb_.g_gSplash.p_OnLoop();
				}
				if(bb_gameContext.g_state==2){
					bb_libBanner.g_dcBanner.p_Disable();
					bb_.g_gTitle.p_OnLoop();
					// m_start makes this analytics report run only on the first title frame.
					if(m_start==true){
						m_start=false;
						if(bb_gameContext.g_connectUser){
							String t_date="";
							t_date=bb_gameContext.g_Data();
							// Reorders the string from character 6 onward, then characters 3-4,
							// then 0-1, so a DD?MM?YYYY layout becomes YYYYMMDD.
							bb_gameContext.g_dateInstalation=bb_std_lang.slice(t_date,6)+bb_std_lang.slice(t_date,3,5)+bb_std_lang.slice(t_date,0,2);
							bb_gameContext.g_SendAnalyticsPath("INSTALACAO-"+bb_gameContext.g_dateInstalation,"");
						}else{
							bb_gameContext.g_SendAnalyticsPath("INICIO-"+bb_gameContext.g_Data()+"-"+bb_gameContext.g_Hora()+"-"+String.valueOf(bb_graphics.g_DeviceWidth())+"x"+String.valueOf(bb_graphics.g_DeviceHeight()),"");
						}
					}
					if(bb_input.g_KeyDown(27)!=0){
						bb_app.g_EndApp();
					}
				}
				if(bb_gameContext.g_state==3){
					if(bb_gameContext.g_escreve==true){
						bb_libBanner.g_dcBanner.p_Disable();
					}else{
						bb_libBanner.g_dcBanner.p_Show();
					}
					bb_.g_gPlay.p_OnLoop();
				}
				if(bb_gameContext.g_state==11){
					bb_libBanner.g_dcBanner.p_Show();
					bb_.g_gMultiPlay.p_OnLoop();
				}
				if(bb_gameContext.g_state==12){
					bb_libBanner.g_dcBanner.p_Show();
					bb_.g_gMultiOptions.p_OnLoop();
				}
				if(bb_gameContext.g_state==7){
					bb_libBanner.g_dcBanner.p_Show();
					bb_.g_gOptions.p_OnLoop();
				}
				if(bb_gameContext.g_state==8){
					bb_libBanner.g_dcBanner.p_Show();
					bb_.g_gSelect.p_OnLoop();
				}
				if(bb_gameContext.g_state==13){
					bb_.g_gNotify.p_OnLoop();
				}
			}
		}
		return 0;
	}
	/**
	 * Back goes from 3 to 8, or reopens the keyboard while g_escreve is set; from 8 to 7, 7 to 2,
	 * 11 to 12 and 12 to 7. On 2 it saves and exits.
	 */
	public final int p_OnBack(){
		if(bb_gameContext.g_state==3){
			if(bb_gameContext.g_escreve==true){
				bb_gameContext.g_keyboardOn();
			}else{
				bb_gameContext.g_state=8;
				bb_gameContext.g_assetsLoaded=false;
				bb_gameContext.g_passou=true;
				// Indices start at 1, so g_palavraEncontrada needs at least 11 slots.
				for(int t_p=1;t_p<=10;t_p=t_p+1){
					bb_gameContext.g_palavraEncontrada[t_p]=false;
				}
				bb_gameContext.g_palavraFormadainverso="";
				bb_gameContext.g_palavraFormada="";
			}
		}else{
			if(bb_gameContext.g_state==8){
				bb_gameContext.g_state=7;
				bb_gameContext.g_recordAtivo=false;
				bb_gameContext.g_assetsLoaded=false;
			}else{
				if(bb_gameContext.g_state==7){
					bb_gameContext.g_state=2;
					bb_gameContext.g_assetsLoaded=false;
				}else{
					if(bb_gameContext.g_state==11){
						bb_gameContext.g_passou=true;
						for(int t_p=1;t_p<=10;t_p=t_p+1){
							bb_gameContext.g_palavraEncontrada[t_p]=false;
							// Only players and winners 1 to 4 are reset.
							if(t_p<5){
								bb_gameContext.g_jogador[t_p]=0;
								bb_gameContext.g_vencedor[t_p]=0;
							}
						}
						bb_gameContext.g_palavraFormada="";
						bb_gameContext.g_palavraFormadainverso="";
						bb_gameContext.g_PALAVRAS_ESGOTADAS=false;
						// Clears the band's 49 slots, maxScreen-48 through maxScreen.
						for(int t_g=bb_gameContext.g_maxScreen-48;t_g<=bb_gameContext.g_maxScreen;t_g=t_g+1){
							bb_gameContext.g_seqAtivo[t_g]=false;
						}
						bb_gameContext.g_state=12;
						bb_gameContext.g_assetsLoaded=false;
					}else{
						if(bb_gameContext.g_state==12){
							bb_gameContext.g_state=7;
							bb_gameContext.g_assetsLoaded=false;
						}else{
							if(bb_gameContext.g_state==2){
								bb_gameContext.g_SaveGameData(false);
								bb_app.g_EndApp();
							}
						}
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Keeps the downloaded web image for later drawing.
	 */
	public final void p_OnLoadImageComplete(c_Image t_image,String t_path,c_IAsyncEventSource t_source){
		bb_gameContext.g_imageWeb=t_image;
	}
}
