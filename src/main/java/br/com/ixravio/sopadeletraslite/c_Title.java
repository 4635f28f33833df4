/*
 * Per-frame title phase. After the assets load, it shows either the banner or the menu, depending
 * on g_contBanner. Banner taps change g_contBanner and g_statusBanner and send an analytics path
 * with g_idBanner and g_dateAtual. Following the banner also opens g_marketAndroidUrl and saves.
 * Menu taps set g_linguagemAtiva, move on to state 7 with a save, or share a text in the active
 * language. Every tap is gated on g_pause and resets it, so one press can trigger only one action.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * Title screen phase. It draws the background, the language flags, the start button and the share
 * button. While g_contBanner is above 1 it shows a centred web banner instead.
 */
class c_Title extends c_gamePhaseObj
{
	c_Sprite m_bg;
	c_ButtonControl m_btShare;
	c_Sprite m_pot;
	c_Sprite m_btFlagUSA;
	c_Sprite m_btFlagBRA;
	c_Sprite m_btFlagESP;
	c_Sprite m_txtTitulos;
	c_Sprite m_txtBotoes;
	c_Sprite m_btFundo;
	c_Sprite m_btIniciar;
	c_Sprite m_btStart;
	c_ButtonControl m_fechar;
	boolean m_exibirBanner;
	/**
	 * Only clears the fields; m_Title_new must run before p_OnLoop, because the loop uses every
	 * sprite.
	 */
	public c_Title()
	{
		m_bg = null;
		m_btShare = null;
		m_pot = null;
		m_btFlagUSA = null;
		m_btFlagBRA = null;
		m_btFlagESP = null;
		m_txtTitulos = null;
		m_txtBotoes = null;
		m_btFundo = null;
		m_btIniciar = null;
		m_btStart = null;
		m_fechar = null;
		m_exibirBanner = false;
	}
	public final c_Title m_Title_new()
	{
		// The base phase must be set up before the sprites are built. The method returns this so
		// it can be chained after construction.
		super.m_gamePhaseObj_new();
		this.m_bg = (new c_Sprite()).m_Sprite_new();
		this.m_bg.p_ImgLoad("graphics/titulo/background.png");
		this.m_bg.m_x = 0.0f;
		this.m_bg.m_y = 0.0f;
		this.m_bg.m_alpha = 1.0f;
		this.m_bg.m_isVisible = true;
		// The share button is drawn and tested only in the menu view, not while the banner shows.
		this.m_btShare = (new c_ButtonControl()).m_ButtonControl_new(1,1);
		this.m_btShare.p_AttachImage("graphics/titulo/btShare.png");
		this.m_btShare.m_x = 510.0f;
		this.m_btShare.m_y = 820.0f;
		this.m_pot = (new c_Sprite()).m_Sprite_new();
		this.m_pot.p_ImgLoad("graphics/titulo/pot.png");
		this.m_pot.m_x = 80.0f;
		this.m_pot.m_y = 225.0f;
		this.m_pot.m_isVisible = true;
		// Drawn at 80% of its size.
		this.m_pot.m_zoom = 0.8f;
		this.m_btFlagUSA = (new c_Sprite()).m_Sprite_new();
		// Each flag has two frames. The loop draws frame 1 for the active language and frame 0 for
		// the others.
		this.m_btFlagUSA.p_ImgLoad2("graphics/titulo/flag_usa.png",164,97,2);
		this.m_btFlagUSA.m_x = 60.0f;
		this.m_btFlagUSA.m_y = 680.0f;
		this.m_btFlagUSA.m_isVisible = true;
		this.m_btFlagBRA = (new c_Sprite()).m_Sprite_new();
		this.m_btFlagBRA.p_ImgLoad2("graphics/titulo/flag_bra.png",138,97,2);
		// The Brazilian and Spanish flags are placed relative to the US flag, so moving that one
		// moves the whole row. With x = 60 they sit at 260 and 460.
		this.m_btFlagBRA.m_x = this.m_btFlagUSA.m_x+200.0f;
		this.m_btFlagBRA.m_y = this.m_btFlagUSA.m_y;
		this.m_btFlagBRA.m_isVisible = true;
		this.m_btFlagESP = (new c_Sprite()).m_Sprite_new();
		this.m_btFlagESP.p_ImgLoad2("graphics/titulo/flag_esp.png",138,97,2);
		this.m_btFlagESP.m_x = this.m_btFlagUSA.m_x+400.0f;
		this.m_btFlagESP.m_y = this.m_btFlagUSA.m_y;
		this.m_btFlagESP.m_isVisible = true;
		this.m_txtTitulos = (new c_Sprite()).m_Sprite_new();
		this.m_txtTitulos.m_name = "SpStart";
		// Three frames, one per language. The loop selects the frame with g_linguagemAtiva - 1, so
		// that value must stay in 1..3 (1 Portugues, 2 Espanhol, 3 Ingles).
		this.m_txtTitulos.p_ImgLoad2("graphics/titulo/titles.png",640,180,3);
		this.m_txtTitulos.m_x = 0.0f;
		this.m_txtTitulos.m_y = 70.0f;
		this.m_txtTitulos.m_isVisible = true;
		this.m_txtBotoes = (new c_Sprite()).m_Sprite_new();
		this.m_txtBotoes.m_name = "SpStart";
		// Same three-frame layout as the titles: one frame of button text per language, on top of
		// m_btFundo.
		this.m_txtBotoes.p_ImgLoad2("graphics/titulo/buttons.png",200,72,3);
		this.m_txtBotoes.m_x = 220.0f;
		this.m_txtBotoes.m_y = 840.0f;
		this.m_txtBotoes.m_isVisible = true;
		this.m_btFundo = (new c_Sprite()).m_Sprite_new();
		this.m_btFundo.p_ImgLoad("graphics/titulo/bg_button.png");
		this.m_btFundo.m_x = 142.0f;
		this.m_btFundo.m_y = 805.0f;
		this.m_btFundo.m_isVisible = true;
		this.m_btIniciar = (new c_Sprite()).m_Sprite_new();
		// This sprite is never drawn here; it only supplies the hit area for the start tap under
		// the button text.
		this.m_btIniciar.p_ImgLoad("graphics/titulo/bt_iniciar.png");
		this.m_btIniciar.m_x = 150.0f;
		this.m_btIniciar.m_y = 830.0f;
		this.m_btIniciar.m_alpha = 1.0f;
		this.m_btIniciar.m_isVisible = true;
		this.m_btStart = (new c_Sprite()).m_Sprite_new();
		this.m_btStart.p_ImgLoad("graphics/titulo/bt_start.png");
		this.m_btStart.m_x = 150.0f;
		this.m_btStart.m_y = 830.0f;
		this.m_btStart.m_alpha = 1.0f;
		this.m_btStart.m_isVisible = true;
		this.m_fechar = (new c_ButtonControl()).m_ButtonControl_new(1,1);
		this.m_fechar.p_AttachImage("graphics/titulo/closeBanner.png");
		this.m_fechar.m_alpha = 1.0f;
		this.m_fechar.m_isVisible = true;
		// Only its size matters here. The loop moves it to the banner's top-right corner every
		// frame.
		this.m_fechar.p_CenterImage();
		return this;
	}
	@Override
	public final int p_OnLoop()
	{
		// Until assets load, only the loading text is drawn. m_exibirBanner is armed here so the
		// banner geometry is computed once, after loading.
		if(!this.m_assetsLoaded){
			super.p_LoadAssets("english");
			// The length is halved with integer division before the 70 offset. A 640-wide screen
			// and a 21-character message give 320 - 10 - 70 = 240.
			bb_gameContext.g_verdana.p_Draw(this.m_loadAssetesMessage,bb_autofit.g_VDeviceWidth()/2.0f-(this.m_loadAssetesMessage.length()/2)-70.0f,(bb_autofit.g_VDeviceHeight()-30.0f)/2.0f);
			this.m_exibirBanner=true;
		}else{
			super.p_OnLoop();
			this.m_bg.p_PutSprite(0);
			// At 1 or below, the menu is shown instead; the banner code itself sets the counter to
			// 0 or -13.
			if(bb_gameContext.g_contBanner>1){
				if(bb_gameContext.g_imageWeb!=null){
					// This runs once per arming. A 400x300 image on a 640x960 screen lands at
					// (120, 330).
					if(this.m_exibirBanner){
						this.m_exibirBanner=false;
						bb_gameContext.g_btBanner.m_img=bb_gameContext.g_imageWeb;
						bb_gameContext.g_btBanner.m_x=bb_autofit.g_VDeviceWidth()/2.0f-(bb_gameContext.g_imageWeb.p_Width()/2);
						bb_gameContext.g_btBanner.m_y=bb_autofit.g_VDeviceHeight()/2.0f-(bb_gameContext.g_imageWeb.p_Height()/2);
						bb_gameContext.g_btBanner.m_width=bb_gameContext.g_imageWeb.p_Width();
						bb_gameContext.g_btBanner.m_height=bb_gameContext.g_imageWeb.p_Height();
					}
					// Set every frame, so the close button follows the banner even before the
					// centred position is recomputed.
					this.m_fechar.m_x=bb_gameContext.g_btBanner.m_x+bb_gameContext.g_imageWeb.p_Width();
					this.m_fechar.m_y=bb_gameContext.g_btBanner.m_y;
					// Both handlers need g_pause > 10 and reset it to 0. A tap that hits the close
					// button and the banner in the same frame therefore only closes it.
					if(this.m_fechar.p_Clicked() && bb_gameContext.g_pause>10){
						bb_gameContext.g_pause=0;
						// Closing and following the banner leave different counter and status
						// values, so the next decision to show the banner depends on which one was
						// tapped.
						bb_gameContext.g_contBanner=-13;
						bb_gameContext.g_statusBanner=1;
						// The path joins the banner id and the current date with dashes.
						bb_gameContext.g_SendAnalyticsPath("BANNER-CLOSED-"+bb_gameContext.g_idBanner+"-"+bb_gameContext.g_dateAtual,"");
					}
					if(bb_gameContext.g_btBanner.p_Clicked() && bb_gameContext.g_pause>10){
						bb_gameContext.g_pause=0;
						bb_gameContext.g_contBanner=0;
						bb_gameContext.g_statusBanner=0;
						bb_gameContext.g_SendAnalyticsPath("BANNER-GO-"+bb_gameContext.g_idBanner+"-"+bb_gameContext.g_dateAtual,"");
						// The banner tap opens g_marketAndroidUrl and saves, so the reset counter
						// and status persist.
						bb_app.g_OpenUrl(bb_gameContext.g_marketAndroidUrl);
						bb_gameContext.g_SaveGameData(false);
					}
					// The banner is drawn before the outline and the close button, so those two
					// sit on top of it.
					bb_gameContext.g_btBanner.p_ShowImage();
					// These four lines outline the banner. m_fechar.m_x is the banner's right
					// edge, so subtracting the width gives the left edge.
					bb_graphics.g_DrawLine(this.m_fechar.m_x,this.m_fechar.m_y,this.m_fechar.m_x-bb_gameContext.g_imageWeb.p_Width(),this.m_fechar.m_y);
					bb_graphics.g_DrawLine(this.m_fechar.m_x,this.m_fechar.m_y+bb_gameContext.g_imageWeb.p_Height(),this.m_fechar.m_x-bb_gameContext.g_imageWeb.p_Width(),this.m_fechar.m_y+bb_gameContext.g_imageWeb.p_Height());			
					bb_graphics.g_DrawLine(this.m_fechar.m_x,this.m_fechar.m_y,this.m_fechar.m_x,this.m_fechar.m_y+bb_gameContext.g_imageWeb.p_Height());
					bb_graphics.g_DrawLine(this.m_fechar.m_x-bb_gameContext.g_imageWeb.p_Width(),this.m_fechar.m_y,this.m_fechar.m_x-bb_gameContext.g_imageWeb.p_Width(),this.m_fechar.m_y+bb_gameContext.g_imageWeb.p_Height());
					
					this.m_fechar.p_ShowImage();
				}else{
					// With no web image the banner state is cleared and saved, so the next frame
					// falls through to the title screen.
					bb_gameContext.g_contBanner = 0;
					bb_gameContext.g_statusBanner = 0;
					bb_gameContext.g_SaveGameData(false);				
				}
			}else{
				this.m_pot.p_PutSprite(0);
				this.m_btFundo.p_PutSprite(0);
				// The frame index is 0-based, hence the minus 1.
				this.m_txtTitulos.p_PutSprite(bb_gameContext.g_linguagemAtiva-1);
				this.m_txtBotoes.p_PutSprite(bb_gameContext.g_linguagemAtiva-1);
				// g_linguagem is refreshed every frame from g_linguagemAtiva, so it always matches
				// the flag just drawn.
				if(bb_gameContext.g_linguagemAtiva==1){
					bb_gameContext.g_linguagem="Portugues";
				}
				if(bb_gameContext.g_linguagemAtiva==2){
					bb_gameContext.g_linguagem="Espanhol";
				}
				if(bb_gameContext.g_linguagemAtiva==3){
					bb_gameContext.g_linguagem="Ingles";					
				}
				// Fixed version label, drawn in every menu frame.
				bb_gameContext.g_verdana.p_Draw("V 3.0",480.0f,600.0f);
				if(bb_gameContext.g_linguagemAtiva==1){
					m_btFlagUSA.p_PutSprite(0);
					m_btFlagBRA.p_PutSprite(1);
					m_btFlagESP.p_PutSprite(0);
				}else if(bb_gameContext.g_linguagemAtiva==2){
					m_btFlagUSA.p_PutSprite(0);
					m_btFlagBRA.p_PutSprite(0);
					m_btFlagESP.p_PutSprite(1);
				}else if(bb_gameContext.g_linguagemAtiva==3){
					m_btFlagUSA.p_PutSprite(1);
					m_btFlagBRA.p_PutSprite(0);
					m_btFlagESP.p_PutSprite(0);
				}
				// Flag taps need g_pause > 30, and else-if keeps each tap to one flag. Resetting
				// g_pause also makes the start check below fail in the same frame.
				if(bb_gameContext.g_touch.m_ClickTouchDown[0] && bb_gameContext.g_pause>30){
					// The mapping is USA to 3, Brazil to 1 and Spain to 2, matching the frame
					// order of the title and button strips.
					if(bb_libSprite.g_spriteClicked(this.m_btFlagUSA,bb_gameContext.g_touch.m_x[0],bb_gameContext.g_touch.m_y[0])){
						bb_gameContext.g_linguagemAtiva=3;
						bb_gameContext.g_pause = 0;
					}else if(bb_libSprite.g_spriteClicked(this.m_btFlagBRA,bb_gameContext.g_touch.m_x[0],bb_gameContext.g_touch.m_y[0])){
						bb_gameContext.g_linguagemAtiva=1;
						bb_gameContext.g_pause = 0;
					}else if(bb_libSprite.g_spriteClicked(this.m_btFlagESP,bb_gameContext.g_touch.m_x[0],bb_gameContext.g_touch.m_y[0])){
						bb_gameContext.g_linguagemAtiva=2;
						bb_gameContext.g_pause = 0;
					}
				}
				if(bb_gameContext.g_touch.m_ClickTouchDown[0] && bb_gameContext.g_pause>30){
					if(bb_libSprite.g_spriteClicked(this.m_btIniciar,bb_gameContext.g_touch.m_x[0],bb_gameContext.g_touch.m_y[0])){
						// The state is saved before g_pause is reset. This persists the choice of
						// state 7 and g_passou.
						bb_gameContext.g_passou = true;
						bb_gameContext.g_state=7;
						bb_gameContext.g_SaveGameData(false);
						bb_gameContext.g_pause = 0;
					}	
				}
				// Drawn every frame, and tested with a 20-frame gate instead of 30.
				this.m_btShare.p_ShowImage();
				// The share text follows the active language. A value outside 1..3 shares nothing.
				if(this.m_btShare.p_Clicked() && bb_gameContext.g_pause>20){
					bb_gameContext.g_pause=0;
					if (bb_gameContext.g_linguagemAtiva == 1){
						share.shareApp("Compartilhou aplicativo com você : Caça Palavras: https:/"+"/play.google.com/store/apps/details?id=br.com.ixravio.sopadeletraslite");
					} else if(bb_gameContext.g_linguagemAtiva == 2){
						share.shareApp("Compartido con ustedes la aplicación : Caça Palavras: https:/"+"/play.google.com/store/apps/details?id=br.com.ixravio.sopadeletraslite");
					} else if(bb_gameContext.g_linguagemAtiva == 3){
						share.shareApp("Shared with you the application : Caça Palavras: https:/"+"/play.google.com/store/apps/details?id=br.com.ixravio.sopadeletraslite");
					}
				}
			}
			// Debug rows are spaced 30 units apart from the top-left corner.
			if(bb_gameContext.g_debug){
				bb_gameContext.g_deb.p_Text("user:"+String.valueOf(bb_gameContext.g_usuario),0.0f,0.0f);
				bb_gameContext.g_deb.p_Text("idUser:"+bb_gameContext.g_resultUser,0.0f,30.0f);
				bb_gameContext.g_deb.p_Text("contBanner:"+String.valueOf(bb_gameContext.g_contBanner),0.0f,60.0f);				
				bb_gameContext.g_deb.p_Text("enableBanner:"+String.valueOf(bb_gameContext.g_enableBanner),0.0f,90.0f);
				bb_gameContext.g_deb.p_Text("statusBanner:"+String.valueOf(bb_gameContext.g_statusBanner),0.0f,120.0f);
				bb_gameContext.g_deb.p_Text("dateAtual:"+bb_gameContext.g_dateAtual,0.0f,150.0f);
				bb_gameContext.g_deb.p_Text("dateBanner:"+bb_gameContext.g_dateBanner,0.0f,180.0f);
				bb_gameContext.g_deb.p_Text("pathImageWeb:"+bb_gameContext.g_pathImageWeb,0.0f,210.0f);
				// Shows g_pathImageWeb from index 30 onward.
				bb_gameContext.g_deb.p_Text("cont:"+bb_std_lang.slice(bb_gameContext.g_pathImageWeb,30),0.0f,240.0f);
				bb_gameContext.g_deb.p_Text("idBanner:"+bb_gameContext.g_idBanner,0.0f,270.0f);
				bb_gameContext.g_deb.p_Text("loadBanner:"+bb_gameContext.g_loadIdBanner,0.0f,300.0f);				
			}
		}
		return 0;
	}
}
