/*
 * Runs a multiplayer word-search round for up to four players taking turns on one device.
 * p_SetaPalavra fills an 11 by 12 grid with random letters and writes ten words from the active
 * language's list over it. Each frame p_OnLoop then shows one of three things: a countdown before
 * a turn (p_contagemRegressiva), the live turn (p_selecionaPalavra followed by p_DrawGrade), or,
 * once m_fimPalavra reaches zero, the results board (p_Records). A turn ends when the target word
 * from p_sorteia is found, when the time gauge empties, or through the debug play button; each
 * ending sets bb_gameContext.g_restart and advances g_playerAtual cyclically. Round state lives in
 * bb_gameContext globals shared with other screens, chiefly g_passou, g_restart, g_jogador and
 * g_palavraEncontrada.
 */
package br.com.ixravio.sopadeletraslite;

class c_MultiPlay extends c_gamePhaseObj{
	/**
	 * Player badge sprites; only indices 1 to 4 are filled, one per player number, so index 0
	 * stays null.
	 */
	c_Sprite[] m_imgPlay=new c_Sprite[5];
	c_Sprite m_circuloBranco=null;
	c_Sprite m_crown=null;
	c_Sprite m_trofeu=null;
	c_Sprite m_continua=null;
	c_Gauge m_timePlay=null;
	c_Sprite m_retorno=null;
	c_Sprite m_play=null;
	/**
	 * Key images: index 0 is the space image, whose width and height serve as the grid cell size
	 * everywhere. Indices 1 to 26 hold the letters, so a cell value n from m_lether selects
	 * m_tecla[n] directly.
	 */
	c_Sprite[] m_tecla=new c_Sprite[256];
	/**
	 * Overlay alpha for found words, set to 0.5 by p_colorPalavra.
	 */
	float m_alpha=.0f;
	/**
	 * Highlight colour per word, indexed 1 to 10 like m_palavra; index 0 is unused.
	 */
	int[] m_r=new int[10+1];
	int[] m_g=new int[10+1];
	int[] m_b=new int[10+1];
	/**
	 * Span of the current drag in cells minus one; zero means only the anchor cell is selected.
	 */
	int m_totalLetras=0;
	String m_palavraDirecao="";
	/**
	 * First word-list row of the chosen screen, as computed in p_SetaPalavra.
	 */
	int m_sequencia=0;
	/**
	 * Running cell index shared as a scratch counter by every grid scan; each scan resets it to 0
	 * first.
	 */
	int m_id=0;
	int m_posAjusteX=0;
	int m_posAjusteY=0;
	/**
	 * Grid size in cells: 12 rows and 11 columns, 132 cells, which fits the 150-entry cell arrays.
	 */
	int m_gradeY=12;
	int m_gradeX=11;
	/**
	 * Cell arrays in row-major order: cell (x, y), both 1-based, has index (y-1)*11+(x-1), so (3,
	 * 2) is 13. m_lether holds the letter number 1 to 26, m_letherX/Y the pixel position and
	 * m_letherText the letter as a string.
	 */
	int[] m_lether=new int[150];
	int[] m_letherX=new int[150];
	int[] m_letherY=new int[150];
	String[] m_letherText=bb_std_lang.stringArray(255);
	/**
	 * Play time per player, indices 1 to 4, grown on each playing frame and compared in p_Records
	 * to break score ties.
	 */
	float[] m_geralTimer=new float[4+1];
	/**
	 * Best score seen by p_Records and the lowest truncated time among the players holding it;
	 * p_ResetGrade sets them to 0 and 10000 before each round.
	 */
	int m_hitrofeu=0;
	int m_hitime=0;
	float m_segundos=.0f;
	int m_minutos=0;
	int m_horas=0;
	/**
	 * Per-word data, indexed 1 to 10. m_palavra is the plain uppercase form used in the grid and
	 * in comparisons, and m_viewPalavra keeps the uppercase form as read, for display.
	 * m_palavraDir is the direction name, m_palavraX/Y the 1-based start cell, and
	 * m_palavraReverse a nonzero flag for words written backwards.
	 */
	String[] m_palavra=bb_std_lang.stringArray(11);
	String[] m_viewPalavra=bb_std_lang.stringArray(11);
	String[] m_palavraDir=bb_std_lang.stringArray(11);
	int[] m_palavraX=new int[11];
	int[] m_palavraY=new int[11];
	int[] m_palavraReverse=new int[11];
	/**
	 * Number of words still unfound; 0 switches p_OnLoop to the results board.
	 */
	int m_fimPalavra=10;
	/**
	 * Cell index where each word starts, filled by p_SetaPalavra.
	 */
	int[] m_posIdEncontrada=new int[11];
	int[] m_allscreen=new int[4];
	int m_palavraViewX=0;
	int m_palavraViewY=0;
	int m_palavraExiste=0;
	/**
	 * Index, 1 to g_maxPalavra, of the word the current player must find.
	 */
	int m_sortPalavra=0;
	/**
	 * Set by p_DrawGrade when the current player has found the target, which ends the turn.
	 */
	boolean m_achou=true;
	float m_posViewX=.0f;
	float m_posViewY=.0f;
	/**
	 * True while the touch is held; the match test in p_DrawGrade only runs when it is false, that
	 * is after the finger lifts.
	 */
	boolean m_clickado=false;
	/**
	 * Blink counter shared by the countdown, the turn screen and the results board, each of which
	 * wraps it at its own limit.
	 */
	int m_pisca=0;
	boolean m_autoplay=false;
	/**
	 * Frame counter shared by the countdown ticks in p_contagemRegressiva and the bar animation in
	 * p_Records.
	 */
	int m_cont=0;
	/**
	 * Per-player flag, indices 1 to 4, marking who holds the top score on the results board.
	 */
	boolean[] m_hiscore=new boolean[4+1];
	/**
	 * True only on the frame a touch begins, so the first cell touched becomes the drag anchor.
	 */
	boolean m_first=false;
	/**
	 * Drag anchor (cell coordinates and index) and the current drag end, both in 1-based cell
	 * coordinates.
	 */
	int m_clickX1=0;
	int m_clickY1=0;
	int m_firstId=0;
	int m_clickX2=0;
	int m_clickY2=0;
	/**
	 * Pixel origin of the drag highlight, and the column and row distances used to accept a
	 * diagonal drag.
	 */
	float m_posDiagX=.0f;
	float m_posDiagY=.0f;
	int m_dgX=0;
	int m_dgY=0;
	/**
	 * Gives word p_id its default highlight colour from a fixed palette for ids 1 to 10 and sets
	 * the overlay alpha to 0.5; other ids leave the colour arrays as they are. The constructor
	 * calls it for all ten words, and a word's colour is replaced by the finder's player colour
	 * once found.
	 */
	public final void p_colorPalavra(int p_id){
		m_alpha=0.5f;
		if(p_id==1){
			m_r[p_id]=255;
			m_g[p_id]=0;
			m_b[p_id]=0;
		}else{
			if(p_id==2){
				m_r[p_id]=0;
				m_g[p_id]=255;
				m_b[p_id]=0;
			}else{
				if(p_id==3){
					m_r[p_id]=0;
					m_g[p_id]=0;
					m_b[p_id]=255;
				}else{
					if(p_id==4){
						m_r[p_id]=255;
						m_g[p_id]=255;
						m_b[p_id]=0;
					}else{
						if(p_id==5){
							m_r[p_id]=255;
							m_g[p_id]=0;
							m_b[p_id]=255;
						}else{
							if(p_id==6){
								m_r[p_id]=0;
								m_g[p_id]=255;
								m_b[p_id]=255;
							}else{
								if(p_id==7){
									m_r[p_id]=22;
									m_g[p_id]=98;
									m_b[p_id]=16;
								}else{
									if(p_id==8){
										m_r[p_id]=166;
										m_g[p_id]=100;
										m_b[p_id]=24;
									}else{
										if(p_id==9){
											m_r[p_id]=130;
											m_g[p_id]=20;
											m_b[p_id]=20;
										}else{
											if(p_id==10){
												m_r[p_id]=0;
												m_g[p_id]=0;
												m_b[p_id]=0;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Builds the phase: loads the four player badges, the results sprites, the continue, return
	 * and play buttons, the turn time gauge and the 27 key images, then sets the default word
	 * colours. Positions use a 640 by 960 layout; for example, the continue button is centred at x
	 * = 320 - width/2 and sits 100 px above the bottom edge.
	 */
	public final c_MultiPlay m_MultiPlay_new(){
		super.m_gamePhaseObj_new();
		for(int t_i=1;t_i<=4;t_i=t_i+1){
			m_imgPlay[t_i]=(new c_Sprite()).m_Sprite_new();
			m_imgPlay[t_i].p_ImgLoad("graphics/multiplayer/"+String.valueOf(t_i)+"player.png");
			m_imgPlay[t_i].m_name=String.valueOf(t_i)+"player";
			m_imgPlay[t_i].m_alpha=1.0f;
			m_imgPlay[t_i].m_zoom=0.8f;
			m_imgPlay[t_i].m_isVisible=true;
		}
		m_circuloBranco=(new c_Sprite()).m_Sprite_new();
		m_circuloBranco.p_ImgLoad("graphics/multiplayer/circuloBranco.png");
		m_circuloBranco.m_name="TROFEU";
		m_circuloBranco.m_alpha=1.0f;
		m_circuloBranco.m_isVisible=true;
		m_crown=(new c_Sprite()).m_Sprite_new();
		m_crown.p_ImgLoad("graphics/premio/crown.png");
		m_crown.m_name="TROFEU";
		m_crown.m_alpha=1.0f;
		m_crown.m_isVisible=true;
		m_trofeu=(new c_Sprite()).m_Sprite_new();
		m_trofeu.p_ImgLoad("graphics/premio/trofeu.png");
		m_trofeu.m_name="TROFEU";
		m_trofeu.m_alpha=1.0f;
		m_trofeu.m_isVisible=true;
		m_continua=(new c_Sprite()).m_Sprite_new();
		m_continua.p_ImgLoad("graphics/options/botaoSelecao.png");
		m_continua.m_name="CONTINUE";
		m_continua.m_x=320.0f-m_continua.m_width/2.0f;
		m_continua.m_y=960.0f-m_continua.m_height-100.0f;
		m_continua.m_alpha=1.0f;
		m_continua.m_isVisible=true;
		// Horizontal gauge at (20, 930), 500 px wide; p_DrawGrade drains it and p_Recharge refills
		// it when a countdown ends.
		m_timePlay=(new c_Gauge()).m_Gauge_new("horizontal",20.0f,930.0f,500.0f,15);
		m_timePlay.p_SetBorderColor(255,255,255);
		m_timePlay.p_SetBgColor(255,0,0);
		m_timePlay.p_SetFgColor(255,255,0);
		m_retorno=(new c_Sprite()).m_Sprite_new();
		m_retorno.p_ImgLoad("graphics/Retorno.png");
		// Return sits 16 px from the right edge and 4 px from the bottom; the play button below is
		// placed one button height above it.
		m_retorno.m_x=640.0f-m_retorno.m_width-16.0f;
		m_retorno.m_y=960.0f-m_retorno.m_height-4.0f;
		m_retorno.m_alpha=1.0f;
		m_retorno.m_isVisible=true;
		m_play=(new c_Sprite()).m_Sprite_new();
		m_play.p_ImgLoad("graphics/play.png");
		m_play.m_x=640.0f-m_play.m_width-16.0f;
		m_play.m_y=960.0f-m_play.m_height*2.0f+8.0f;
		m_play.m_alpha=1.0f;
		m_play.m_isVisible=true;
		m_tecla[0]=(new c_Sprite()).m_Sprite_new();
		m_tecla[0].p_ImgLoad("graphics/teclas3/space.png");
		// The space key takes id 26, after the 26 letters with ids 0 to 25.
		m_tecla[0].m_id=26;
		for(int t_c=1;t_c<=26;t_c=t_c+1){
			m_tecla[t_c]=(new c_Sprite()).m_Sprite_new();
			m_tecla[t_c].m_id=t_c-1;
			// Letter id plus 65 gives the file name, so t_c = 1 loads A.png and t_c = 26 loads
			// Z.png.
			m_tecla[t_c].p_ImgLoad("graphics/teclas3/"+String.valueOf((char)(m_tecla[t_c].m_id+65))+".png");
		}
		for(int t_z=1;t_z<=10;t_z=t_z+1){
			p_colorPalavra(t_z);
		}
		return this;
	}
	/**
	 * Fills all 132 cells with random letters and computes each cell's pixel position, reseeding
	 * the generator from the clock so each round differs. The grid is centred horizontally and
	 * starts 120 px from the top; with a device width of 640 and 56 px cells, the left edge would
	 * be 320 - 56*11/2 = 12.
	 */
	public final void p_DefineGrade(){
		bb_random.g_Seed=bb_app.g_Millisecs();
		m_id=0;
		m_posAjusteX=(int)(bb_autofit.g_VDeviceWidth()/2.0f-m_tecla[0].m_width*m_gradeX/2.0f);
		m_posAjusteY=120;
		int t_y=1;
		do{
			if(t_y>m_gradeY){
				// The outer loop leaves through this return once all 12 rows are done, leaving
				// m_id at 132.
				return;
			}
			int t_x=1;
			do{
				if(t_x>m_gradeX){
					break;
				}
				m_lether[m_id]=0;
				m_letherX[m_id]=(int)((t_x-1)*m_tecla[0].m_width+m_posAjusteX);
				m_letherY[m_id]=(int)((t_y-1)*m_tecla[0].m_height+m_posAjusteY);
				// The random value is truncated to a letter number starting at 1; adding 64 gives
				// its uppercase letter, so 1 becomes A.
				m_lether[m_id]=(int)bb_random.g_Rnd2(1.0f,27.0f);
				m_letherText[m_id]=String.valueOf((char)(m_lether[m_id]+64));
				m_id=m_id+1;
				t_x=t_x+1;
			}while(true);
			t_y=t_y+1;
		}while(true);
	}
	/**
	 * Starts a round's board with new random letters, cleared play times and a cleared results
	 * state. m_hitime starts at 10000 so that the first top scorer's time in p_Records replaces
	 * it.
	 */
	public final void p_ResetGrade(){
		p_DefineGrade();
		for(int t_i=1;t_i<=4;t_i=t_i+1){
			m_geralTimer[t_i]=.0f;
		}
		m_hitrofeu=0;
		m_hitime=10000;
		m_segundos=0.0f;
		m_minutos=0;
		m_horas=0;
	}
	// Uppercases the word and replaces accented letters by their plain form
	public final String p_Conv(String p_word){
		// Every branch appends exactly one character, so the result has the input's length. The
		// grid placement in p_SetaPalavra and the highlight sizes in p_DrawGrade rely on this.
		String t_convert="";
		String t_wordSec=p_word.toUpperCase();
		for(int t_letra=0;t_letra<=t_wordSec.length()-1;t_letra=t_letra+1){
			if(t_wordSec.charAt(t_letra)==195 || t_wordSec.charAt(t_letra)==194 || t_wordSec.charAt(t_letra)==193 || t_wordSec.charAt(t_letra)==192 || t_wordSec.charAt(t_letra)==191){
				t_convert=t_convert+"A";
			}else{
				if(t_wordSec.charAt(t_letra)==200 || t_wordSec.charAt(t_letra)==201 || t_wordSec.charAt(t_letra)==202){
					t_convert=t_convert+"E";
				}else{
					if(t_wordSec.charAt(t_letra)==204 || t_wordSec.charAt(t_letra)==205 || t_wordSec.charAt(t_letra)==206){
						t_convert=t_convert+"I";
					}else{
						if(t_wordSec.charAt(t_letra)==210 || t_wordSec.charAt(t_letra)==211 || t_wordSec.charAt(t_letra)==212 || t_wordSec.charAt(t_letra)==213){
							t_convert=t_convert+"O";
						}else{
							if(t_wordSec.charAt(t_letra)==217 || t_wordSec.charAt(t_letra)==218 || t_wordSec.charAt(t_letra)==220){
								t_convert=t_convert+"U";
							}else{
								if(t_wordSec.charAt(t_letra)==199){
									t_convert=t_convert+"C";
								}else{
									if(t_wordSec.charAt(t_letra)==209){
										t_convert=t_convert+"N";
									}else{
										t_convert=t_convert+String.valueOf(p_word.toUpperCase().charAt(t_letra));
									}
								}
							}
						}
					}
				}
			}
		}
		return t_convert;
	}
	/**
	 * Loads the ten words of screen g_screenescolha and writes them over a fresh random grid. Each
	 * word takes one row of the active language's list, with fields "1" to "5": encoded letters,
	 * direction code, start column, start row and reverse flag. It resets all found flags and
	 * clears g_passou, so p_OnLoop calls it once per round.
	 */
	public final void p_SetaPalavra(){
		String t_asciiInteiro="";
		String t_palavraLista="";
		String t_palavraAux="";
		// Screen n maps to list rows 10(n-1) to 10(n-1)+9, because the row read below is
		// m_sequencia + t_y - 2; for screen 3, m_sequencia is 21 and the rows are 20 to 29.
		m_sequencia=((bb_gameContext.g_screenescolha)*10)+1-10;
		p_ResetGrade();
		for(int t_y=1;t_y<=10;t_y=t_y+1){
			t_palavraLista=bb_gameContext.g_listPalavra[bb_gameContext.g_linguagemAtiva].p_GetValue(m_sequencia+t_y-2,"1",false);
			m_palavra[t_y]="";
			// Each letter is stored as a two-character encoded code
			int t_x=0;
			do{
				if(t_x>t_palavraLista.length()-1){
					break;
				}
				// The field is consumed two characters at a time, so its length is expected to be
				// even; g_Dec turns each pair into a decimal character code.
				t_asciiInteiro=String.valueOf(t_palavraLista.charAt(t_x))+String.valueOf(t_palavraLista.charAt(t_x+1));
				m_palavra[t_y]=m_palavra[t_y]+String.valueOf((char)(Integer.parseInt(bb_gameContext.g_Dec(t_asciiInteiro).trim())));
				t_x+=2;
			}while(true);
			// The display form keeps the characters as read, uppercased. The stored form goes
			// through p_Conv so grid cells and the player's formed word can be compared letter for
			// letter.
			m_viewPalavra[t_y]=m_palavra[t_y].toUpperCase();
			m_palavra[t_y]=p_Conv(m_viewPalavra[t_y]);
			t_palavraAux=bb_gameContext.g_listPalavra[bb_gameContext.g_linguagemAtiva].p_GetValue(m_sequencia+t_y-2,"2",false);
			// Direction codes 1 to 4 map to horizontal, vertical, down-right and down-left. Any
			// other value leaves the word with no direction, so it is never placed or highlighted,
			// and raises g_PALAVRAS_ESGOTADAS, which makes p_DrawGrade show the out-of-words
			// message.
			if(t_palavraAux.compareTo("1")==0){
				m_palavraDir[t_y]="horizontal";
			}else{
				if(t_palavraAux.compareTo("2")==0){
					m_palavraDir[t_y]="vertical";
				}else{
					if(t_palavraAux.compareTo("3")==0){
						m_palavraDir[t_y]="diagonal_D";
					}else{
						if(t_palavraAux.compareTo("4")==0){
							m_palavraDir[t_y]="diagonal_E";
						}else{
							m_palavraDir[t_y]="";
							bb_gameContext.g_PALAVRAS_ESGOTADAS=true;
						}
					}
				}
			}
			t_palavraAux=bb_gameContext.g_listPalavra[bb_gameContext.g_linguagemAtiva].p_GetValue(m_sequencia+t_y-2,"3",false);
			// Start coordinates and the reverse flag must be numeric, since Integer.parseInt
			// throws NumberFormatException otherwise. Start cells are 1-based and must keep the
			// whole word inside the grid, because the placement offsets below are not clamped.
			m_palavraX[t_y]=Integer.parseInt(t_palavraAux.trim());
			t_palavraAux=bb_gameContext.g_listPalavra[bb_gameContext.g_linguagemAtiva].p_GetValue(m_sequencia+t_y-2,"4",false);
			m_palavraY[t_y]=Integer.parseInt(t_palavraAux.trim());
			t_palavraAux=bb_gameContext.g_listPalavra[bb_gameContext.g_linguagemAtiva].p_GetValue(m_sequencia+t_y-2,"5",false);
			m_palavraReverse[t_y]=Integer.parseInt(t_palavraAux.trim());
			bb_gameContext.g_palavraEncontrada[t_y]=false;
		}
		// Words are placed in list order, so a later word overwrites letters where it crosses an
		// earlier one.
		m_fimPalavra=10;
		int t_item=1;
		do{
			if(t_item>bb_gameContext.g_maxPalavra){
				break;
			}
			// Each direction scans the grid only to turn the start cell into an index. The word's
			// k-th letter then goes to that index plus k times a step: 1 for horizontal, 11 for
			// vertical, 12 for down-right and 10 for down-left.
			if(m_palavraDir[t_item].compareTo("horizontal")==0){
				m_id=0;
				int t_y=1;
				do{
					if(t_y>m_gradeY){
						break;
					}
					int t_x=1;
					do{
						if(t_x>m_gradeX){
							break;
						}
						if(t_x==m_palavraX[t_item] && t_y==m_palavraY[t_item]){
							m_posIdEncontrada[t_item]=m_id;
							int t_wx=0;
							do{
								if(t_wx>m_palavra[t_item].length()-1){
									break;
								}
								// A reversed word is written from its last letter, so SOL starting
								// at cell 0 horizontally puts L, O and S in cells 0, 1 and 2.
								// Subtracting 64 turns an uppercase letter into its key number.
								if(m_palavraReverse[t_item]!=0){
									m_lether[m_id+t_wx]=m_palavra[t_item].charAt(m_palavra[t_item].length()-t_wx-1)-64;
									m_letherText[m_id+t_wx]=String.valueOf(m_palavra[t_item].charAt(m_palavra[t_item].length()-t_wx-1));
								}else{
									m_lether[m_id+t_wx]=m_palavra[t_item].charAt(t_wx)-64;
									m_letherText[m_id+t_wx]=String.valueOf(m_palavra[t_item].charAt(t_wx));
								}
								t_wx=t_wx+1;
							}while(true);
						}
						m_id=m_id+1;
						t_x=t_x+1;
					}while(true);
					t_y=t_y+1;
				}while(true);
			}else{
				if(m_palavraDir[t_item].compareTo("vertical")==0){
					m_id=0;
					int t_y=1;
					do{
						if(t_y>m_gradeY){
							break;
						}
						int t_x=1;
						do{
							if(t_x>m_gradeX){
								break;
							}
							if(t_x==m_palavraX[t_item] && t_y==m_palavraY[t_item]){
								m_posIdEncontrada[t_item]=m_id;
								int t_wx=0;
								do{
									if(t_wx>m_palavra[t_item].length()-1){
										break;
									}
									if(m_palavraReverse[t_item]!=0){
										// Each letter lies one full row (11 cells) below the
										// previous one.
										m_lether[m_id+m_gradeX*t_wx]=m_palavra[t_item].charAt(m_palavra[t_item].length()-t_wx-1)-64;
										m_letherText[m_id+m_gradeX*t_wx]=String.valueOf(m_palavra[t_item].charAt(m_palavra[t_item].length()-t_wx-1));
									}else{
										m_lether[m_id+m_gradeX*t_wx]=m_palavra[t_item].charAt(t_wx)-64;
										m_letherText[m_id+m_gradeX*t_wx]=String.valueOf(m_palavra[t_item].charAt(t_wx));
									}
									t_wx=t_wx+1;
								}while(true);
							}
							m_id=m_id+1;
							t_x=t_x+1;
						}while(true);
						t_y=t_y+1;
					}while(true);
				}else{
					if(m_palavraDir[t_item].compareTo("diagonal_D")==0){
						m_id=0;
						int t_y=1;
						do{
							if(t_y>m_gradeY){
								break;
							}
							int t_x=1;
							do{
								if(t_x>m_gradeX){
									break;
								}
								if(t_x==m_palavraX[t_item] && t_y==m_palavraY[t_item]){
									m_posIdEncontrada[t_item]=m_id;
									int t_wx=0;
									do{
										if(t_wx>m_palavra[t_item].length()-1){
											break;
										}
										if(m_palavraReverse[t_item]!=0){
											// Row step plus one: each letter is one row down and
											// one column right.
											m_lether[m_id+m_gradeX*t_wx+t_wx]=m_palavra[t_item].charAt(m_palavra[t_item].length()-t_wx-1)-64;
											m_letherText[m_id+m_gradeX*t_wx+t_wx]=String.valueOf(m_palavra[t_item].charAt(m_palavra[t_item].length()-t_wx-1));
										}else{
											m_lether[m_id+m_gradeX*t_wx+t_wx]=m_palavra[t_item].charAt(t_wx)-64;
											m_letherText[m_id+m_gradeX*t_wx+t_wx]=String.valueOf(m_palavra[t_item].charAt(t_wx));
										}
										t_wx=t_wx+1;
									}while(true);
								}
								m_id=m_id+1;
								t_x=t_x+1;
							}while(true);
							t_y=t_y+1;
						}while(true);
					}else{
						if(m_palavraDir[t_item].compareTo("diagonal_E")==0){
							m_id=0;
							int t_y=1;
							do{
								if(t_y>m_gradeY){
									break;
								}
								int t_x=1;
								do{
									if(t_x>m_gradeX){
										break;
									}
									if(t_x==m_palavraX[t_item] && t_y==m_palavraY[t_item]){
										m_posIdEncontrada[t_item]=m_id;
										int t_wx=0;
										do{
											if(t_wx>m_palavra[t_item].length()-1){
												break;
											}
											if(m_palavraReverse[t_item]!=0){
												// Row step minus one: each letter is one row down
												// and one column left.
												m_lether[m_id+m_gradeX*t_wx-t_wx]=m_palavra[t_item].charAt(m_palavra[t_item].length()-t_wx-1)-64;
												m_letherText[m_id+m_gradeX*t_wx-t_wx]=String.valueOf(m_palavra[t_item].charAt(m_palavra[t_item].length()-t_wx-1));
											}else{
												m_lether[m_id+m_gradeX*t_wx-t_wx]=m_palavra[t_item].charAt(t_wx)-64;
												m_letherText[m_id+m_gradeX*t_wx-t_wx]=String.valueOf(m_palavra[t_item].charAt(t_wx));
											}
											t_wx=t_wx+1;
										}while(true);
									}
									m_id=m_id+1;
									t_x=t_x+1;
								}while(true);
								t_y=t_y+1;
							}while(true);
						}
					}
				}
			}
			t_item=t_item+1;
		}while(true);
		// Clearing g_passou stops p_OnLoop from rebuilding the board on every frame.
		bb_gameContext.g_passou=false;
	}
	// Picks a random word that has not been found yet
	public final int p_sorteia(){
		// The range 50 to (g_maxPalavra+1)*50-1, divided by 50, yields 1 to g_maxPalavra with
		// equal weight; with ten words, 50..549 gives 1..10. The loop only ends when an unfound
		// word comes up, so at least one must remain.
		int t_sai=0;
		int t_divide=50;
		int t_inicio=1*t_divide;
		int t_fim=(bb_gameContext.g_maxPalavra+1)*t_divide-1;
		while(t_sai==0){
			m_sortPalavra=(int)bb_random.g_Rnd2(t_inicio,t_fim)/t_divide;
			if(!bb_gameContext.g_palavraEncontrada[m_sortPalavra]){
				return m_sortPalavra;
			}
		}
		return 0;
	}
	/**
	 * Shows the end-of-round board and decides the winner. m_cont grows by 10 per call, and the
	 * tally runs once, on the call where it equals 50. Past 150, two bars grow from the top and
	 * bottom until m_cont passes 480; from then on it stays at 481 and the board and continue
	 * button are drawn every frame.
	 */
	public final int p_Records(){
		m_cont+=10;
		if(m_cont==50){
			for(int t_player=1;t_player<=bb_gameContext.g_numberPlayer;t_player=t_player+1){
				m_hiscore[t_player]=false;
				// Using >= keeps the highest score; ties leave it unchanged.
				if(bb_gameContext.g_jogador[t_player]>=m_hitrofeu){
					m_hitrofeu=bb_gameContext.g_jogador[t_player];
				}
			}
			// Among the players holding the top score, m_hitime becomes the lowest whole-second
			// play time.
			for(int t_player=1;t_player<=bb_gameContext.g_numberPlayer;t_player=t_player+1){
				if(m_hitrofeu==bb_gameContext.g_jogador[t_player]){
					m_hiscore[t_player]=true;
					if((int)m_geralTimer[t_player]<m_hitime){
						m_hitime=(int)m_geralTimer[t_player];
					}
				}
			}
			// Every top scorer whose truncated time equals that minimum gets a win, so exact ties
			// on both score and time credit each of them. With scores 4, 4, 2 and times 30.5 and
			// 28.9 for the first two, m_hitrofeu is 4, m_hitime is 28, and only player 2 is
			// credited.
			for(int t_player=1;t_player<=bb_gameContext.g_numberPlayer;t_player=t_player+1){
				if(m_hiscore[t_player]){
					if(m_hitime==(int)m_geralTimer[t_player]){
						bb_gameContext.g_vencedor[t_player]+=1;
					}
				}
			}
		}
		if(m_cont>150){
			bb_graphics.g_SetColor(4.0f,94.0f,92.0f);
			bb_graphics.g_DrawRect(0.0f,0.0f,640.0f,m_cont);
			bb_graphics.g_DrawRect(0.0f,960-m_cont,640.0f,m_cont);
			if(m_cont>480){
				m_cont=481;
				for(int t_player=1;t_player<=bb_gameContext.g_numberPlayer;t_player=t_player+1){
					if(m_hiscore[t_player]){
						if(m_hitime==(int)m_geralTimer[t_player]){
							bb_graphics.g_SetColor(255.0f,0.0f,0.0f);
						}else{
							bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
						}
						// The winner's red frame shows for 20 of every 41 frames, following
						// m_pisca's 0 to 40 cycle.
						if(m_pisca<20){
							if(m_hitime==(int)m_geralTimer[t_player]){
								bb_graphics.g_DrawRect(2.0f,t_player*150-33,636.0f,136.0f);
							}
						}
					}
					bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
					bb_graphics.g_DrawRect(10.0f,t_player*150-25,620.0f,120.0f);
					m_imgPlay[t_player].m_x=20.0f;
					m_imgPlay[t_player].m_y=t_player*150;
					m_imgPlay[t_player].m_zoom=1.0f;
					m_imgPlay[t_player].p_PutSprite(0);
					// One crown per point, drawn left to right; only the first six are drawn.
					for(int t_x=1;t_x<=bb_gameContext.g_jogador[t_player];t_x=t_x+1){
						m_crown.m_x=t_x*m_crown.m_width+154.0f;
						m_crown.m_y=t_player*150+4;
						if(t_x<7){
							m_crown.p_PutSprite(0);
						}
					}
					m_trofeu.m_x=m_trofeu.m_width+40.0f;
					m_trofeu.m_y=t_player*150-4;
					m_trofeu.p_PutSprite(0);
					bb_gameContext.g_verdana.p_Draw(" x "+String.valueOf(bb_gameContext.g_vencedor[t_player]),m_trofeu.m_x+64.0f,m_trofeu.m_y+38.0f);
					bb_gameContext.g_opcao.p_Draw(bb_gameContext.g_SegsToHors(String.valueOf((int)m_geralTimer[t_player])),270.0f,t_player*150-4);
				}
				m_retorno.p_PutSprite(0);
				// Touches count only inside the button and once g_pause has passed 30. Every
				// accepted tap resets g_pause to 0, so one press does not fire twice.
				if(bb_gameContext.g_touch.m_x[0]>m_continua.m_x && bb_gameContext.g_touch.m_x[0]<m_continua.m_x+m_continua.m_width && bb_gameContext.g_touch.m_y[0]>m_continua.m_y && bb_gameContext.g_touch.m_y[0]<m_continua.m_y+m_continua.m_height && bb_gameContext.g_touch.m_ClickTouchDown[0] && bb_gameContext.g_pause>30){
					bb_random.g_Seed=bb_app.g_Millisecs();
					int t_sai=0;
					int t_min=0;
					int t_divide=49;
					// Each level option owns a block of 49 screens: 1 takes 1 to 49, 2 takes 50 to
					// 98, 3 takes 99 to 147 and 4 takes 148 to 196.
					if(bb_gameContext.g_options==1){
						t_min=1;
						bb_gameContext.g_maxScreen=49;
					}else{
						if(bb_gameContext.g_options==2){
							t_min=50;
							bb_gameContext.g_maxScreen=98;
						}else{
							if(bb_gameContext.g_options==3){
								t_min=99;
								bb_gameContext.g_maxScreen=147;
							}else{
								if(bb_gameContext.g_options==4){
									t_min=148;
									bb_gameContext.g_maxScreen=196;
								}
							}
						}
					}
					// Picks a screen of the chosen level that was not played yet
					int t_inicio=t_min*t_divide;
					// Same scaling as p_sorteia with a divisor of 49; for option 2 the range
					// 2450..4850 divides to 50..98. Screens already played are redrawn until an
					// unplayed one comes up, and the chosen one is marked played.
					int t_fim=(bb_gameContext.g_maxScreen+1)*t_divide-1;
					while(t_sai==0){
						bb_gameContext.g_screenescolha=(int)(bb_random.g_Rnd2(t_inicio,t_fim)/t_divide);
						if(!bb_gameContext.g_seqAtivo[bb_gameContext.g_screenescolha]){
							bb_gameContext.g_seqAtivo[bb_gameContext.g_screenescolha]=true;
							t_sai=1;
						}
					}
					// When g_resta reports zero, the block's 49 screens are freed so play can
					// cycle through them again.
					if(bb_gameContext.g_resta()==0){
						for(int t_screen=bb_gameContext.g_maxScreen-48;t_screen<=bb_gameContext.g_maxScreen;t_screen=t_screen+1){
							bb_gameContext.g_seqAtivo[t_screen]=false;
						}
					}
					// g_passou makes the next p_OnLoop rebuild the board, and g_restart opens the
					// round with a countdown. Round scores are cleared, but g_vencedor keeps
					// counting wins across rounds, and the next round starts with the next player.
					bb_gameContext.g_restart=true;
					bb_gameContext.g_passou=true;
					m_cont=0;
					bb_gameContext.g_pause=0;
					bb_gameContext.g_palavraFormada="";
					bb_gameContext.g_palavraFormadainverso="";
					for(int t_p=1;t_p<=10;t_p=t_p+1){
						bb_gameContext.g_palavraEncontrada[t_p]=false;
						if(t_p<5){
							bb_gameContext.g_jogador[t_p]=0;
						}
					}
					bb_gameContext.g_playerAtual+=1;
					if(bb_gameContext.g_playerAtual>bb_gameContext.g_numberPlayer){
						bb_gameContext.g_playerAtual=1;
					}
					bb_gameContext.g_PALAVRAS_ESGOTADAS=false;
				}
				m_pisca+=1;
				if(m_pisca>40){
					m_pisca=0;
				}
				m_continua.p_PutSprite(0);
				bb_gameContext.g_opcao.p_Draw(m_continua.m_name,m_continua.m_x+45.0f,m_continua.m_y+15.0f);
			}
		}
		return 0;
	}
	/**
	 * Debug shortcut that scores the target word for the current player as if it were found. It
	 * repeats the found-word bookkeeping of p_DrawGrade: mark the word found, add a point and
	 * recount the words left. It then either recolours the word in the player's colour and passes
	 * the turn, or shows the results once none remain. m_autoplay is cleared at the end so each
	 * press scores one word.
	 */
	public final int p_autoPlayer(){
		if(m_autoplay){
			if(!bb_gameContext.g_palavraEncontrada[m_sortPalavra]){
				bb_gameContext.g_palavraEncontrada[m_sortPalavra]=true;
			}
			bb_gameContext.g_jogador[bb_gameContext.g_playerAtual]+=1;
			m_palavraExiste=0;
			// The count is recomputed from g_palavraEncontrada; m_fimPalavra holds its final value
			// after the loop.
			for(int t_item=1;t_item<=bb_gameContext.g_maxPalavra;t_item=t_item+1){
				if(bb_gameContext.g_palavraEncontrada[t_item]){
					m_palavraExiste+=1;
				}
				m_fimPalavra=bb_gameContext.g_maxPalavra-m_palavraExiste;
			}
			if(m_fimPalavra>0){
				// Player colours match the countdown circle colours in p_contagemRegressiva.
				if(bb_gameContext.g_playerAtual==1){
					m_r[m_sortPalavra]=215;
					m_g[m_sortPalavra]=30;
					m_b[m_sortPalavra]=97;
				}else{
					if(bb_gameContext.g_playerAtual==2){
						m_r[m_sortPalavra]=122;
						m_g[m_sortPalavra]=115;
						m_b[m_sortPalavra]=0;
					}else{
						if(bb_gameContext.g_playerAtual==3){
							m_r[m_sortPalavra]=97;
							m_g[m_sortPalavra]=111;
							m_b[m_sortPalavra]=154;
						}else{
							if(bb_gameContext.g_playerAtual==4){
								m_r[m_sortPalavra]=75;
								m_g[m_sortPalavra]=123;
								m_b[m_sortPalavra]=80;
							}
						}
					}
				}
				m_achou=true;
				bb_gameContext.g_restart=true;
				p_sorteia();
				bb_gameContext.g_playerAtual+=1;
				if(bb_gameContext.g_playerAtual>bb_gameContext.g_numberPlayer){
					bb_gameContext.g_playerAtual=1;
				}
			}else{
				p_Records();
			}
			m_autoplay=false;
		}
		return 0;
	}
	/**
	 * Draws one frame of a turn and applies its outcome. It prints the target word, overlays found
	 * words, checks a released selection against the target and draws the player badges. It then
	 * passes the turn when the target was found, draws the letters, handles the return and debug
	 * play buttons, and drains the time gauge. It runs after p_selecionaPalavra, whose
	 * g_palavraFormada and m_clickado it reads.
	 */
	public final void p_DrawGrade(){
		m_palavraViewX=4;
		m_palavraViewY=0;
		m_palavraExiste=0;
		if(!bb_gameContext.g_palavraEncontrada[m_sortPalavra]){
			// The target is shown in its display form at the bottom left, 166 px above the device
			// bottom.
			bb_gameContext.g_multiPlay.p_Draw2(m_viewPalavra[m_sortPalavra],m_palavraViewX+10,m_palavraViewY*24+bb_autofit.g_VDeviceHeight()-166.0f,2.0f);
		}
		m_achou=false;
		for(int t_item=1;t_item<=bb_gameContext.g_maxPalavra;t_item=t_item+1){
			if(bb_gameContext.g_palavraEncontrada[t_item]){
				bb_graphics.g_SetAlpha(m_alpha);
				// Found words get a translucent box in their colour: a rectangle for straight
				// words, and for diagonals a band of parallel lines, one per pixel across about
				// two thirds of a cell's height.
				bb_graphics.g_SetColor(m_r[t_item],m_g[t_item],m_b[t_item]);
				if(m_palavraDir[t_item].compareTo("horizontal")==0){
					m_posViewX=(m_palavraX[t_item]-1)*m_tecla[0].m_width+m_posAjusteX;
					m_posViewY=(m_palavraY[t_item]-1)*m_tecla[0].m_height+m_posAjusteY+2.0f;
					bb_graphics.g_DrawRect(m_posViewX,m_posViewY,m_palavra[t_item].length()*m_tecla[0].m_width,m_tecla[0].m_height-6.0f);
				}
				if(m_palavraDir[t_item].compareTo("vertical")==0){
					m_posViewX=(m_palavraX[t_item]-1)*m_tecla[0].m_width+m_posAjusteX+2.0f;
					m_posViewY=(m_palavraY[t_item]-1)*m_tecla[0].m_height+m_posAjusteY;
					bb_graphics.g_DrawRect(m_posViewX,m_posViewY,m_tecla[0].m_width-6.0f,m_tecla[0].m_height*m_palavra[t_item].length());
				}
				if(m_palavraDir[t_item].compareTo("diagonal_D")==0){
					m_posViewX=(m_palavraX[t_item]-1)*m_tecla[0].m_width+m_posAjusteX+16.0f;
					m_posViewY=(m_palavraY[t_item]-1)*m_tecla[0].m_height+m_posAjusteY-16.0f;
					int t_line=0;
					do{
						if(t_line>(m_tecla[0].m_height/1.5f)-1.0f){
							break;
						}
						bb_graphics.g_DrawLine(m_posViewX-t_line,m_posViewY+t_line,m_posViewX+m_palavra[t_item].length()*m_tecla[0].m_width-t_line,m_posViewY+m_palavra[t_item].length()*m_tecla[0].m_width+t_line);
						t_line=t_line+1;
					}while(true);
				}
				if(m_palavraDir[t_item].compareTo("diagonal_E")==0){
					m_posViewX=(m_palavraX[t_item]-1)*m_tecla[0].m_width+m_posAjusteX+32.0f;
					m_posViewY=(m_palavraY[t_item]-1)*m_tecla[0].m_height+m_posAjusteY-16.0f;
					int t_line=0;
					do{
						if(t_line>(m_tecla[0].m_height/1.5f)-1.0f){
							break;
						}
						bb_graphics.g_DrawLine(m_posViewX+t_line,m_posViewY+t_line,m_posViewX-m_palavra[t_item].length()*m_tecla[0].m_width+t_line,m_posViewY+m_palavra[t_item].length()*m_tecla[0].m_width+t_line);
						t_line=t_line+1;
					}while(true);
				}
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
				bb_graphics.g_SetAlpha(1.0f);
			}else{
				// The match test runs only after the finger lifts. g_palavraFormada still holds
				// the last drag, because p_selecionaPalavra rewrites it only while a cell is
				// touched.
				if(!m_clickado){
					bb_gameContext.g_palavraFormadainverso="";
					int t_st=1;
					do{
						if(t_st>bb_gameContext.g_palavraFormada.length()){
							break;
						}
						// Builds the formed word reversed, so a drag in either direction along a
						// word matches it.
						bb_gameContext.g_palavraFormadainverso=bb_gameContext.g_palavraFormadainverso+String.valueOf(bb_gameContext.g_palavraFormada.charAt(bb_gameContext.g_palavraFormada.length()-t_st));
						t_st=t_st+1;
					}while(true);
					if(!bb_gameContext.g_palavraEncontrada[t_item] && (m_palavra[t_item].toUpperCase().compareTo(bb_gameContext.g_palavraFormada.toUpperCase())==0 || m_palavra[t_item].toUpperCase().compareTo(bb_gameContext.g_palavraFormadainverso.toUpperCase())==0)){
						// Only the target word scores; matching another hidden word clears the
						// selection instead.
						if(t_item==m_sortPalavra){
							bb_gameContext.g_palavraEncontrada[t_item]=true;
							m_achou=true;
							bb_gameContext.g_jogador[bb_gameContext.g_playerAtual]+=1;
							if(bb_gameContext.g_playerAtual==1){
								m_r[m_sortPalavra]=215;
								m_g[m_sortPalavra]=30;
								m_b[m_sortPalavra]=97;
							}else{
								if(bb_gameContext.g_playerAtual==2){
									m_r[m_sortPalavra]=122;
									m_g[m_sortPalavra]=115;
									m_b[m_sortPalavra]=0;
								}else{
									if(bb_gameContext.g_playerAtual==3){
										m_r[m_sortPalavra]=97;
										m_g[m_sortPalavra]=111;
										m_b[m_sortPalavra]=154;
									}else{
										if(bb_gameContext.g_playerAtual==4){
											m_r[m_sortPalavra]=75;
											m_g[m_sortPalavra]=123;
											m_b[m_sortPalavra]=80;
										}
									}
								}
							}
						}else{
							if(bb_gameContext.g_debug){
								bb_std_lang.print("palavra errada");
							}
							bb_gameContext.g_palavraFormada="";
							bb_gameContext.g_palavraFormadainverso="";
						}
					}
					m_totalLetras=0;
				}
			}
			if(bb_gameContext.g_PALAVRAS_ESGOTADAS){
				bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
				bb_graphics.g_DrawRect(0.0f,810.0f,600.0f,300.0f);
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
				bb_gameContext.g_verdana.p_Draw("VERSÃO DEMO",100.0f,840.0f);
				bb_gameContext.g_verdana.p_Draw("NÃO EXISTEM PALAVRAS",60.0f,910.0f);
			}
			m_palavraViewY+=1;
			if(t_item==5){
				m_palavraViewX=(int)(bb_autofit.g_VDeviceWidth()/2.0f-20.0f);
				m_palavraViewY=0;
			}
		}
		// Badges sit 120 px apart from x = 10; the current player's white circle shows for 2599 of
		// every 5000 frames.
		for(int t_player=1;t_player<=bb_gameContext.g_numberPlayer;t_player=t_player+1){
			m_imgPlay[t_player].m_x=t_player*120-110;
			m_imgPlay[t_player].m_y=860.0f;
			if(t_player==bb_gameContext.g_playerAtual){
				m_pisca+=1;
				if(m_pisca>5000){
					m_pisca=1;
				}
				if(m_pisca<2600){
					m_circuloBranco.m_x=m_imgPlay[t_player].m_x-5.0f;
					m_circuloBranco.m_y=m_imgPlay[t_player].m_y-5.0f;
					m_circuloBranco.p_PutSprite(0);
				}
			}
			m_imgPlay[t_player].p_PutSprite(0);
			bb_gameContext.g_verdana.p_Draw(String.valueOf(bb_gameContext.g_jogador[t_player]),m_imgPlay[t_player].m_x+80.0f,m_imgPlay[t_player].m_y+10.0f);
		}
		// After a find, the words left are recounted. If any remain, a countdown starts, a new
		// target is drawn and the turn passes; if none remain, m_fimPalavra becomes 0 and p_OnLoop
		// switches to the results board.
		if(m_achou){
			m_palavraExiste=0;
			for(int t_item=1;t_item<=bb_gameContext.g_maxPalavra;t_item=t_item+1){
				if(!m_clickado){
					if(bb_gameContext.g_palavraEncontrada[t_item]){
						m_palavraExiste+=1;
					}
					m_fimPalavra=bb_gameContext.g_maxPalavra-m_palavraExiste;
				}
			}
			if(m_fimPalavra>0){
				bb_gameContext.g_restart=true;
				p_sorteia();
				bb_gameContext.g_playerAtual+=1;
				if(bb_gameContext.g_playerAtual>bb_gameContext.g_numberPlayer){
					bb_gameContext.g_playerAtual=1;
				}
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
		}
		m_id=0;
		int t_y=1;
		do{
			if(t_y>m_gradeY){
				break;
			}
			int t_x=1;
			do{
				if(t_x>m_gradeX){
					break;
				}
				// Each cell draws the key image for its letter number.
				bb_graphics.g_DrawImage(m_tecla[m_lether[m_id]].m_image,m_letherX[m_id],m_letherY[m_id],0);
				m_id=m_id+1;
				t_x=t_x+1;
			}while(true);
			t_y=t_y+1;
		}while(true);
		if(m_fimPalavra>0){
			m_retorno.p_PutSprite(0);
			if(bb_gameContext.g_debug){
				m_play.p_PutSprite(0);
				if(m_autoplay){
					p_autoPlayer();
				}
			}
		}
		// Return resets the whole match, including cumulative wins and the level's played screens,
		// marks assets for reloading and sets g_state to 12.
		if(bb_gameContext.g_touch.m_x[0]>m_retorno.m_x && bb_gameContext.g_touch.m_x[0]<m_retorno.m_x+m_retorno.m_width && bb_gameContext.g_touch.m_y[0]>m_retorno.m_y && bb_gameContext.g_touch.m_y[0]<m_retorno.m_y+m_retorno.m_height && bb_gameContext.g_touch.m_ClickTouchDown[0] && bb_gameContext.g_pause>30){
			bb_gameContext.g_pause=0;
			bb_gameContext.g_corBackGround=false;
			bb_gameContext.g_passou=true;
			bb_gameContext.g_palavraFormada="";
			bb_gameContext.g_palavraFormadainverso="";
			bb_gameContext.g_PALAVRAS_ESGOTADAS=false;
			for(int t_p=1;t_p<=10;t_p=t_p+1){
				bb_gameContext.g_palavraEncontrada[t_p]=false;
				if(t_p<5){
					bb_gameContext.g_jogador[t_p]=0;
					bb_gameContext.g_vencedor[t_p]=0;
				}
			}
			for(int t_g=bb_gameContext.g_maxScreen-48;t_g<=bb_gameContext.g_maxScreen;t_g=t_g+1){
				bb_gameContext.g_seqAtivo[t_g]=false;
			}
			m_assetsLoaded=false;
			bb_gameContext.g_state=12;
		}
		// The play button triggers p_autoPlayer only in debug mode.
		if(bb_gameContext.g_touch.m_x[0]>m_play.m_x && bb_gameContext.g_touch.m_x[0]<m_play.m_x+m_play.m_width && bb_gameContext.g_touch.m_y[0]>m_play.m_y && bb_gameContext.g_touch.m_y[0]<m_play.m_y+m_play.m_height && bb_gameContext.g_touch.m_ClickTouchDown[0] && bb_gameContext.g_pause>30){
			if(bb_gameContext.g_debug){
				bb_gameContext.g_pause=0;
				m_autoplay=true;
			}
		}
		m_timePlay.p_Show();
		// Time is up: the turn passes to the next player
		if(!m_timePlay.p_Consume(0.5f)){
			// The gauge is refilled only when the next countdown ends; the player who ran out
			// scores nothing.
			if(m_fimPalavra>0){
				bb_gameContext.g_restart=true;
				p_sorteia();
				bb_gameContext.g_playerAtual+=1;
				if(bb_gameContext.g_playerAtual>bb_gameContext.g_numberPlayer){
					bb_gameContext.g_playerAtual=1;
				}
			}
		}
	}
	/**
	 * Turns the current touch into a straight selection on the grid. The cell touched on the first
	 * frame of a touch becomes the anchor, and the cell under the finger on each frame becomes the
	 * end. g_palavraFormada is rebuilt from the anchor toward the end in one of eight directions
	 * while a green highlight is drawn. A drag that is neither straight nor at 45 degrees selects
	 * only the anchor letter.
	 */
	public final int p_selecionaPalavra(){
		m_id=0;
		m_first=false;
		if(m_fimPalavra>0){
			// m_clickado still holds the previous frame's state here, so m_first is set only on
			// the change from released to pressed.
			if(bb_gameContext.g_touch.m_ClickTouchDown[0] && !m_clickado){
				m_first=true;
			}
			if(bb_gameContext.g_touch.m_ClickTouchDown[0]){
				m_clickado=true;
			}else{
				if(!bb_gameContext.g_touch.m_ClickTouchDown[0]){
					m_clickado=false;
				}
			}
		}
		int t_y=1;
		do{
			if(t_y>m_gradeY){
				break;
			}
			int t_x=1;
			do{
				if(t_x>m_gradeX){
					break;
				}
				// The hit test uses the letter sprite's own size. While no touch is held, or
				// within the g_pause delay, the anchor index is reset to 0.
				if(m_clickado && bb_gameContext.g_pause>30){
					if(bb_gameContext.g_touch.m_x[0]>m_letherX[m_id] && bb_gameContext.g_touch.m_x[0]<m_letherX[m_id]+m_tecla[m_lether[m_id]].m_width && bb_gameContext.g_touch.m_y[0]>m_letherY[m_id] && bb_gameContext.g_touch.m_y[0]<m_letherY[m_id]+m_tecla[m_lether[m_id]].m_height){
						if(m_first){
							m_first=false;
							m_clickX1=t_x;
							m_clickY1=t_y;
							m_firstId=m_id;
						}
						// The selection is rebuilt from scratch on every frame, so m_totalLetras
						// stays 0 unless one of the direction branches below accepts the drag.
						bb_gameContext.g_palavraFormada="";
						m_palavraDirecao="";
						m_totalLetras=0;
						m_clickX2=t_x;
						m_clickY2=t_y;
						bb_graphics.g_SetAlpha(0.8f);
						bb_graphics.g_SetColor(0.0f,250.0f,0.0f);
						if(m_clickY1==m_clickY2){
							if(m_clickX2>m_clickX1){
								m_totalLetras=m_clickX2-m_clickX1;
								for(int t_s=0;t_s<=m_totalLetras;t_s=t_s+1){
									// Indices outside 0 to 149 are skipped, so a walk off the cell
									// arrays adds no letter.
									if(m_firstId+t_s>=0 && m_firstId+t_s<150){
										bb_gameContext.g_palavraFormada=bb_gameContext.g_palavraFormada+m_letherText[m_firstId+t_s];
									}
								}
								m_posDiagX=m_letherX[m_firstId];
								m_posDiagY=m_letherY[m_firstId]+4;
								bb_graphics.g_DrawRect(m_posDiagX,m_posDiagY,bb_gameContext.g_palavraFormada.length()*m_tecla[0].m_width,m_tecla[0].m_height-6.0f);
							}else{
								if(m_clickX1>m_clickX2){
									m_totalLetras=m_clickX1-m_clickX2;
									for(int t_s=0;t_s<=m_totalLetras;t_s=t_s+1){
										if(m_firstId-t_s>=0 && m_firstId-t_s<150){
											bb_gameContext.g_palavraFormada=bb_gameContext.g_palavraFormada+m_letherText[m_firstId-t_s];
										}
									}
									m_posDiagX=m_letherX[m_firstId];
									m_posDiagY=m_letherY[m_firstId]+4;
									bb_graphics.g_DrawRect(m_posDiagX-(bb_gameContext.g_palavraFormada.length()-1)*m_tecla[0].m_width,m_posDiagY,bb_gameContext.g_palavraFormada.length()*m_tecla[0].m_width,m_tecla[0].m_height-6.0f);
								}
							}
						}
						if(m_clickX1==m_clickX2){
							if(m_clickY2>m_clickY1){
								m_posDiagX=m_letherX[m_firstId]+4;
								m_posDiagY=m_letherY[m_firstId];
								m_totalLetras=m_clickY2-m_clickY1;
								for(int t_s=0;t_s<=m_totalLetras;t_s=t_s+1){
									// Vertical walks move 11 cells per step.
									if(m_firstId+m_gradeX*t_s>=0 && m_firstId+m_gradeX*t_s<150){
										bb_gameContext.g_palavraFormada=bb_gameContext.g_palavraFormada+m_letherText[m_firstId+m_gradeX*t_s];
									}
								}
								bb_graphics.g_DrawRect(m_posDiagX,m_posDiagY,m_tecla[0].m_width,bb_gameContext.g_palavraFormada.length()*m_tecla[0].m_height);
							}else{
								if(m_clickY2<m_clickY1){
									m_posDiagX=m_letherX[m_firstId]+4;
									m_posDiagY=m_letherY[m_firstId];
									m_totalLetras=m_clickY1-m_clickY2;
									for(int t_s=0;t_s<=m_totalLetras;t_s=t_s+1){
										if(m_firstId-m_gradeX*t_s>=0 && m_firstId-m_gradeX*t_s<150){
											bb_gameContext.g_palavraFormada=bb_gameContext.g_palavraFormada+m_letherText[m_firstId-m_gradeX*t_s];
										}
									}
									bb_graphics.g_DrawRect(m_posDiagX,m_posDiagY-(bb_gameContext.g_palavraFormada.length()-1)*m_tecla[0].m_height,m_tecla[0].m_width,bb_gameContext.g_palavraFormada.length()*m_tecla[0].m_height);
								}
							}
						}
						// Down-right: cells step by 12, and the count is set only when the column
						// and row distances match. From anchor (2, 2), index 12, to (4, 4), the
						// word takes cells 12, 24 and 36.
						if(m_clickX2>m_clickX1 && m_clickY2>m_clickY1){
							m_posDiagX=m_letherX[m_firstId]+16;
							m_posDiagY=m_letherY[m_firstId]-16;
							m_dgX=m_clickX2-m_clickX1;
							m_dgY=m_clickY2-m_clickY1;
							if(m_dgX==m_dgY){
								m_totalLetras=m_clickY2-m_clickY1;
							}
							for(int t_s=0;t_s<=m_totalLetras;t_s=t_s+1){
								if(m_firstId+m_gradeX*t_s+t_s>=0 && m_firstId+m_gradeX*t_s+t_s<150){
									bb_gameContext.g_palavraFormada=bb_gameContext.g_palavraFormada+m_letherText[m_firstId+m_gradeX*t_s+t_s];
								}
							}
							int t_line=0;
							do{
								if(t_line>(m_tecla[0].m_height/1.5f)-1.0f){
									break;
								}
								bb_graphics.g_DrawLine(m_posDiagX-t_line,m_posDiagY+t_line,m_posDiagX+bb_gameContext.g_palavraFormada.length()*m_tecla[0].m_width-t_line,m_posDiagY+bb_gameContext.g_palavraFormada.length()*m_tecla[0].m_width+t_line);
								t_line=t_line+1;
							}while(true);
						}
						// Up-left: steps of -12, with the highlight drawn from the far end back to
						// the anchor.
						if(m_clickX2<m_clickX1 && m_clickY2<m_clickY1){
							m_posDiagX=m_letherX[m_firstId]+14;
							m_posDiagY=m_letherY[m_firstId]-14;
							m_dgX=m_clickX1-m_clickX2;
							m_dgY=m_clickY1-m_clickY2;
							if(m_dgX==m_dgY){
								m_totalLetras=m_clickY1-m_clickY2;
							}
							for(int t_s=0;t_s<=m_totalLetras;t_s=t_s+1){
								if(m_firstId-m_gradeX*t_s-t_s>=0 && m_firstId-m_gradeX*t_s-t_s<150){
									bb_gameContext.g_palavraFormada=bb_gameContext.g_palavraFormada+m_letherText[m_firstId-m_gradeX*t_s-t_s];
								}
							}
							int t_li=0;
							do{
								if(t_li>(m_tecla[0].m_height/1.5f)-1.0f){
									break;
								}
								bb_graphics.g_DrawLine(m_posDiagX-(bb_gameContext.g_palavraFormada.length()-1)*m_tecla[0].m_width-t_li,m_posDiagY-(bb_gameContext.g_palavraFormada.length()-1)*m_tecla[0].m_width+t_li,m_posDiagX-t_li+m_tecla[0].m_width,m_posDiagY+t_li+m_tecla[0].m_width);
								t_li=t_li+1;
							}while(true);
						}
						// Down-left: steps of 10.
						if(m_clickX2<m_clickX1 && m_clickY2>m_clickY1){
							m_posDiagX=m_letherX[m_firstId]+40;
							m_posDiagY=m_letherY[m_firstId]-16;
							m_dgX=m_clickX1-m_clickX2;
							m_dgY=m_clickY2-m_clickY1;
							if(m_dgX==m_dgY){
								m_totalLetras=m_clickY2-m_clickY1;
							}
							for(int t_s=0;t_s<=m_totalLetras;t_s=t_s+1){
								if(m_firstId+m_gradeX*t_s-t_s>=0 && m_firstId+m_gradeX*t_s-t_s<150){
									bb_gameContext.g_palavraFormada=bb_gameContext.g_palavraFormada+m_letherText[m_firstId+m_gradeX*t_s-t_s];
								}
							}
							int t_line=0;
							do{
								if(t_line>(m_tecla[0].m_height/1.5f)-1.0f){
									break;
								}
								bb_graphics.g_DrawLine(m_posDiagX+t_line,m_posDiagY+t_line,m_posDiagX-bb_gameContext.g_palavraFormada.length()*m_tecla[0].m_width+t_line,m_posDiagY+bb_gameContext.g_palavraFormada.length()*m_tecla[0].m_width+t_line);
								t_line=t_line+1;
							}while(true);
						}
						// Up-right: steps of -10.
						if(m_clickX2>m_clickX1 && m_clickY2<m_clickY1){
							m_posDiagX=m_letherX[m_firstId]+42;
							m_posDiagY=m_letherY[m_firstId]-14;
							m_dgX=m_clickX2-m_clickX1;
							m_dgY=m_clickY1-m_clickY2;
							if(m_dgX==m_dgY){
								m_totalLetras=m_clickY1-m_clickY2;
							}
							for(int t_s=0;t_s<=m_totalLetras;t_s=t_s+1){
								if(m_firstId-m_gradeX*t_s+t_s>=0 && m_firstId-m_gradeX*t_s+t_s<150){
									bb_gameContext.g_palavraFormada=bb_gameContext.g_palavraFormada+m_letherText[m_firstId-m_gradeX*t_s+t_s];
								}
							}
							int t_li=0;
							do{
								if(t_li>(m_tecla[0].m_height/1.5f)-1.0f){
									break;
								}
								bb_graphics.g_DrawLine(m_posDiagX+(bb_gameContext.g_palavraFormada.length()-1)*m_tecla[0].m_width+t_li,m_posDiagY-(bb_gameContext.g_palavraFormada.length()-1)*m_tecla[0].m_width+t_li,m_posDiagX+t_li-m_tecla[0].m_width,m_posDiagY+t_li+m_tecla[0].m_width);
								t_li=t_li+1;
							}while(true);
						}
						// With no accepted direction, only the anchor cell is boxed.
						if(m_totalLetras<1){
							bb_graphics.g_DrawRect(m_letherX[m_firstId]+4,m_letherY[m_firstId]+4,m_tecla[0].m_width-8.0f,m_tecla[0].m_height-8.0f);
						}
						bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
						bb_graphics.g_SetAlpha(1.0f);
					}
				}else{
					m_firstId=0;
				}
				m_id=m_id+1;
				t_x=t_x+1;
			}while(true);
			t_y=t_y+1;
		}while(true);
		return 0;
	}
	/**
	 * Runs the pause between turns while g_restart is set, and otherwise the live turn. Every 31
	 * frames the displayed count drops by one. At zero the time gauge is refilled, the count is
	 * reset to 3 in debug mode or 5 otherwise, g_restart is cleared and a new target is drawn. The
	 * screen shows the count in a circle of the current player's colour, the player label in the
	 * active language and the level text.
	 */
	public final int p_contagemRegressiva(){
		if(bb_gameContext.g_restart){
			// The background colour is picked only while g_corBackGround is false; the return
			// button and asset loading clear it again.
			if(!bb_gameContext.g_corBackGround){
				bb_gameContext.g_cr=(int)bb_random.g_Rnd2(50.0f,200.0f);
				bb_gameContext.g_cg=(int)bb_random.g_Rnd2(50.0f,200.0f);
				bb_gameContext.g_cb=(int)bb_random.g_Rnd2(50.0f,200.0f);
				bb_gameContext.g_corBackGround=true;
			}
			bb_graphics.g_Cls(4.0f,94.0f,92.0f);
			int t_pauseContagem=30;
			m_cont+=1;
			if(m_cont>t_pauseContagem){
				m_cont=0;
				bb_gameContext.g_regressiva-=1;
				if(bb_gameContext.g_regressiva==0){
					m_timePlay.p_Recharge();
					if(bb_gameContext.g_debug){
						bb_gameContext.g_regressiva=3;
					}else{
						bb_gameContext.g_regressiva=5;
					}
					bb_gameContext.g_restart=false;
					p_sorteia();
				}
			}
			m_pisca+=1;
			if(m_pisca>t_pauseContagem){
				m_pisca=0;
			}
			if(bb_gameContext.g_playerAtual==1){
				bb_graphics.g_SetColor(215.0f,30.0f,97.0f);
			}
			if(bb_gameContext.g_playerAtual==2){
				bb_graphics.g_SetColor(122.0f,115.0f,0.0f);
			}
			if(bb_gameContext.g_playerAtual==3){
				bb_graphics.g_SetColor(97.0f,111.0f,154.0f);
			}
			if(bb_gameContext.g_playerAtual==4){
				bb_graphics.g_SetColor(75.0f,123.0f,80.0f);
			}
			// The circle and the number blink off for 2 of every 31 frames.
			if(m_pisca<29){
				bb_graphics.g_DrawCircle(bb_autofit.g_VDeviceWidth()/2.0f,bb_autofit.g_VDeviceHeight()/2.0f,140.0f);
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
				bb_gameContext.g_opcao.p_Draw(String.valueOf(bb_gameContext.g_regressiva),bb_autofit.g_VDeviceWidth()/2.0f-bb_gameContext.g_opcao.p_wordSize(String.valueOf(bb_gameContext.g_regressiva),0.0f)/2.0f,bb_autofit.g_VDeviceHeight()/2.0f-bb_gameContext.g_opcao.p_wordSize(String.valueOf(bb_gameContext.g_regressiva),0.0f));
			}
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			if(bb_gameContext.g_linguagemAtiva==1){
				int t_px=(int)(bb_autofit.g_VDeviceWidth()/2.0f-bb_gameContext.g_opcao.p_wordSize("JOGADOR  ",0.0f)/2.0f);
				bb_gameContext.g_opcao.p_Draw("JOGADOR "+String.valueOf(bb_gameContext.g_playerAtual),t_px,140.0f);
			}else{
				if(bb_gameContext.g_linguagemAtiva==2){
					int t_px=(int)(bb_autofit.g_VDeviceWidth()/2.0f-bb_gameContext.g_opcao.p_wordSize("JUGADOR  ",0.0f)/2.0f);
					bb_gameContext.g_opcao.p_Draw("JUGADOR "+String.valueOf(bb_gameContext.g_playerAtual),t_px,140.0f);
				}else{
					if(bb_gameContext.g_linguagemAtiva==3){
						int t_px=(int)(bb_autofit.g_VDeviceWidth()/2.0f-bb_gameContext.g_opcao.p_wordSize("PLAYER  ",0.0f)/2.0f);
						bb_gameContext.g_opcao.p_Draw("PLAYER "+String.valueOf(bb_gameContext.g_playerAtual),t_px,140.0f);
					}
				}
			}
			// The level text comes from g_textLinguagem row g_options+1 for the active language.
			int t_px=(int)(bb_autofit.g_VDeviceWidth()/2.0f-bb_gameContext.g_opcao.p_wordSize(bb_gameContext.g_textLinguagem[bb_gameContext.g_options+1][bb_gameContext.g_linguagemAtiva],0.0f)/2.0f);
			bb_gameContext.g_opcao.p_Draw(bb_gameContext.g_textLinguagem[bb_gameContext.g_options+1][bb_gameContext.g_linguagemAtiva],t_px,700.0f);
		}else{
			// The current player's play time grows by 0.017 per frame and is later shown through
			// g_SegsToHors.
			m_geralTimer[bb_gameContext.g_playerAtual]=m_geralTimer[bb_gameContext.g_playerAtual]+0.017f;
			// Selection runs first so p_DrawGrade sees this frame's touch state and formed word.
			p_selecionaPalavra();
			p_DrawGrade();
		}
		return 0;
	}
	/**
	 * Per-frame entry of this phase. Until assets are loaded, it loads them and shows the loading
	 * message. After that it draws the background, rebuilds the board when g_passou is set and
	 * outlines the grid. It then shows the results board when no words remain, and otherwise the
	 * countdown or the turn.
	 */
	@Override
	public final int p_OnLoop(){
		if(!m_assetsLoaded){
			super.p_LoadAssets("english");
			bb_gameContext.g_corBackGround=false;
			bb_gameContext.g_verdana.p_Draw(m_loadAssetesMessage,bb_autofit.g_VDeviceWidth()/2.0f-(m_loadAssetesMessage.length()/2)-70.0f,(bb_autofit.g_VDeviceHeight()-30.0f)/2.0f);
		}else{
			super.p_OnLoop();
			if(!bb_gameContext.g_corBackGround){
				bb_gameContext.g_cr=(int)bb_random.g_Rnd2(50.0f,200.0f);
				bb_gameContext.g_cg=(int)bb_random.g_Rnd2(50.0f,200.0f);
				bb_gameContext.g_cb=(int)bb_random.g_Rnd2(50.0f,200.0f);
				bb_gameContext.g_corBackGround=true;
			}
			bb_gameContext.g_Degrade(0,0,0,25,58,91,4.0f);
			m_totalLetras=0;
			m_palavraDirecao="";
			if(bb_gameContext.g_passou){
				p_SetaPalavra();
			}
			// The outline starts at the first cell's position and spans all 11 by 12 cells.
			bb_graphics.g_DrawRect(m_letherX[0],m_letherY[0],m_tecla[0].m_width*m_gradeX,m_tecla[0].m_height*m_gradeY);
			// m_allscreen sums the four g_screen entries of the active language.
			m_allscreen[bb_gameContext.g_linguagemAtiva]=bb_gameContext.g_screen[0][bb_gameContext.g_linguagemAtiva]+bb_gameContext.g_screen[1][bb_gameContext.g_linguagemAtiva]+bb_gameContext.g_screen[2][bb_gameContext.g_linguagemAtiva]+bb_gameContext.g_screen[3][bb_gameContext.g_linguagemAtiva];
			if(m_fimPalavra==0){
				p_DrawGrade();
				p_Records();
			}else{
				p_contagemRegressiva();
			}
		}
		return 0;
	}
}
