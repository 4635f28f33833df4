/*
 * Difficulty selection screen. After assets load, each frame draws a gradient and unlocks
 * difficulty rows from the active language's summed g_screen progress. It then draws the four row
 * buttons with their lock and star markers and handles taps. An unlocked row sets g_options and
 * moves to state 8, multiplayer moves to state 12 and return moves to state 2. All shared state
 * lives in bb_gameContext, and g_pause, which every accepted tap resets, debounces taps across
 * frames. The language's star total is clamped to 99 and drawn beside a large star.
 */
package br.com.ixravio.sopadeletraslite;

class c_Options extends c_gamePhaseObj
{
	c_Image m_block;
	c_Sprite m_star;
	c_Sprite m_bigStar;
	c_Sprite m_botao;
	c_Sprite m_dificuldade;
	c_Sprite m_facil;
	c_Sprite m_medio;
	c_Sprite m_dificil;
	c_Sprite m_extremo;
	c_Sprite m_option;
	c_Sprite m_multi;
	c_ButtonControl m_retorno;
	/**
	 * A fixed left shift applied to every row-label x offset below. With 20, an offset of 160 from
	 * the button's x becomes 140.
	 */
	int m_ajuste;
	/**
	 * Progress totals per language index. Only the active language's slot is refreshed, once per
	 * frame.
	 */
	int[] m_allscreen;
	/**
	 * When true, the active language's progress total is printed at the top-left corner every
	 * frame.
	 */
	boolean m_debug;
	public c_Options()
	{
		m_block=null;
		m_star=null;
		m_bigStar=null;
		m_botao=null;
		m_dificuldade=null;
		m_facil=null;
		m_medio=null;
		m_dificil=null;
		m_extremo=null;
		m_option=null;
		m_multi=null;
		m_retorno=null;
		m_ajuste=20;
		m_allscreen=new int[4];
		m_debug=false;
	}
	public final c_Options m_Options_new()
	{
		super.m_gamePhaseObj_new();
		// Seeding from the clock gives a different background colour each run.
		bb_random.g_Seed=bb_app.g_Millisecs();
		// This lock image is drawn over each row whose g_status for the active language is 0.
		m_block=bb_graphics.g_LoadImage("graphics/options/cadeadoBotao.png",1,c_Image.m_DefaultFlags);
		m_star=(new c_Sprite().m_Sprite_new());
		m_star.p_ImgLoad("graphics/premio/star.png");
		m_star.m_name="star";
		m_star.m_alpha=1.0f;
		m_star.m_isVisible=true;
		m_star.p_SetDrawPositionToCenter();
		m_bigStar=(new c_Sprite().m_Sprite_new());
		m_bigStar.p_ImgLoad("graphics/premio/star.png");
		m_bigStar.m_name="bigstar";
		// Drawn at 1.6 times size at the bottom left, with the star count printed beside it.
		m_bigStar.m_zoom=1.6f;
		m_bigStar.m_x=0.0f;
		m_bigStar.m_y=760.0f;
		m_bigStar.m_alpha=1.0f;
		m_bigStar.m_isVisible=true;
		m_botao=(new c_Sprite().m_Sprite_new());
		m_botao.p_ImgLoad("graphics/options/botaoSelecao.png");
		// Centres the row buttons on x = 340.
		m_botao.m_x=340.0f-m_botao.m_width/2.0f;
		m_botao.m_alpha=1.0f;
		m_botao.m_isVisible=true;
		// These label sprites load no image, so only their coordinates and m_id are read. The rows
		// start at y 170 and are spaced 150 apart, and m_id 1..4 matches the row loop's t_y.
		m_dificuldade=(new c_Sprite().m_Sprite_new());
		m_dificuldade.m_y=10.0f;
		m_facil=(new c_Sprite().m_Sprite_new());
		m_facil.m_y=170.0f;
		m_facil.m_id=1;
		m_facil.m_status=1;
		m_medio=(new c_Sprite().m_Sprite_new());
		m_medio.m_y=m_facil.m_y+150.0f;
		m_medio.m_id=2;
		m_dificil=(new c_Sprite().m_Sprite_new());
		m_dificil.m_y=m_medio.m_y+150.0f;
		m_dificil.m_id=3;
		m_extremo=(new c_Sprite().m_Sprite_new());
		m_extremo.m_y=m_dificil.m_y+150.0f;
		m_extremo.m_id=4;
		m_option=(new c_Sprite().m_Sprite_new());
		m_option.p_ImgLoad("graphics/options/botaoConfig.png");
		m_option.m_x=40.0f;
		m_option.m_y=760.0f;
		m_option.m_id=5;
		m_option.m_isVisible=true;
		m_multi=(new c_Sprite().m_Sprite_new());
		m_multi.p_ImgLoad("graphics/options/botaoMultiplayer.png");
		m_multi.m_x=240.0f;
		m_multi.m_y=760.0f;
		m_multi.m_id=5;
		m_multi.m_isVisible=true;
		m_retorno=(new c_ButtonControl().m_ButtonControl_new(1,1));
		m_retorno.p_AttachImage("graphics/Retorno.png");
		// Anchors the return button 50 units in from the bottom-right of the virtual screen.
		m_retorno.m_x=bb_autofit.g_VDeviceWidth()-m_retorno.m_width-50.0f;
		m_retorno.m_y=bb_autofit.g_VDeviceHeight()-m_retorno.m_height-50.0f;
		m_retorno.m_alpha=1.0f;
		m_retorno.m_isVisible=true;
		return this;
	}
	@Override
	public final int p_OnLoop()
	{
		// Until assets load, only the loading text is drawn. Clearing g_corBackGround makes a
		// colour be picked once loading ends.
		if(!m_assetsLoaded){
			// Called on every frame while m_assetsLoaded is false.
			super.p_LoadAssets("english");
			bb_gameContext.g_verdana.p_Draw(m_loadAssetesMessage,bb_autofit.g_VDeviceWidth()/2.0f-m_loadAssetesMessage.length()/2-70.0f,(bb_autofit.g_VDeviceHeight()-30.0f)/2.0f);
			bb_gameContext.g_corBackGround=false;
		}else{
			super.p_OnLoop();
			// The random channels (50..200) are picked once per visit. The return button clears the flag,
			// so the next visit repicks.
			if(!bb_gameContext.g_corBackGround){
				bb_gameContext.g_cr=(int)bb_random.g_Rnd2(50.0f,200.0f);
				bb_gameContext.g_cg=(int)bb_random.g_Rnd2(50.0f,200.0f);
				bb_gameContext.g_cb=(int)bb_random.g_Rnd2(50.0f,200.0f);
				bb_gameContext.g_corBackGround=true;
			}
			// The channels picked above are shared through bb_gameContext, and c_Play's record
			// screen draws with them. This screen's gradient is drawn from fixed values.
			bb_gameContext.g_Degrade(0,0,0,22,81,77,4.0f);
			// Only languages 1..3 set the label x positions. Any other value keeps the previous
			// positions.
			if(bb_gameContext.g_linguagemAtiva==1){
				m_dificuldade.m_x=70.0f;
				m_facil.m_x=m_botao.m_x+160.0f-m_ajuste;
				m_medio.m_x=m_botao.m_x+130.0f-m_ajuste;
				m_dificil.m_x=m_botao.m_x+120.0f-m_ajuste;
				m_extremo.m_x=m_botao.m_x+90.0f-m_ajuste;
			}else{
				if(bb_gameContext.g_linguagemAtiva==2){
					m_dificuldade.m_x=20.0f;
					m_facil.m_x=m_botao.m_x+160.0f-m_ajuste;
					m_medio.m_x=m_botao.m_x+70.0f-m_ajuste;
					m_dificil.m_x=m_botao.m_x+120.0f-m_ajuste;
					m_extremo.m_x=m_botao.m_x+90.0f-m_ajuste;
				}else{
					if(bb_gameContext.g_linguagemAtiva==3){
						m_dificuldade.m_x=160.0f;
						m_facil.m_x=m_botao.m_x+160.0f-m_ajuste;
						m_medio.m_x=m_botao.m_x+60.0f-m_ajuste;
						m_dificil.m_x=m_botao.m_x+150.0f-m_ajuste;
						m_extremo.m_x=m_botao.m_x+90.0f-m_ajuste;
					}
				}
			}
			// Sums the four g_screen rows for the active language. This index must stay within
			// 0..3, because m_allscreen has length 4.
			m_allscreen[bb_gameContext.g_linguagemAtiva]=bb_gameContext.g_screen[0][bb_gameContext.g_linguagemAtiva]+bb_gameContext.g_screen[1][bb_gameContext.g_linguagemAtiva]+bb_gameContext.g_screen[2][bb_gameContext.g_linguagemAtiva]+bb_gameContext.g_screen[3][bb_gameContext.g_linguagemAtiva];
			// The unlocks are one-way: this screen only ever sets g_status to 1. A total of 36 or
			// more opens row 2, and 85 or more opens row 3.
			if(m_allscreen[bb_gameContext.g_linguagemAtiva]>35){
				bb_gameContext.g_status[2][bb_gameContext.g_linguagemAtiva]=1;
			}
			if(m_allscreen[bb_gameContext.g_linguagemAtiva]>84){
				bb_gameContext.g_status[3][bb_gameContext.g_linguagemAtiva]=1;
			}
			if(!bb_gameContext.g_VersionFree){
				// Row 4 opens at 134 or more, and only when g_VersionFree is false.
				if(m_allscreen[bb_gameContext.g_linguagemAtiva]>133){
					bb_gameContext.g_status[4][bb_gameContext.g_linguagemAtiva]=1;
				}
			}
			// More than 49 in a row's g_screen draws a star beside that row. One sprite is moved
			// and drawn up to four times.
			if(bb_gameContext.g_screen[0][bb_gameContext.g_linguagemAtiva]>49){
				m_star.m_x=50.0f;
				m_star.m_y=210.0f;
				m_star.p_PutSpriteRotate(-0.1f,true);
			}
			if(bb_gameContext.g_screen[1][bb_gameContext.g_linguagemAtiva]>49){
				m_star.m_x=50.0f;
				m_star.m_y=360.0f;
				m_star.p_PutSpriteRotate(-0.1f,true);
			}
			if(bb_gameContext.g_screen[2][bb_gameContext.g_linguagemAtiva]>49){
				m_star.m_x=50.0f;
				m_star.m_y=510.0f;
				m_star.p_PutSpriteRotate(-0.1f,true);
			}
			if(bb_gameContext.g_screen[3][bb_gameContext.g_linguagemAtiva]>49){
				m_star.m_x=50.0f;
				m_star.m_y=660.0f;
				m_star.p_PutSpriteRotate(-0.1f,true);
			}
			// Row 1 has no unlock rule on this screen, so its lock depends only on the stored
			// g_status[1].
			if(bb_gameContext.g_status[1][bb_gameContext.g_linguagemAtiva]==0){
				bb_graphics.g_DrawImage(m_block,10.0f,174.0f,0);
			}
			if(bb_gameContext.g_status[2][bb_gameContext.g_linguagemAtiva]==0){
				bb_graphics.g_DrawImage(m_block,10.0f,324.0f,0);
			}
			if(bb_gameContext.g_status[3][bb_gameContext.g_linguagemAtiva]==0){
				bb_graphics.g_DrawImage(m_block,10.0f,474.0f,0);
			}
			if(bb_gameContext.g_status[4][bb_gameContext.g_linguagemAtiva]==0){
				bb_graphics.g_DrawImage(m_block,10.0f,624.0f,0);
			}
			bb_gameContext.g_title.p_Draw(bb_gameContext.g_textLinguagem[1][bb_gameContext.g_linguagemAtiva],m_dificuldade.m_x,m_dificuldade.m_y);
			// The width is truncated to int so the label centring below uses integer division.
			int t_bt=(int)m_botao.m_width;
			int t_tt=0;
			int t_px=0;
			// Each pass draws one row button at its own y and tests the tap against that y. A hit
			// resets g_pause, so at most one row can act per frame.
			for(int t_y=1;t_y<=4;t_y=t_y+1){
				// Row labels are text entries 2..5 for the active language. Entry 1 is the title
				// drawn above.
				String t_text=bb_gameContext.g_textLinguagem[t_y+1][bb_gameContext.g_linguagemAtiva];
				t_tt=(int)bb_gameContext.g_opcao.p_wordSize(t_text,0.0f);
				// Integer centring of the label: a 300-wide button with 120-wide text gives 90.
				// The result is negative if the text is wider than the button.
				t_px=(t_bt-t_tt)/2;
				// Rows sit at y 150, 300, 450 and 600. The lock images (+24) and stars (+60) use
				// the same offsets from these.
				m_botao.m_y=t_y*150;
				m_botao.p_PutSprite(0);
				bb_gameContext.g_opcao.p_Draw(t_text,m_botao.m_x+t_px,m_botao.m_y+18.0f);
				// The touch must be strictly inside the button, down, and g_pause above 30.
				// Resetting g_pause blocks repeated taps for the next frames.
				if(bb_gameContext.g_touch.m_x[0]>m_botao.m_x && bb_gameContext.g_touch.m_x[0]<m_botao.m_x+m_botao.m_width && bb_gameContext.g_touch.m_y[0]>m_botao.m_y && bb_gameContext.g_touch.m_y[0]<m_botao.m_y+m_botao.m_height && bb_gameContext.g_touch.m_ClickTouchDown[0] && bb_gameContext.g_pause>30){
					bb_gameContext.g_pause=0;
					// A tap starts the game (state 8) only if the tapped row's g_status is 1. Each
					// sprite's m_id (1..4) ties it to one loop row.
					if(bb_gameContext.g_status[1][bb_gameContext.g_linguagemAtiva]==1 && m_facil.m_id==t_y){
						bb_gameContext.g_options=t_y;
						bb_gameContext.g_state=8;
					}else{
						if(bb_gameContext.g_status[2][bb_gameContext.g_linguagemAtiva]==1 && m_medio.m_id==t_y){
							bb_gameContext.g_options=t_y;
							bb_gameContext.g_state=8;
						}else{
							if(bb_gameContext.g_status[3][bb_gameContext.g_linguagemAtiva]==1 && m_dificil.m_id==t_y){
								bb_gameContext.g_options=t_y;
								bb_gameContext.g_state=8;
							}else{
								if(bb_gameContext.g_status[4][bb_gameContext.g_linguagemAtiva]==1 && m_extremo.m_id==t_y){
									bb_gameContext.g_options=t_y;
									bb_gameContext.g_state=8;
								}
							}
						}
					}
					// This is sent even when the tapped row is locked, using the previous
					// g_options. g_options must be 1..4 because it indexes g_screen. Example:
					// "EN-2D-TELA-12-STAR-5" becomes "EN-MEDIO-TELA-12-STAR-5".
					String t_str=bb_std_lang.replace(bb_gameContext.g_linguagem.toUpperCase()+"-"+String.valueOf(bb_gameContext.g_options)+"D-TELA-"+String.valueOf(bb_gameContext.g_screen[bb_gameContext.g_options-1][bb_gameContext.g_linguagemAtiva])+"-STAR-"+String.valueOf(bb_gameContext.g_numberstar[bb_gameContext.g_linguagemAtiva]),"1D","FACIL");
					t_str=bb_std_lang.replace(t_str,"2D","MEDIO");
					t_str=bb_std_lang.replace(t_str,"3D","DIFICIL");
					t_str=bb_std_lang.replace(t_str,"4D","EXTREMO");
					bb_gameContext.g_SendAnalyticsPath("PLAY-"+t_str,"");
				}
			}
			// Multiplayer has no lock. A debounced tap moves to state 12 and reports the language
			// in uppercase to analytics.
			if(bb_gameContext.g_touch.m_x[0]>m_multi.m_x && bb_gameContext.g_touch.m_x[0]<m_multi.m_x+m_multi.m_width && bb_gameContext.g_touch.m_y[0]>m_multi.m_y && bb_gameContext.g_touch.m_y[0]<m_multi.m_y+m_multi.m_height && bb_gameContext.g_touch.m_ClickTouchDown[0] && bb_gameContext.g_pause>30){
				bb_gameContext.g_pause=0;
				bb_gameContext.g_state=12;
				bb_gameContext.g_SendAnalyticsPath("MULTIPLAY-",bb_gameContext.g_linguagem.toUpperCase());
			}
			m_multi.p_PutSprite(0);
			if(m_debug){
				bb_gameContext.g_verdana.p_Draw(String.valueOf(m_allscreen[bb_gameContext.g_linguagemAtiva]),0.0f,0.0f);
			}
			m_bigStar.p_PutSprite(0);
			m_retorno.p_ShowImage();
			// The return button uses a shorter debounce (above 20) than the row and multiplayer
			// buttons.
			if(m_retorno.p_Clicked() && bb_gameContext.g_pause>20){
				bb_gameContext.g_pause=0;
				bb_gameContext.g_corBackGround=false;
				bb_gameContext.g_state=2;
			}
			// This caps the stored star count itself at 99, not just the drawn text.
			if(bb_gameContext.g_numberstar[bb_gameContext.g_linguagemAtiva]>99){
				bb_gameContext.g_numberstar[bb_gameContext.g_linguagemAtiva]=99;
			}
			// The count text is drawn 140 units right of and 30 units below the big star's origin
			// at (0, 760).
			int t_txFinalBigStarPos=140;
			bb_gameContext.g_opcao.p_Draw(String.valueOf(bb_gameContext.g_numberstar[bb_gameContext.g_linguagemAtiva]),m_bigStar.m_x+t_txFinalBigStarPos,m_bigStar.m_y+30.0f);
		}
		return 0;
	}
}
