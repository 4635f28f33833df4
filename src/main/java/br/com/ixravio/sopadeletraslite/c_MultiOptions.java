/*
 * Multiplayer setup screen. Each call of p_OnLoop draws one frame, reads touch 0 and may switch
 * phase by setting g_state. Player buttons choose 2, 3 or 4 players and level buttons choose a
 * difficulty. PLAY deals an unused random screen from that difficulty's band, sets g_regressiva
 * and enters state 11, while the return button or Esc go to state 7. Every screen change needs
 * g_pause above 30 and zeroes it, and the layout assumes the 640x960 virtual display.
 */
package br.com.ixravio.sopadeletraslite;

class c_MultiOptions extends c_gamePhaseObj{
	/**
	 * Buttons for 2, 3 and 4 players; the index plus 2 is the player count.
	 */
	c_Sprite[] m_player=new c_Sprite[3];
	/**
	 * Only indices 0..3 are used, as difficulties 1..4.
	 */
	c_Sprite[] m_level=new c_Sprite[5];
	c_Sprite m_retorno=null;
	c_Sprite m_btplay=null;
	/**
	 * Index of the lit player button; 0 means two players.
	 */
	int m_playerAtivo=0;
	int m_levelAtivo=0;
	/**
	 * Counts 0..20 each frame and then wraps to 0.
	 */
	int m_piscando=0;
	public final c_MultiOptions m_MultiOptions_new(){
		super.m_gamePhaseObj_new();
		// Placement reads each sprite's width and height, so p_ImgLoad must come before the lines
		// that position it.
		m_player[0]=(new c_Sprite()).m_Sprite_new();
		m_player[0].p_ImgLoad("graphics/multiplayer/player2.png");
		m_player[0].m_x=50.0f;
		m_player[0].m_y=140.0f;
		m_player[0].m_isVisible=true;
		m_player[1]=(new c_Sprite()).m_Sprite_new();
		m_player[1].p_ImgLoad("graphics/multiplayer/player3.png");
		// The player buttons sit in one row at y 140, at x 50, 210 and 400.
		m_player[1].m_x=190.0f+20.0f;
		m_player[1].m_y=m_player[0].m_y;
		m_player[1].m_isVisible=true;
		m_player[2]=(new c_Sprite()).m_Sprite_new();
		m_player[2].p_ImgLoad("graphics/multiplayer/player4.png");
		m_player[2].m_x=380.0f+20.0f;
		m_player[2].m_y=m_player[0].m_y;
		m_player[2].m_isVisible=true;
		m_level[0]=(new c_Sprite()).m_Sprite_new();
		m_level[0].p_ImgLoad("graphics/select/botaoSelecaoRecord4.png");
		// Centres on a 640-wide layout: x = 320 minus half the width.
		m_level[0].m_x=320.0f-(m_level[0].m_width/2.0f);
		m_level[0].m_y=310.0f;
		m_level[0].m_isVisible=true;
		m_level[1]=(new c_Sprite()).m_Sprite_new();
		m_level[1].p_ImgLoad("graphics/select/botaoSelecaoRecord4.png");
		m_level[1].m_x=m_level[0].m_x;
		// The level buttons stack 100 px apart from y 310: 310, 410, 510 and 610.
		m_level[1].m_y=m_level[0].m_y+100.0f;
		m_level[1].m_isVisible=true;
		m_level[2]=(new c_Sprite()).m_Sprite_new();
		m_level[2].p_ImgLoad("graphics/select/botaoSelecaoRecord4.png");
		m_level[2].m_x=m_level[0].m_x;
		m_level[2].m_y=m_level[1].m_y+100.0f;
		m_level[2].m_isVisible=true;
		m_level[3]=(new c_Sprite()).m_Sprite_new();
		m_level[3].p_ImgLoad("graphics/select/botaoSelecaoRecord4.png");
		m_level[3].m_x=m_level[0].m_x;
		m_level[3].m_y=m_level[2].m_y+100.0f;
		m_level[3].m_isVisible=true;
		m_retorno=(new c_Sprite()).m_Sprite_new();
		m_retorno.p_ImgLoad("graphics/Retorno.png");
		// Pins the return button to the bottom-right of the 640x960 layout, 16 px from the right
		// and 4 px from the bottom.
		m_retorno.m_x=640.0f-m_retorno.m_width-16;
		m_retorno.m_y=960.0f-m_retorno.m_height-4;
		m_retorno.m_alpha=1.0f;
		m_retorno.m_isVisible=true;
		m_btplay=(new c_Sprite()).m_Sprite_new();
		m_btplay.p_ImgLoad("graphics/options/botaoSelecao.png");
		// Centred like the level buttons, with its bottom edge 100 px above the display's bottom.
		m_btplay.m_x=320.0f-(m_btplay.m_width/2.0f);
		m_btplay.m_y=960.0f-m_btplay.m_height-100.0f;
		m_btplay.m_alpha=1.0f;
		m_btplay.m_isVisible=true;
		return this;
	}
	public final int p_OnLoop(){
		int t_y=0;
		// Until assets load, only the loading message is drawn and the frame returns early.
		// g_corBackGround is cleared so fresh colours get picked once loading ends.
		if(!m_assetsLoaded){
			p_LoadAssets("english");
			// x is only roughly centred, from half the character count and a fixed 70 px shift: a
			// 20-character message on a 640-wide display starts at 320-10-70=240.
			bb_gameContext.g_verdana.p_Draw(m_loadAssetesMessage,bb_autofit.g_VDeviceWidth()/2.0f-(m_loadAssetesMessage.length()/2)-70.0f,(bb_autofit.g_VDeviceHeight()-30.0f)/2.0f);
			bb_gameContext.g_corBackGround=false;
			return 0;
		}else{
			// The base loop runs only once loading is done, before this screen draws anything.
			super.p_OnLoop();
		}
		// Picks each colour channel at random between 50 and 200, once per entry to the screen.
		if(!bb_gameContext.g_corBackGround){
			bb_gameContext.g_cr=(int)bb_random.g_Rnd2(50.0f,200.0f);
			bb_gameContext.g_cg=(int)bb_random.g_Rnd2(50.0f,200.0f);
			bb_gameContext.g_cb=(int)bb_random.g_Rnd2(50.0f,200.0f);
			bb_gameContext.g_corBackGround=true;
		}
		bb_gameContext.g_Degrade(0,0,0,33,119,63,4.0f);
		bb_gameContext.g_title.p_Draw("MULTIPLAYER",10.0f,10.0f);		
		// Word lists 1..3 (Portuguese, Spanish, English files for g_versionBank) are cleared and
		// reloaded only once, until g_startGame is reset.
		if(!bb_gameContext.g_startGame){
			bb_gameContext.g_startGame=true;
			bb_gameContext.g_listPalavra[1].p_clear();
			bb_gameContext.g_listPalavra[2].p_clear();
			bb_gameContext.g_listPalavra[3].p_clear();		
			bb_gameContext.g_listPalavra[1].p_Load2("level/Portugues"+String.valueOf(bb_gameContext.g_versionBank)+".txt");
			bb_gameContext.g_listPalavra[2].p_Load2("level/Espanhol"+String.valueOf(bb_gameContext.g_versionBank)+".txt");
			bb_gameContext.g_listPalavra[3].p_Load2("level/Ingles"+String.valueOf(bb_gameContext.g_versionBank)+".txt");
		}		
		// retorno ao menu
		if((bb_gameContext.g_touch.m_x[0]>m_retorno.m_x && bb_gameContext.g_touch.m_x[0]<(m_retorno.m_x+m_retorno.m_width)) && (bb_gameContext.g_touch.m_y[0]>m_retorno.m_y && bb_gameContext.g_touch.m_y[0]<(m_retorno.m_y+m_retorno.m_height))){
			if(bb_gameContext.g_touch.m_ClickTouchDown[0]){
				// Acts only when g_pause exceeds 30, then zeroes it, so one touch cannot fire
				// several screen changes.
				if(bb_gameContext.g_pause>30){
					bb_gameContext.g_pause=0;
					bb_gameContext.g_corBackGround=false;
					bb_gameContext.g_state=7;
				}
			}
		}
		// Esc leaves the same way as the return button but does not clear g_corBackGround.
		if(bb_gameContext.g_control.m_Esc){
			if(bb_gameContext.g_pause>30){
				bb_gameContext.g_pause=0;
				bb_gameContext.g_state=7;
			}
		}		
		// Runs 0..3 for the four level buttons, and the t_y<3 guard skips the player row, which
		// has only three sprites. m_level[4] is never filled.
		for(t_y=0;t_y<=3;t_y=t_y+1){
			if(t_y<3){
				// Every player button is dimmed to half alpha and then the lit one is set to full.
				// A touch changes m_playerAtivo after that, so the new choice shows from the next
				// frame.
				m_player[t_y].m_alpha=0.5f;
				if(m_playerAtivo==t_y){
					m_player[m_playerAtivo].m_alpha=1.0f;				}
				if(bb_gameContext.g_touch.m_ClickTouchDown[0] && bb_libSprite.g_spriteClicked(m_player[t_y],bb_gameContext.g_touch.m_x[0],bb_gameContext.g_touch.m_y[0])){
					m_playerAtivo=t_y;
				}
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
				m_player[t_y].p_PutSprite(0);
			}
			// A touch on a level button selects it, and the selected button is tinted 255,100,100.
			if(bb_gameContext.g_touch.m_ClickTouchDown[0] && bb_libSprite.g_spriteClicked(m_level[t_y],bb_gameContext.g_touch.m_x[0],bb_gameContext.g_touch.m_y[0])){
				m_levelAtivo=t_y;
			}
			if(m_levelAtivo==t_y){
				bb_graphics.g_SetColor(255.0f,100.0f,100.0f);
			}else{
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
			m_level[t_y].p_PutSprite(0);
		}
		// The colour goes back to white so the sprites drawn after this are not tinted.
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		m_piscando=m_piscando+1;
		if(m_piscando>20){
			m_piscando=0;
		}
		m_btplay.p_PutSprite(0);
		// Uses g_numberPlayer as set in the previous frame by the language branches below
		// (m_playerAtivo+2, so 2..4).
		if(bb_gameContext.g_numberPlayer==2){
			bb_gameContext.g_maxPalavra=10;		
		}else if(bb_gameContext.g_numberPlayer==3){
			bb_gameContext.g_maxPalavra=9;		
		}else if(bb_gameContext.g_numberPlayer==4){
			bb_gameContext.g_maxPalavra=8;		
		}
		if(bb_gameContext.g_touch.m_ClickTouchDown[0]){
			// Any touch reseeds the generator from the clock before a screen may be drawn.
			bb_random.g_Seed=bb_app.g_Millisecs();
			// t_sai ends the search loop once a free screen has been found.
			int t_sai = 0;
			int t_minScreen = 0;
			// Integer division makes this 49, the number of screens in each difficulty band.
			int t_divisor = 149/3;
			if(bb_libSprite.g_spriteClicked(m_btplay,bb_gameContext.g_touch.m_x[0],bb_gameContext.g_touch.m_y[0])){
				if(bb_gameContext.g_pause>30){
					bb_gameContext.g_pause=0;
					// The highlighted level button 0..3 becomes difficulty 1..4, which picks one
					// band of 49 screens.
					bb_gameContext.g_options=m_levelAtivo+1;
					if(bb_gameContext.g_options==1){
						t_minScreen=1;
						bb_gameContext.g_maxScreen=49;
					}else if(bb_gameContext.g_options==2){
						t_minScreen=50;
						bb_gameContext.g_maxScreen=98;
					}else if(bb_gameContext.g_options==3){
						t_minScreen=99;
						bb_gameContext.g_maxScreen=147;
					}else if(bb_gameContext.g_options==4){
						t_minScreen=148;
						bb_gameContext.g_maxScreen=196;
					}
					// Screen numbers are scaled by 49 so dividing a random value back down lands
					// in minScreen..maxScreen. For band 2: 50*49=2450 and (98+1)*49-1=4850, and
					// 2450/49=50, 4850/49=98.
					int t_inicio = t_minScreen * t_divisor;
					int t_fim = (bb_gameContext.g_maxScreen + 1) * t_divisor-1;
					// pick a random screen of the range that has not been used yet
					while(t_sai == 0){
						// Rnd2 returns a float in [inicio, fim), and dividing by 49 then
						// truncating gives a screen in the band. For band 1, [49, 2449) divided by
						// 49 gives 1..49.
						bb_gameContext.g_screenescolha = (int)(bb_random.g_Rnd2(t_inicio, t_fim)/t_divisor);
						// Setting the flag here keeps the same screen from being dealt again until
						// the band's flags are cleared below.
						if(bb_gameContext.g_seqAtivo[bb_gameContext.g_screenescolha]==false){
							bb_gameContext.g_seqAtivo[bb_gameContext.g_screenescolha]=true;
							t_sai=1;
						}
					}
					// When g_resta() reports 0, the flags from maxScreen-48 to maxScreen are
					// cleared. For band 2 that is 50..98.
					if(bb_gameContext.g_resta()==0){
						for(int t_g = bb_gameContext.g_maxScreen - 48;t_g <= bb_gameContext.g_maxScreen;t_g = t_g + 1){
							bb_gameContext.g_seqAtivo[t_g]=false;
						}
					}
					if(bb_gameContext.g_debug){
						// g_regressiva starts at 3 in debug and at 5 otherwise.
						bb_gameContext.g_regressiva=3;					
					}else{
						bb_gameContext.g_regressiva=5;
					}
					// g_restart, g_playerAtual 1 and state 11 are set together, in the same frame
					// as the phase change.
					bb_gameContext.g_restart=true;
					bb_gameContext.g_playerAtual=1;
					bb_gameContext.g_state=11;
					// The digit plus "D" is swapped for a difficulty name. For example
					// "-MULTIPLAY-2D-3-JOGADORES" becomes "-MULTIPLAY-MEDIO-3-JOGADORES".
					String t_str="-MULTIPLAY-"+String.valueOf(bb_gameContext.g_options)+"D-"+String.valueOf(bb_gameContext.g_numberPlayer)+"-JOGADORES";
					t_str=bb_std_lang.replace(t_str,"1D","FACIL");
					t_str=bb_std_lang.replace(t_str,"2D","MEDIO");
					t_str=bb_std_lang.replace(t_str,"3D","DIFICIL");
					t_str=bb_std_lang.replace(t_str,"4D","EXTREMO");
					// The path is sent with the upper-cased language name as the first argument.
					bb_gameContext.g_SendAnalyticsPath(bb_gameContext.g_linguagem.toUpperCase(),t_str);
				}
			}		
		}		
		int t_tt;
		int t_px;
		// The level and PLAY button widths centre the labels: a 200-wide button with 120-wide text
		// gives px (200-120)/2=40.
		int t_lt = (int)m_level[0].m_width;
		int t_bt = (int)m_btplay.m_width;
		String t_text;
		// Only languages 1, 2 and 3 draw labels. Any other value leaves the buttons unlabelled and
		// g_numberPlayer unchanged.
		if(bb_gameContext.g_linguagemAtiva==1){
			t_text="JOGAR";				
			// p_wordSize measures the text, so half of the button width minus the text width
			// centres the label.
			t_tt=(int)bb_gameContext.g_opcao.p_wordSize(t_text,0.0f);
			t_px=(t_bt-t_tt)/2;
			bb_gameContext.g_opcao.p_Draw(t_text,m_btplay.m_x+t_px,m_btplay.m_y+15.0f);		
			// Player count is written only when g_linguagemAtiva is 1, 2 or 3.
			bb_gameContext.g_numberPlayer=m_playerAtivo+2;
			for(int t_y2=0;t_y2<=3;t_y2=t_y2+1){
				// Rows 2..5 of g_textLinguagem hold the four level labels, one column per
				// language.
				String t_text2 = bb_gameContext.g_textLinguagem[t_y2+2][bb_gameContext.g_linguagemAtiva];
				int t_tt2 = (int)bb_gameContext.g_verdana.p_wordSize(t_text2,0.0f);
				int t_px2 = (t_lt-t_tt2)/2;
				bb_gameContext.g_verdana.p_Draw(t_text2,m_level[t_y2].m_x+t_px2,m_level[t_y2].m_y+18.0f);
			}
		}else if(bb_gameContext.g_linguagemAtiva==2){
			// Same steps as the branch above, with this branch's own button text.
			t_text="JUGAR";				
			t_tt = (int)bb_gameContext.g_opcao.p_wordSize(t_text,0.0f);
			t_px=(t_bt-t_tt)/2;
			bb_gameContext.g_opcao.p_Draw(t_text,m_btplay.m_x+t_px,m_btplay.m_y+15.0f);
			bb_gameContext.g_numberPlayer=m_playerAtivo+2;
			for(int t_y3=0;t_y3<=3;t_y3=t_y3+1){
				String t_text3 = bb_gameContext.g_textLinguagem[t_y3+2][bb_gameContext.g_linguagemAtiva];
				int t_tt3 = (int)bb_gameContext.g_verdana.p_wordSize(t_text3,0.0f);
				int t_px3 = (t_lt-t_tt3)/2;
				bb_gameContext.g_verdana.p_Draw(t_text3,m_level[t_y3].m_x+t_px3,m_level[t_y3].m_y+18.0f);
			}
		}else if(bb_gameContext.g_linguagemAtiva==3){
			t_text="PLAY";				
			t_tt = (int)bb_gameContext.g_opcao.p_wordSize(t_text,0.0f);
			t_px=(t_bt-t_tt)/2;
			bb_gameContext.g_opcao.p_Draw(t_text,m_btplay.m_x+t_px,m_btplay.m_y+15.0f);
			bb_gameContext.g_numberPlayer=m_playerAtivo+2;
			for(int t_y4=0;t_y4<=3;t_y4=t_y4+1){
				String t_text4 = bb_gameContext.g_textLinguagem[t_y4+2][bb_gameContext.g_linguagemAtiva];
				int t_tt4 = (int)bb_gameContext.g_verdana.p_wordSize(t_text4,0.0f);
				int t_px4 = (t_lt-t_tt4)/2;
				bb_gameContext.g_verdana.p_Draw(t_text4,m_level[t_y4].m_x+t_px4,m_level[t_y4].m_y+18.0f);
			}
		}
		// retorno ao menu
		m_retorno.p_PutSprite(0);
		return 0;
	}
}
