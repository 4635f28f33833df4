/*
 * Holds the game's phase objects as statics, together with the two start calls the activity makes.
 * bbInit must run before bbMain, because it resets every bb_gameContext global the phases read,
 * including arrays sized for their use. Because all of this state is static, values from an
 * earlier start last until bbInit runs again.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * Main module: the game phases and the program's start.
 */
class bb_
{
	/**
	 * bbInit does not touch these phase fields, so they keep whatever an earlier run stored in
	 * them.
	 */
	static c_Splash g_gSplash;
	static c_Title g_gTitle;
	static c_Play g_gPlay;
	static c_MultiOptions g_gMultiOptions;
	static c_MultiPlay g_gMultiPlay;
	static c_Options g_gOptions;
	static c_Select g_gSelect;
	static c_Notify g_gNotify;
	public static int bbMain(){
		new c_Game().m_Game_new();
		return 0;
	}
	/**
	 * Gives every game-context global its first value, so a new start begins from a clean state.
	 */
	public static int bbInit(){
		bb_gameContext.g_corBackGround=false;
		bb_gameContext.g_control=new c_Control().m_Control_new();
		bb_gameContext.g_title=new c_dcFont().m_dcFont_new();
		bb_gameContext.g_record=new c_dcFont().m_dcFont_new();
		bb_gameContext.g_opcao=new c_dcFont().m_dcFont_new();
		bb_gameContext.g_verdana=new c_dcFont().m_dcFont_new();
		bb_gameContext.g_multiPlay=new c_dcFont().m_dcFont_new();
		bb_gameContext.g_deb=new c_dcFont().m_dcFont_new();
		bb_gameContext.g_options=1;
		bb_gameContext.g_usuario=0;
		bb_gameContext.g_dateInstalation="";
		bb_gameContext.g_dateAtual="";
		bb_gameContext.g_assetsLoaded=false;
		// Matches the top of difficulty band 1 in c_MultiOptions, which covers screens 1..49.
		bb_gameContext.g_maxScreen=49;
		bb_gameContext.g_pause=0;
		bb_gameContext.g_touch=new c_Touch().m_Touch_new();
		bb_gameContext.g_debug=false;
		bb_gameContext.g_keyboardTime=15;
		bb_gameContext.g_keyboardTimeControl=0;
		bb_gameContext.g_keyboardTimeEnable=false;
		// 10 is the word count c_MultiOptions uses for two players; it lowers this to 9 or 8 for
		// three or four players.
		bb_gameContext.g_maxPalavra=10;
		bb_gameContext.g_enableBanner=0;
		bb_gameContext.g_statusBanner=0;
		bb_gameContext.g_contBanner=0;
		bb_gameContext.g_idBanner="";
		bb_gameContext.g_loadIdBanner="";
		bb_gameContext.g_marketAndroidUrl="";
		bb_gameContext.g_pathImageWeb="";
		// Eleven slots cover indices up to 10, the largest g_maxPalavra value set anywhere here.
		bb_gameContext.g_palavraEncontrada=new boolean[11];
		bb_gameContext.g_palavraFormada="";
		bb_gameContext.g_palavraFormadainverso="";
		bb_gameContext.g_regressiva=0;
		bb_gameContext.g_oldVersion="";
		bb_gameContext.g_screenescolha=1;
		bb_gameContext.g_linguagemAtiva=0;
		bb_gameContext.g_linguagem="";
		// 6 rows by 4 columns; c_MultiOptions reads rows 2..5 as level labels and picks the column
		// by g_linguagemAtiva.
		bb_gameContext.g_textLinguagem=bb_gameContext.g_StringArray2D(6,4);
		// 2 matches the first player button, because c_MultiOptions sets this to m_playerAtivo+2.
		bb_gameContext.g_numberPlayer=2;
		bb_gameContext.g_PALAVRAS_ESGOTADAS=false;
		bb_gameContext.g_EnableLoading=0;
		bb_gameContext.g_restart=false;
		bb_gameContext.g_escreve=false;
		bb_gameContext.g_passou=false;
		// Chooses which numbered word files are loaded, for example level/Ingles1.txt.
		bb_gameContext.g_versionBank=1;
		bb_gameContext.g_recordes=new c_time[4];
		bb_gameContext.g_jogador=new int[5];
		bb_gameContext.g_vencedor=new int[5];
		bb_gameContext.g_VersionFree=true;
		bb_gameContext.g_wViewPath="";
		bb_gameContext.g_state=0;
		bb_gameContext.g_cg=0;
		bb_gameContext.g_cb=0;
		bb_gameContext.g_cr=0;
		bb_gameContext.g_PROJETO_PATH="wordsearch";
		bb_gameContext.g_scriptUrl="http://wordgame-ads.example/"+bb_gameContext.g_PROJETO_PATH+"/analytics.php?path=";
		bb_gameContext.g_playerAtual=1;
		bb_gameContext.g_screen=bb_gameContext.g_IntArray2D(5,4);
		bb_gameContext.g_status=bb_gameContext.g_IntArray2D(5,4);
		bb_gameContext.g_recordAtivo=false;
		bb_gameContext.g_connectBanner=false;
		// 200 flags cover screen numbers up to 196, the top of band 4 in c_MultiOptions; a flag is
		// set once that screen has been dealt.
		bb_gameContext.g_seqAtivo=new boolean[200];
		bb_gameContext.g_startGame=false;
		bb_gameContext.g_numberstar=new int[4];
		bb_gameContext.g_dateBanner="";
		bb_gameContext.g_imageWeb=null;
		bb_gameContext.g_bannerJson=null;
		bb_gameContext.g_btBanner=null;
		bb_gameContext.g_connectUser=false;
		bb_gameContext.g_internet1=null;
		bb_gameContext.g_internet2=null;
		bb_gameContext.g_resultIdBanner="";
		bb_gameContext.g_resultUser="";
		bb_gameContext.g_goBanner=null;
		bb_gameContext.g_closedBanner=null;
		bb_gameContext.g_wViewAnalytics=null;
		bb_gameContext.g_DataGame=new c_State().m_State_new();
		// Only the array is created here. c_MultiOptions calls methods on entries 1..3, so those
		// entries must be filled before that screen runs.
		bb_gameContext.g_listPalavra=new c_SimpleJson[5];
		bb_gameContext.g_notifyMensagem="";
		bb_gameContext.g_keyboardString="";
		bb_gameContext.g_keyboardLastChar=0;
		bb_gameContext.g_keyboadStatus=false;
		return 0;
	}
}
