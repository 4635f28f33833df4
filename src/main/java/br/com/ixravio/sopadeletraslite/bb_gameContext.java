/*
 * Holds the game's shared state in static fields and the routines that work on it: fonts,
 * on-screen keyboard input, saving and loading progress and records, fetching banner and user data
 * over HTTP, analytics page loads, date and time strings, a gradient background and a modal notice
 * box. g_initializeSave allocates the progress arrays, fills defaults and then loads or writes the
 * save, so it must run before anything that reads g_screen, g_status or g_recordes.
 * g_initializeInternet reads g_usuario set by the load, and g_initializeBanner compares the
 * fetched banner id with g_loadIdBanner from the save, so the order is save, then internet, then
 * banner. The keyboard routines share g_keyboardString and g_keyboadStatus and are meant to be
 * polled once per frame.
 */
package br.com.ixravio.sopadeletraslite;

class bb_gameContext {
    static boolean g_corBackGround;
    static c_Control g_control;
    static c_dcFont g_title;
    static c_dcFont g_record;
    static c_dcFont g_opcao;
    static c_dcFont g_verdana;
    static c_dcFont g_multiPlay;
    static c_dcFont g_deb;
    static int g_options;
    static int g_usuario;
    static String g_dateInstalation;
    static String g_dateAtual;
    static boolean g_assetsLoaded;
    static int g_maxScreen;
    static int g_pause;
    static c_Touch g_touch;
    static boolean g_debug;
    static int g_keyboardTime;
    static int g_keyboardTimeControl;
    static boolean g_keyboardTimeEnable;
    static int g_maxPalavra;
    static int g_enableBanner;
    static int g_statusBanner;
    static int g_contBanner;
    static String g_idBanner;
    static String g_loadIdBanner;
    static String g_marketAndroidUrl;
    static String g_pathImageWeb;
    static boolean g_palavraEncontrada [];
    static String g_palavraFormada;
    static String g_palavraFormadainverso;
    static int g_regressiva;
    static String g_oldVersion;
    static int g_screenescolha;
    static int g_linguagemAtiva;
    static String g_linguagem;
    /**
     * Indexed [row][language]: row 1 holds the heading and rows 2 to 5 the four difficulty labels,
     * with columns 1 to 3 for the three languages filled in g_initializeSave; index 0 of each
     * dimension is not used.
     */
    static String g_textLinguagem [][];
    static int g_numberPlayer;
    static boolean g_PALAVRAS_ESGOTADAS;
    static int g_EnableLoading;
    static boolean g_restart;
    static boolean g_escreve;
    static boolean g_passou;
    static int g_versionBank;
    /**
     * Indexed by language 1 to 3; each entry holds best times in seconds and names per difficulty
     * 1 to 4 and rank 1 to 5.
     */
    static c_time[] g_recordes;
    static int [] g_jogador;
    static int [] g_vencedor;
    static boolean g_VersionFree;
    static String g_wViewPath;
    static int g_state;
    static int g_cg;
    static int g_cb;
    static int g_cr;
    static String g_scriptUrl;
    static int g_playerAtual;
    /**
     * Indexed [difficulty 0..3][language 1..3], saved under the fscr, mscr, dscr and escr keys;
     * every cell defaults to 1.
     */
    static int g_screen [][];
    /**
     * Indexed [block 1..4][language 1..3], saved under the blockNxM keys; block 1 defaults to 1
     * and blocks 2 to 4 to 0.
     */
    static int g_status[][];
    static boolean g_recordAtivo;
    static boolean  g_connectBanner;
    static boolean g_seqAtivo [];
    static boolean g_startGame;
    static int g_numberstar[];
    static String g_dateBanner;
    static String g_PROJETO_PATH;
    static c_Image g_imageWeb;
    static c_SimpleJson g_bannerJson;
    static c_ButtonControl g_btBanner;
    static boolean g_connectUser;
    static c_HttpComunicator g_internet1;
    static c_HttpComunicator g_internet2;
    static String g_resultIdBanner;
    static String g_resultUser;
    static c_ButtonControl g_goBanner;
    static c_ButtonControl g_closedBanner;
    static c_WebView g_wViewAnalytics;
    static c_State g_DataGame;
    static c_SimpleJson[] g_listPalavra;
    static String g_notifyMensagem;
    static String g_keyboardString;
    static int g_keyboardLastChar;
    static boolean g_keyboadStatus;

    /**
     * All fonts must already be constructed: only loading and scaling happen here, with four
     * sharing the gradient face and two sharing the plain face at different scales.
     */
    public static int g_initializeFonts() {
        g_title.p_Load("verdana_64_gradient","fonts/",false);
        g_title.p_SetScale(1.2f);
        g_record.p_Load("verdana_64_gradient","fonts/",false);
        g_record.p_SetScale(0.7f);
        g_opcao.p_Load("verdana_64_gradient","fonts/",false);
        g_verdana.p_Load("verdana_25","fonts/",false);
        g_verdana.p_SetScale(1.2f);
        g_multiPlay.p_Load("verdana_64_gradient","fonts/",false);
        g_multiPlay.p_SetScale(0.8f);
        g_deb.p_Load("verdana_25","fonts/",false);
        g_deb.p_SetScale(1.1f);
        return 0;
    }
    /**
     * Clears the typed text and last character, so any caller must read g_keyboardString before
     * this runs.
     */
    public static int g_keyboardOff() {
        bb_input.g_DisableKeyboard();
        g_keyboardString="";
        g_keyboardLastChar=0;
        g_keyboadStatus=false;
        return 0;
    }
    /**
     * Polled each frame: while input is open it adds at most one character per call to
     * g_keyboardString, and after Enter or Escape it waits g_keyboardTime calls before closing the
     * keyboard.
     */
    public static int g_keyboardGetValues(String t_transf,int t_limit) {
        // While the closing countdown is running, typed characters are ignored.
        if(!g_keyboardTimeEnable) {
            if(g_keyboadStatus) {
                g_keyboardLastChar=bb_input.g_GetChar();
                int t_char=g_keyboardLastChar;
                // ASCII backspace removes the last character by slicing to length minus one.
                if(t_char==8) {
                    int t_size=g_keyboardString.length()-1;
                    g_keyboardString=bb_std_lang.slice(g_keyboardString,0,t_size);
                }else {
                    // Enter and Escape do not change the text; they only start the closing
                    // countdown, so the text stays readable until g_keyboardOff clears it.
                    if(t_char==13) {
                        g_keyboardTimeEnable=true;
                    }else {
                        if(t_char==27) {
                            g_keyboardTimeEnable=true;
                        }else {
                            // Accepted characters are space, digits, codes 64 to 90 (the at sign
                            // and A to Z) and a to z; anything else, including zero when no key is
                            // pressed, adds nothing.
                            if(t_char==32) {
                                g_keyboardString+=String.valueOf((char)(t_char));
                            }
                            if(t_char>=48 && t_char<=57) {
                                g_keyboardString+=String.valueOf((char)(t_char));
                            }
                            if(t_char>=64 && t_char<=90) {
                                g_keyboardString+=String.valueOf((char)(t_char));
                            }
                            if(t_char>=97 && t_char<=122) {
                                g_keyboardString+=String.valueOf((char)(t_char));
                            }
                        }
                    }
                }
                // The limit is reapplied after every keystroke, so with a limit of 5 a sixth
                // letter is added and then cut off at once; zero or below means no limit.
                if(t_limit>0) {
                    g_keyboardString=bb_std_lang.slice(g_keyboardString,0,t_limit);
                }
                // Case is changed on the whole string each call, so a typed "ab" under "Upper" is
                // kept as "AB"; any other transform name leaves the case as typed.
                if(t_transf.compareTo("Upper")==0) {
                    g_keyboardString=g_keyboardString.toUpperCase();
                }else {
                    if(t_transf.compareTo("Lower")==0) {
                        g_keyboardString=g_keyboardString.toLowerCase();
                    }
                }
            }
        }else {
            // Counts calls, not time: with g_keyboardTime 30 the keyboard closes on the 30th call
            // after Enter or Escape, and the counter resets for the next use.
            bb_gameContext.g_keyboardTimeControl+=1;
            if(bb_gameContext.g_keyboardTimeControl>=bb_gameContext.g_keyboardTime) {
                bb_gameContext.g_keyboardTimeControl=0;
                g_keyboardTimeEnable=false;
                bb_gameContext.g_keyboardOff();
            }
        }
        return 0;
    }
    /**
     * Creates a visible 1 by 1 button that stands for the banner area.
     */
    public static int g_buttonBanner() {
        g_btBanner=new c_ButtonControl().m_ButtonControl_new(1,1);
        g_btBanner.m_isVisible=true;
        return 0;
    }
    public static int g_InitializeAnalytics() {
        // The 1 by 1 view sits 10 pixels past the right edge of the device, so it loads analytics
        // URLs without being seen.
        g_wViewAnalytics=new c_WebView().m_WebView_new(bb_graphics.g_DeviceWidth()+10,0,1,1,true,true,true,true);
        return 0;
    }
    /**
     * Builds the current date as dd/mm/yyyy: each part gets a leading zero and then keeps its last
     * two characters, so day 5 becomes "05" and day 12 stays "12".
     */
    public static String g_Data() {
        int[] t_date=bb_app.g_GetDate2();
        String t_day="0"+String.valueOf(t_date[2]);
        t_day=bb_std_lang.slice(t_day,-2);
        String t_month="0"+String.valueOf(t_date[1]);
        t_month=bb_std_lang.slice(t_month,-2);
        int t_year=t_date[0];
        String t_now=t_day+"/"+t_month+"/"+String.valueOf(t_year);
        return t_now;
    }
    /**
     * Builds a jagged int array with t_across rows of t_down zeros; callers use indices 1 upwards,
     * so sizes are one larger than the count used.
     */
    public static int[][] g_IntArray2D(int t_across,int t_down) {
        int t_n[][]=new int[t_across][];
        for(int t_i=0;t_i<t_across;t_i++){
           t_n[t_i] = new int[t_down];
        }
        return t_n;
    }
    /**
     * Same as g_IntArray2D but each row comes from bb_std_lang.stringArray.
     */
    public static String[][] g_StringArray2D(int t_across,int t_down) {
        String t_n[][]=new String[t_across][];
        for(int t_i=0;t_i<t_across;t_i++){
           t_n[t_i] = bb_std_lang.stringArray(t_down);
        }
        return t_n;
    }
    /**
     * Wraps a key and a value in matching quotes with a colon between them, for example "US" and
     * "7" with t_sample true give 'US':'7'; false uses double quotes.
     */
    public static String g_Aspas(String t_char,String t_char2,boolean t_sample) {
        String t_val="";
        String t_aspaDupla=String.valueOf('"');
        if(t_sample) {
            String t_aspaSample=String.valueOf('\'');
            t_val=t_aspaSample+t_char+t_aspaSample+":"+t_aspaSample+t_char2+t_aspaSample;
        }else {
            t_val=t_aspaDupla+t_char+t_aspaDupla+":"+t_aspaDupla+t_char2+t_aspaDupla;
        }
        return t_val;
    }
    /**
     * Writes the whole save as two brace-delimited records on separate lines: record 0 holds
     * settings, banner counters, user id, install date and per-language progress, and record 1
     * holds all records plus version and bank; g_LoadGameData reads them back by that record
     * index.
     */
    public static int g_SaveGameData(boolean t_deb) {
        // A language below 1 would be saved as an invalid index, so it is raised to 1 before
        // writing.
        if(g_linguagemAtiva<1) {
            g_linguagemAtiva=1;
        }
        String t_strToSave="";
        t_strToSave+="{";
        t_strToSave+="'linguagemAtiva':'"+String.valueOf(g_linguagemAtiva)+"',";
        t_strToSave+="'idBanner':'"+g_idBanner+"',";
        t_strToSave+="'statusBanner':'"+String.valueOf(g_statusBanner)+"',";
        t_strToSave+="'contBanner':'"+String.valueOf(g_contBanner)+"',";
        // The user id and install date are written under short keys that g_LoadGameData reads as
        // "US" and "DI".
        t_strToSave+=g_Aspas("US",String.valueOf(g_usuario),true)+",";
        t_strToSave+=g_Aspas("DI",g_dateInstalation,true)+",";
        // Languages 1 to 3 each add nine keys, all followed by a comma that is stripped below.
        for(int t_k=1;t_k<=3;t_k=t_k+1) {
            t_strToSave+="'fscr"+String.valueOf(t_k)+"':'"+String.valueOf(g_screen[0][t_k])+"',";
            t_strToSave+="'mscr"+String.valueOf(t_k)+"':'"+String.valueOf(g_screen[1][t_k])+"',";
            t_strToSave+="'dscr"+String.valueOf(t_k)+"':'"+String.valueOf(g_screen[2][t_k])+"',";
            t_strToSave+="'escr"+String.valueOf(t_k)+"':'"+String.valueOf(g_screen[3][t_k])+"',";
            t_strToSave+="'block"+String.valueOf(t_k)+"x1"+"':'"+String.valueOf(g_status[1][t_k])+"',";
            t_strToSave+="'block"+String.valueOf(t_k)+"x2"+"':'"+String.valueOf(g_status[2][t_k])+"',";
            t_strToSave+="'block"+String.valueOf(t_k)+"x3"+"':'"+String.valueOf(g_status[3][t_k])+"',";
            t_strToSave+="'block"+String.valueOf(t_k)+"x4"+"':'"+String.valueOf(g_status[4][t_k])+"',";
            t_strToSave+="'star"+String.valueOf(t_k)+"':'"+String.valueOf(g_numberstar[t_k])+"',";
        }
        // drop the trailing comma before closing the first object
        String t_Str="";
        // Copies every character but the last, which is the trailing comma left by the loop.
        for(int t_x=0;t_x<=t_strToSave.length()-2;t_x++) {
            t_Str=t_Str+String.valueOf(t_strToSave.charAt(t_x));
        }
        t_strToSave=t_Str+"}\n";
        // The second record starts here; it has no trailing comma because the last key, BANCO, is
        // written without one.
        t_strToSave+="{";
        for(int t_lingua=1;t_lingua<=3;t_lingua=t_lingua+1) {
            for(int t_dif=1;t_dif<=4;t_dif=t_dif+1) {
                for(int t_pos=1;t_pos<=5;t_pos=t_pos+1) {
                    t_strToSave+="'TS_"+String.valueOf(t_lingua)+"_"+String.valueOf(t_dif)+"_"+String.valueOf(t_pos)+"':'"+String.valueOf(g_recordes[t_lingua].m_TSegundos[t_dif][t_pos])+"',";
                    // Names use double quotes while times use single quotes.
                    t_strToSave+=String.valueOf('"')+"NR_"+String.valueOf(t_lingua)+"_"+String.valueOf(t_dif)+"_"+String.valueOf(t_pos)+String.valueOf('"')+":"+String.valueOf('"')+g_recordes[t_lingua].m_ScoreName[t_dif][t_pos]+String.valueOf('"')+",";
                }
            }
        }
        // Saves g_oldVersion as it stands, which g_LoadGameData compares with the current version
        // string.
        t_strToSave+="'versao':'"+g_oldVersion+"',";
        t_strToSave+="'BANCO':'"+String.valueOf(g_versionBank)+"'";
        t_strToSave+="}\n";
        // The whole text replaces the stored state in one call, and p_Save then persists it.
        g_DataGame.p_SetData("","",t_strToSave,1);
        g_DataGame.p_Save();
        // In debug mode it prints what the platform now holds, not the string just built, so both
        // can be compared.
        if(t_deb) {
            bb_std_lang.print("----------- saved ------------------");
            bb_std_lang.print(bb_app.g_LoadState());
        }
        return 0;
    }
    /**
     * Reads the saved state and the banner reply into two parsers, then fills each global from its
     * key, falling back to a default when a key is missing or empty; a present value that is not a
     * number makes Integer.parseInt throw.
     */
    public static int g_LoadGameData(boolean t_debug) {
        c_SimpleJson t_gameJson=new c_SimpleJson().m_SimpleJson_new();
        String t_dataLoaded=bb_app.g_LoadState();
        t_gameJson.p_SetJsonString(t_dataLoaded);
        c_SimpleJson t_bannerJson=new c_SimpleJson().m_SimpleJson_new();
        // Parses whatever g_resultIdBanner holds now, so banner fields reflect the last fetch made
        // before this call.
        t_bannerJson.p_SetJsonString(g_resultIdBanner);
        g_dateBanner=t_bannerJson.p_GetValue(0,"date",false);
        // An empty date becomes eight zeros, which keeps later date comparisons working on a
        // fixed-width string.
        if(g_dateBanner.compareTo("")==0) {
            g_dateBanner="00000000";
        }
        String t_value=t_bannerJson.p_GetValue(0,"enable",false);
        if(t_value.compareTo("")!=0) {
            g_enableBanner=(Integer.parseInt(t_value.trim()));
        }else {
            g_enableBanner=0;
        }
        g_marketAndroidUrl=t_bannerJson.p_GetValue(0,"link",false);
        t_value=t_bannerJson.p_GetValue(0,"img",false);
        if(t_value.compareTo("")!=0) {
            g_pathImageWeb=t_value;
            // Stored URLs carry "@" in place of ":", so both are turned back here; without an
            // image path the link is cleared as well.
            g_pathImageWeb=bb_std_lang.replace(g_pathImageWeb,"@",":");
            g_marketAndroidUrl=bb_std_lang.replace(g_marketAndroidUrl,"@",":");
        }else {
            g_pathImageWeb="";
            g_marketAndroidUrl="";
        }
        t_value=t_gameJson.p_GetValue(0,"contBanner",false);
        if(t_value.compareTo("")!=0) {
            g_contBanner=(Integer.parseInt(t_value.trim()));
        }else {
            g_contBanner=0;
        }
        t_value=t_gameJson.p_GetValue(0,"statusBanner",false);
        if(t_value.compareTo("")!=0) {
            g_statusBanner=(Integer.parseInt(t_value.trim()));
        }else {
            g_statusBanner=0;
        }
        t_value=t_gameJson.p_GetValue(0,"idBanner",false);
        if(t_value.compareTo("")!=0) {
            g_loadIdBanner=t_value;
        }else {
            // "????" is the value used when no banner id was saved; g_initializeBanner compares it
            // with the fetched id.
            g_loadIdBanner="????";
        }
        t_value=t_gameJson.p_GetValue(0,"linguagemAtiva",false);
        if(t_value.compareTo("")!=0) {
            g_linguagemAtiva=(Integer.parseInt(t_gameJson.p_GetValue(0,"linguagemAtiva",false).trim()));
        }else {
            g_linguagemAtiva=1;
        }
        t_value=t_gameJson.p_GetValue(0,"US",false);
        if(t_value.compareTo("")!=0) {
            g_usuario=(Integer.parseInt(t_value.trim()));
        }else {
            g_usuario=0;
        }
        t_value=t_gameJson.p_GetValue(0,"DI",false);
        if(t_value.compareTo("")!=0) {
            g_dateInstalation=t_value;
        }else {
            g_dateInstalation="00/00/0000";
        }
        // BANCO and versao are read from record 1, matching where g_SaveGameData writes them.
        t_value=t_gameJson.p_GetValue(1,"BANCO",false);
        if(t_value.compareTo("")!=0) {
            g_versionBank=(Integer.parseInt(t_gameJson.p_GetValue(1,"BANCO",false).trim()));
        }else {
            g_versionBank=1;
        }
        // t_y is the language index 1 to 3, used both for progress keys and for g_recordes.
        for(int t_y=1;t_y<=3;t_y=t_y+1) {
            String t_facil="fscr"+String.valueOf(t_y);
            String t_medio="mscr"+String.valueOf(t_y);
            String t_dificil="dscr"+String.valueOf(t_y);
            String t_extremo="escr"+String.valueOf(t_y);
            t_value=t_gameJson.p_GetValue(0,t_facil,false);
            if(t_value.compareTo("")!=0) {
                g_screen[0][t_y]=(Integer.parseInt(t_gameJson.p_GetValue(0,t_facil,false).trim()));
            }else {
                g_screen[0][t_y]=1;
            }
            t_value=t_gameJson.p_GetValue(0,t_medio,false);
            if(t_value.compareTo("")!=0) {
                g_screen[1][t_y]=(Integer.parseInt(t_gameJson.p_GetValue(0,t_medio,false).trim()));
            }else {
                g_screen[1][t_y]=1;
            }
            t_value=t_gameJson.p_GetValue(0,t_dificil,false);
            if(t_value.compareTo("")!=0) {
                g_screen[2][t_y]=(Integer.parseInt(t_gameJson.p_GetValue(0,t_dificil,false).trim()));
            }else {
                g_screen[2][t_y]=1;
            }
            t_value=t_gameJson.p_GetValue(0,t_extremo,false);
            if(t_value.compareTo("")!=0) {
                g_screen[3][t_y]=(Integer.parseInt(t_gameJson.p_GetValue(0,t_extremo,false).trim()));
            }else {
                g_screen[3][t_y]=1;
            }
            String t_block1="block"+String.valueOf(t_y)+"x1";
            String t_block2="block"+String.valueOf(t_y)+"x2";
            String t_block3="block"+String.valueOf(t_y)+"x3";
            String t_block4="block"+String.valueOf(t_y)+"x4";
            t_value=t_gameJson.p_GetValue(0,t_block1,false);
            if(t_value.compareTo("")!=0) {
                g_status[1][t_y]=(Integer.parseInt(t_gameJson.p_GetValue(0,t_block1,false).trim()));
            }else {
                g_status[1][t_y]=1;
            }
            t_value=t_gameJson.p_GetValue(0,t_block2,false);
            if(t_value.compareTo("")!=0) {
                g_status[2][t_y]=(Integer.parseInt(t_gameJson.p_GetValue(0,t_block2,false).trim()));
            }else {
                g_status[2][t_y]=0;
            }
            t_value=t_gameJson.p_GetValue(0,t_block3,false);
            if(t_value.compareTo("")!=0) {
                g_status[3][t_y]=(Integer.parseInt(t_gameJson.p_GetValue(0,t_block3,false).trim()));
            }else {
                g_status[3][t_y]=0;
            }
            t_value=t_gameJson.p_GetValue(0,t_block4,false);
            if(t_value.compareTo("")!=0) {
                g_status[4][t_y]=(Integer.parseInt(t_gameJson.p_GetValue(0,t_block4,false).trim()));
            }else {
                g_status[4][t_y]=0;
            }
            String t_stars="star"+String.valueOf(t_y);
            t_value=t_gameJson.p_GetValue(0,t_stars,false);
            if(t_value.compareTo("")!=0) {
                g_numberstar[t_y]=(Integer.parseInt(t_gameJson.p_GetValue(0,t_stars,false).trim()));
            }else {
                g_numberstar[t_y]=0;
            }
            // Each of the 4 by 5 record cells is looked up under the legacy key first, which fills
            // language 1 only, and otherwise under the per-language TS_ and NR_ keys.
            for(int t_dif=1;t_dif<=4;t_dif=t_dif+1) {
                for(int t_pos=1;t_pos<=5;t_pos=t_pos+1) {
                    // older saves used "TotalSegundos"/"NameRecord" keys for the first language only
                    String t_time="TotalSegundos"+String.valueOf(t_dif)+"@"+String.valueOf(t_pos);
                    t_value=t_gameJson.p_GetValue(1,t_time,false);
                    if(t_value.compareTo("")!=0) {
                        g_recordes[1].m_TSegundos[t_dif][t_pos]=(Integer.parseInt(t_value.trim()));
                    }else {
                        t_time="TS_"+String.valueOf(t_y)+"_"+String.valueOf(t_dif)+"_"+String.valueOf(t_pos);
                        t_value=t_gameJson.p_GetValue(1,t_time,false);
                        if(t_value.compareTo("")!=0) {
                            g_recordes[t_y].m_TSegundos[t_dif][t_pos]=(Integer.parseInt(t_value.trim()));
                        }else {
                            // The default time grows with rank: rank 1 gets 120 seconds and rank 5
                            // gets 360.
                            g_recordes[t_y].m_TSegundos[t_dif][t_pos]=t_pos * 60 + 60;
                        }
                    }
                    String t_name="NameRecord"+String.valueOf(t_dif)+"@"+String.valueOf(t_pos);
                    t_value=t_gameJson.p_GetValue(1,t_name,false);
                    if(t_value.compareTo("")!=0) {
                        g_recordes[1].m_ScoreName[t_dif][t_pos]=t_value;
                    }else {
                        t_name="NR_"+String.valueOf(t_y)+"_"+String.valueOf(t_dif)+"_"+String.valueOf(t_pos);
                        t_value=t_gameJson.p_GetValue(1,t_name,false);
                        if(t_value.compareTo("")!=0) {
                            g_recordes[t_y].m_ScoreName[t_dif][t_pos]=t_value;
                        }else {
                            g_recordes[t_y].m_ScoreName[t_dif][t_pos]="TOP_PLAYER";
                        }
                    }
                }
            }
        }
        t_value=t_gameJson.p_GetValue(1,"versao",false);
        if(t_value.compareTo("")!=0) {
            g_oldVersion=t_value;
        }else {
            // Slicing from index 2 drops the "V " prefix, so the default stored version is "3.0".
            g_oldVersion=bb_std_lang.slice("V 3.0",2);
        }
        // A saved version other than "3.0" sets a notice and switches g_state to 13; the loaded
        // data is kept.
        if(bb_std_lang.slice("V 3.0",2).compareTo(g_oldVersion)!=0) {
            g_notifyMensagem="estrutura";
            g_state=13;
        }
        if(t_debug) {
            bb_std_lang.print("--[LOAED]-----------------------------------------------------------");
            bb_std_lang.print(t_dataLoaded);
        }
        return 0;
    }
    /**
     * Allocates and fills all save-related arrays, then writes a fresh save if none exists or
     * loads the stored one; g_seqAtivo, g_recordes, g_listPalavra and g_DataGame must be allocated
     * beforehand.
     */
    public static int g_initializeSave() {
        // Writes indices 0 to 199, so g_seqAtivo must have at least 200 entries.
        for(int t_p=0;t_p<=199;t_p=t_p+1) {
            g_seqAtivo[t_p]=false;
        }
        g_dateAtual=g_Data();
        for(int t_lingua=1;t_lingua<=3;t_lingua=t_lingua+1) {
            // Each language gets its own record table; every cell then starts at the defaults used
            // when a saved key is missing.
            g_recordes[t_lingua]=new c_time().m_time_new(6,8);
            for(int t_dif=1;t_dif<=4;t_dif=t_dif+1) {
                for(int t_pos=1;t_pos<=5;t_pos=t_pos+1) {
                    g_recordes[t_lingua].m_TSegundos[t_dif][t_pos]=t_pos * 60 + 60;
                    g_recordes[t_lingua].m_ScoreName[t_dif][t_pos]="TOP_PLAYER";
                }
            }
        }
        // Both arrays are sized 5 by 4 to allow first indices up to 4 and language indices 1 to 3.
        g_screen=bb_gameContext.g_IntArray2D(5,4);
        g_status=bb_gameContext.g_IntArray2D(5,4);
        g_textLinguagem=bb_gameContext.g_StringArray2D(6,4);
        g_textLinguagem[1][1]="SELECIONE";
        g_textLinguagem[2][1]="FÁCIL";
        g_textLinguagem[3][1]="MÉDIO";
        g_textLinguagem[4][1]="DIFICIL";
        g_textLinguagem[5][1]="EXTREMO";
        g_textLinguagem[1][2]="SELECCIONAR";
        g_textLinguagem[2][2]="FÁCIL";
        g_textLinguagem[3][2]="PROMEDIO";
        g_textLinguagem[4][2]="DIFICIL";
        g_textLinguagem[5][2]="EXTREMO";
        g_textLinguagem[1][3]="SELECT";
        g_textLinguagem[2][3]="EASY";
        g_textLinguagem[3][3]="MODERATE";
        g_textLinguagem[4][3]="HARD";
        g_textLinguagem[5][3]="EXTREME";
        // Word lists 1 to 4 get empty parsers, leaving index 0 unset.
        for(int t_j=1;t_j<=4;t_j=t_j+1) {
            g_listPalavra[t_j]=new c_SimpleJson().m_SimpleJson_new();
        }
        // On first run the defaults are written at once, so later loads always find both records.
        if(!g_DataGame.p_saveStateExist()) {
            for(int t_k=1;t_k<=3;t_k=t_k+1) {
                g_screen[0][t_k]=1;
                g_screen[1][t_k]=1;
                g_screen[2][t_k]=1;
                g_screen[3][t_k]=1;
                g_status[1][t_k]=1;
                g_status[2][t_k]=0;
                g_status[3][t_k]=0;
                g_status[4][t_k]=0;
            }
            g_contBanner=0;
            g_statusBanner=1;
            g_versionBank=1;
            g_oldVersion=bb_std_lang.slice("V 3.0",2);
            // Saved before any banner data is fetched, so idBanner is written from whatever
            // g_idBanner holds at this point.
            g_SaveGameData(false);
        }else {
            // Loading may overwrite the defaults set above and may change g_state if the version
            // differs.
            g_LoadGameData(false);
        }
        return 0;
    }
    /**
     * Opens one connection for the banner, sending screen orientation and platform, and, only when
     * no user id was loaded, a second one to request one; failed connections leave the result
     * strings unchanged.
     */
    public static int g_initializeInternet() {
        g_internet1=new c_HttpComunicator().m_HttpComunicator_new("wordgame-ads.example","80");
        g_connectBanner=g_internet1.p_Connect(false);
        String t_plataforma="ANDROID";
        if(g_connectBanner) {
            String t_definicao;
            // A square screen counts as landscape because only width strictly below height gives
            // portrait.
            if(bb_graphics.g_DeviceWidth()<bb_graphics.g_DeviceHeight()) {
                t_definicao="PORTRAIT";
            }else {
                t_definicao="LANDSCAPE";
            }
            g_resultIdBanner=g_internet1.p_GetContent("/"+g_PROJETO_PATH+"/ad.php?D="+t_definicao+"&P="+t_plataforma,"idBanner");
        }
        // Depends on g_usuario from the save, so g_initializeSave must run first.
        if(g_usuario==0) {
            g_internet2=new c_HttpComunicator().m_HttpComunicator_new("wordgame-ads.example","80");
            g_connectUser=g_internet2.p_Connect(false);
            if(g_connectUser) {
                g_resultUser=g_internet2.p_GetContent("/"+g_PROJETO_PATH+"/us.php?P="+t_plataforma,"idUser");
            }
        }
        return 0;
    }
    /**
     * Builds the banner buttons, parses the fetched banner and user replies, and updates the
     * banner counters.
     */
    public static int g_initializeBanner() {
        g_goBanner=new c_ButtonControl().m_ButtonControl_new(1,1);
        g_closedBanner=new c_ButtonControl().m_ButtonControl_new(1,1);
        g_closedBanner.p_AttachImage("graphics/titulo/closeBanner.png");
        g_closedBanner.p_CenterImage();
        g_dateAtual=g_Data();
        // Reorders dd/mm/yyyy into yyyymmdd by taking the year from index 6, the month from 3 to 5
        // and the day from 0 to 2, so dates compare as plain strings.
        g_dateAtual=bb_std_lang.slice(g_dateAtual,6)+bb_std_lang.slice(g_dateAtual,3,5)+bb_std_lang.slice(g_dateAtual,0,2);
        g_bannerJson=new c_SimpleJson().m_SimpleJson_new();
        g_bannerJson.p_SetJsonString(g_resultIdBanner);
        g_dateBanner=g_bannerJson.p_GetValue(0,"date",false);
        if(g_bannerJson.p_GetValue(0,"date",false).compareTo("")==0) {
            // The fallbacks here are runs of zeros of different lengths from those used in
            // g_LoadGameData.
            g_dateBanner="0000000";
        }
        g_marketAndroidUrl=g_bannerJson.p_GetValue(0,"link",false);
        g_marketAndroidUrl=bb_std_lang.replace(g_marketAndroidUrl,"@",":");
        if(g_bannerJson.p_GetValue(0,"link",false).compareTo("")==0) {
            g_marketAndroidUrl="00000";
        }
        g_pathImageWeb=g_bannerJson.p_GetValue(0,"img",false);
        g_pathImageWeb=bb_std_lang.replace(g_pathImageWeb,"@",":");
        if(g_bannerJson.p_GetValue(0,"img",false).compareTo("")==0) {
            g_pathImageWeb="000000000000000000000000000000000";
        }
        String t_value=g_bannerJson.p_GetValue(0,"idBanner",false);
        if(t_value.compareTo("")!=0) {
            g_idBanner=t_value;
        }else {
            g_idBanner="????";
        }
        t_value=g_bannerJson.p_GetValue(0,"enable",false);
        if(t_value.compareTo("")!=0) {
            g_enableBanner=(Integer.parseInt(t_value.trim()));
        }else {
            g_enableBanner=0;
        }
        // Counters change only when the banner server answered; offline they keep the saved
        // values.
        if(g_connectBanner) {
            // A banner id different from the saved one starts over: status back to 1 and count to
            // 0, so a new banner is counted from the first showing.
            if(g_idBanner.compareTo(g_loadIdBanner)!=0) {
                g_statusBanner=1;
                g_contBanner=0;
            }
            // Each start with an enabled banner and status 1 adds one to the count, so three
            // starts in a row give 3.
            if(g_enableBanner==1 && g_statusBanner==1) {
                g_contBanner+=1;
            }
        }
        // Reached only if g_initializeInternet asked for a user id; a missing idUser resets
        // g_usuario to 0, so the next start asks again.
        if(g_connectUser) {
            c_SimpleJson t_userJson=new c_SimpleJson().m_SimpleJson_new();
            t_userJson.p_SetJsonString(g_resultUser);
            t_value=t_userJson.p_GetValue(0,"idUser",false);
            if(t_value.compareTo("")!=0) {
                g_usuario=(Integer.parseInt(t_value.trim()));
            }else {
                g_usuario=0;
            }
        }
        return 0;
    }
    /**
     * Sends a page view by loading a URL in the hidden web view, for example path "menu/" and
     * category "X" with user 7 give g_scriptUrl + "menu/X-USER-7-ANDROID".
     */
    public static int g_SendAnalyticsPath(String t_strPath,String t_strNomeCategoria) {
        String t_plataforma="ANDROID";
        // Repeated calls with the same path send nothing, so calling this every frame yields one
        // load per change of screen.
        if(g_wViewPath.compareTo(t_strPath)!=0) {
            String t_url=t_strPath+t_strNomeCategoria+"-USER-"+String.valueOf(bb_gameContext.g_usuario)+"-"+t_plataforma;
            g_wViewAnalytics.LoadUrlNative(g_scriptUrl+t_url,false);
        }
        // The path is stored even when nothing was sent; g_wViewPath must be non-null before the
        // first call.
        g_wViewPath=t_strPath;
        return 0;
    }
    /**
     * Builds hh:mm:ss the same way g_Data pads its parts, from fields 3 to 5 of the date array.
     */
    public static String g_Hora() {
        int[] t_date=bb_app.g_GetDate2();
        String t_hour="0"+String.valueOf(t_date[3]);
        t_hour=bb_std_lang.slice(t_hour,-2);
        String t_min="0"+String.valueOf(t_date[4]);
        t_min=bb_std_lang.slice(t_min,-2);
        String t_sec="0"+String.valueOf(t_date[5]);
        t_sec=bb_std_lang.slice(t_sec,-2);
        String t_now=t_hour+":"+t_min+":"+t_sec;
        return t_now;
    }
    /**
     * Fills the virtual screen with horizontal bands whose color steps from the first RGB triple
     * toward the second, one step per band.
     */
    public static int g_Degrade(int t_r,int t_g,int t_b,int t_rr,int t_gg,int t_bb,float t_densidade) {
        float t_colorR=t_r;
        float t_colorG=t_g;
        float t_colorB=t_b;
        float t_divideR=0.0f;
        float t_divideG=0.0f;
        float t_divideB=0.0f;
        // Each step is the channel distance divided by the virtual height and scaled by the
        // density, so the target is reached after about height over density bands.
        if(t_r<t_rr) {
            t_divideR=(t_rr - t_r) / bb_autofit.g_VDeviceHeight() * t_densidade;
        }else {
            t_divideR=(t_r - t_rr) / bb_autofit.g_VDeviceHeight() * t_densidade;
        }
        if(t_g<t_gg) {
            t_divideG=(t_gg - t_g) / bb_autofit.g_VDeviceHeight() * t_densidade;
        }else {
            t_divideG=(t_g - t_gg) / bb_autofit.g_VDeviceHeight() * t_densidade;
        }
        if(t_b<t_bb) {
            t_divideB=(t_bb - t_b) / bb_autofit.g_VDeviceHeight() * t_densidade;
        }else {
            t_divideB=(t_b - t_bb) / bb_autofit.g_VDeviceHeight() * t_densidade;
        }
        int t_y=0;
        // Draws height over density plus one bands, each placed at t_y times density and two
        // density units tall, so neighbouring bands overlap.
        while(t_y<=bb_autofit.g_VDeviceHeight() / t_densidade) {
            if(t_r<=t_rr) {
                t_colorR+=t_divideR;
                // A channel that reaches or passes its target jumps back to its start value, so
                // the gradient starts over instead of stopping at the target.
                if(t_colorR>=t_rr) {
                    t_colorR=t_r;
                }
            }else {
                t_colorR-=t_divideR;
                if(t_colorR<=t_rr) {
                    t_colorR=t_r;
                }
            }
            if(t_g<=t_gg) {
                t_colorG+=t_divideG;
                if(t_colorG>=t_gg) {
                    t_colorG=t_g;
                }
            }else {
                t_colorG-=t_divideG;
                if(t_colorG<=t_gg) {
                    t_colorG=t_g;
                }
            }
            if(t_b<=t_bb) {
                t_colorB+=t_divideB;
                if(t_colorB>=t_bb) {
                    t_colorB=t_b;
                }
            }else {
                t_colorB-=t_divideB;
                if(t_colorB<=t_bb) {
                    t_colorB=t_b;
                }
            }
            bb_graphics.g_SetColor(t_colorR,t_colorG,t_colorB);
            bb_graphics.g_DrawRect(0.0f,t_y * t_densidade,bb_autofit.g_VDeviceWidth(),2.0f * t_densidade);
            t_y=t_y+1;
        }
        // Resets the draw color to white so later drawing is not tinted by the last band.
        bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
        return 0;
    }

    /**
     * Turns a hexadecimal string into its decimal digits as a string, for example "1F" gives 1
     * times 16 plus 15, that is "31"; upper and lower case letters are both accepted.
     */
    public static String g_Dec(String t_Hex) {
        int t_digit=0;
        int t_value=0;
        for(int t_i=0;t_i<t_Hex.length();t_i=t_i+1) {
            // Shifts the running value one hex place before adding the next digit, so the leftmost
            // character ends up most significant.
            t_value*=16;
            int t_c=t_Hex.charAt(t_i);
            if(t_c==48) {
                t_digit=0;
            }else {
                if(t_c==49) {
                    t_digit=1;
                }else {
                    if(t_c==50) {
                        t_digit=2;
                    }else {
                        if(t_c==51) {
                            t_digit=3;
                        }else {
                            if(t_c==52) {
                                t_digit=4;
                            }else {
                                if(t_c==53) {
                                    t_digit=5;
                                }else {
                                    if(t_c==54) {
                                        t_digit=6;
                                    }else {
                                        if(t_c==55) {
                                            t_digit=7;
                                        }else {
                                            if(t_c==56) {
                                                t_digit=8;
                                            }else {
                                                if(t_c==57) {
                                                    t_digit=9;
                                                }else {
                                                    if(t_c==65 || t_c==97) {
                                                        t_digit=10;
                                                    }else {
                                                        if(t_c==66 || t_c==98) {
                                                            t_digit=11;
                                                        }else {
                                                            if(t_c==67 || t_c==99) {
                                                                t_digit=12;
                                                            }else {
                                                                if(t_c==68 || t_c==100) {
                                                                    t_digit=13;
                                                                }else {
                                                                    if(t_c==69 || t_c==101) {
                                                                        t_digit=14;
                                                                    }else {
                                                                        if(t_c==70 || t_c==102) {
                                                                            t_digit=15;
                                                                        }else {
                                                                            // Any character outside 0 to 9, A to F and a to f is
                                                                            // reported through bb_std_lang.error.
                                                                            bb_std_lang.error("unexpected character on hexadecimal literal.");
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
                            }
                        }
                    }
                }
            }
            t_value+=t_digit;
        }
        return String.valueOf(t_value);
    }
    /**
     * Expects the fixed hh:mm:ss layout from g_Hora: characters 0 and 1, 3 and 4, 6 and 7 are
     * read, so "01:02:03" gives 3600 + 120 + 3 = 3723.
     */
    public static int g_HorsToSecs(String t_hors) {
        String t_h=String.valueOf(t_hors.charAt(0))+String.valueOf(t_hors.charAt(1));
        String t_m=String.valueOf(t_hors.charAt(3))+String.valueOf(t_hors.charAt(4));
        String t_s=String.valueOf(t_hors.charAt(6))+String.valueOf(t_hors.charAt(7));
        return (Integer.parseInt(t_h.trim())) * 3600 + (Integer.parseInt(t_m.trim())) * 60 + (Integer.parseInt(t_s.trim()));
    }
    public static int g_keyboardOn() {
        bb_input.g_EnableKeyboard();
        g_keyboadStatus=true;
        return 0;
    }
    /**
     * Turns a count of seconds into hh:mm:ss, for example "3723" gives "01:02:03"; hours above 99
     * keep all their digits.
     */
    public static String g_SegsToHors(String t_value) {
        int t_h=0;
        int t_m=0;
        int t_s=0;
        int t_temp=0;
        int t_ts=Integer.parseInt(t_value.trim());
        // Whole hours are taken out first and then whole minutes, leaving under 60 seconds.
        if(t_ts>3599) {
            t_h=t_ts / 3600;
            t_temp=t_h * 3600;
            t_ts-=t_temp;
        }
        String t_vh=String.valueOf(t_h);
        if(t_vh.length()<2) {
            t_vh="0"+String.valueOf(t_h);
        }
        if(t_ts>59) {
            t_m=t_ts / 60;
            t_temp=t_m * 60;
            t_ts-=t_temp;
        }
        String t_vm=String.valueOf(t_m);
        if(t_vm.length()<2) {
            t_vm="0"+String.valueOf(t_m);
        }
        // After the two steps above the remainder is always below 60 for non-negative input.
        if(t_ts<60) {
            t_s=t_ts;
        }
        String t_vs=String.valueOf(t_s);
        if(t_vs.length()<2) {
            t_vs="0"+String.valueOf(t_s);
        }
        return t_vh+":"+t_vm+":"+t_vs;
    }
    /**
     * Starts at 49 and subtracts one for each active entry in the 49 indices ending at
     * g_maxScreen, so it counts the inactive ones; g_maxScreen must be at least 48.
     */
    public static int g_resta() {
        int t_existe=49;
        // The range is inclusive at both ends: with g_maxScreen 98 it checks indices 50 to 98.
        for(int t_g=g_maxScreen-48;t_g<=g_maxScreen;t_g++) {
            if(g_seqAtivo[t_g]) {
                t_existe-=1;
            }
        }
        return t_existe;
    }
    /**
     * Draws a centered grey box with a title bar and an OK button, and returns true only on the
     * frame the OK button is touched; it must be called every frame while the notice should show.
     */
    public static boolean g_WinNotify(String t_text,int t_width,int t_height) {
        if(t_width<140) {
            t_width=140;
        }
        String t_frase[]=bb_std_lang.stringArray(25);
        String t_palavras[]=bb_std_lang.stringArray(255);
        // Width is raised to at least 140 so the 64-pixel OK button fits, and the box is centered
        // on the virtual screen.
        int t_posx=(int)(bb_autofit.g_VDeviceWidth() / 2.0f - t_width / 2);
        int t_posy=(int)(bb_autofit.g_VDeviceHeight() / 2.0f - t_height / 2);
        bb_graphics.g_SetColor(192.0f,192.0f,192.0f);
        bb_graphics.g_DrawRect(t_posx,t_posy,t_width,t_height);
        bb_graphics.g_SetColor(64.0f,64.0f,64.0f);
        bb_graphics.g_DrawRect(t_posx+2,t_posy+2,t_width-4,26.0f);
        bb_graphics.g_SetColor(166.0f,166.0f,166.0f);
        bb_graphics.g_DrawRect(t_width / 2 + t_posx-32,t_posy+t_height-80,64.0f,64.0f);
        bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
        bb_graphics.g_DrawLine(t_posx,t_posy+t_height,t_posx+t_width,t_posy+t_height);
        bb_graphics.g_DrawLine(t_posx+t_width,t_posy,t_posx+t_width,t_posy+t_height);
        bb_graphics.g_DrawLine(t_width / 2 + t_posx-32,t_posy+t_height-16,t_width / 2 + t_posx+32,t_posy+t_height-16);
        bb_graphics.g_DrawLine(t_width / 2 + t_posx+32,t_posy+t_height-80,t_width / 2 + t_posx+32,t_posy+t_height-16);
        bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
        bb_graphics.g_DrawLine(t_posx,t_posy,t_posx+t_width,t_posy);
        bb_graphics.g_DrawLine(t_posx,t_posy,t_posx,t_posy+t_height);
        bb_graphics.g_DrawLine(t_width / 2 + t_posx-32,t_posy+t_height-80,t_width / 2 + t_posx+32,t_posy+t_height-80);
        bb_graphics.g_DrawLine(t_width / 2 + t_posx-32,t_posy+t_height-80,t_width / 2 + t_posx-32,t_posy+t_height-16);
        // The raised button look comes from light lines on the top and left edges and dark ones on
        // the bottom and right.
        boolean t_clicked=false;
        // A touch counts only inside the button and only when g_pause is above 30, which ignores a
        // touch that is still held from an earlier screen; g_pause is reset so the next notice
        // waits again.
        if(g_touch.m_x[0]>t_width / 2 + t_posx-32 && g_touch.m_x[0]<t_width / 2 + t_posx+32
                && g_touch.m_y[0]>t_posy+t_height-80 && g_touch.m_y[0]<t_posy+t_height-16
                && bb_input.g_TouchDown(0)!=0 && g_pause>30) {
            g_pause=0;
            t_clicked=true;
        }else {
            g_verdana.p_Draw("OK",t_width / 2 + t_posx-20,t_posy+t_height-64);
            int t_p=0;
            // Splits the text into words on new lines and spaces, up to the 255 slots of
            // t_palavras; new lines do not force a line break.
            String t_item[]=bb_std_lang.split(t_text,"\n");
            for(int t_i=0;t_i<bb_std_lang.length(t_item);t_i=t_i+1) {
                String t_line=t_item[t_i];
                String t_item2[]=bb_std_lang.split(t_line," ");
                for(int t_j=0;t_j<bb_std_lang.length(t_item2);t_j=t_j+1) {
                    String t_word=t_item2[t_j];
                    t_palavras[t_p]=t_word.trim();
                    t_p+=1;
                }
            }
            // wrap words into lines that fit the window width
            int t_linha=1;
            for(int t_x=0;t_x<t_p;t_x++) {
                String t_Str=t_frase[t_linha]+" "+t_palavras[t_x];
                // Each character is taken as 23 pixels wide, so a 140-pixel box holds lines of up
                // to 6 characters including the leading space before a new line starts.
                if(t_Str.length() * 23<=t_width) {
                    t_frase[t_linha]=t_frase[t_linha]+" "+t_palavras[t_x];
                }else {
                    t_linha+=1;
                    t_frase[t_linha]="";
                    t_frase[t_linha]=t_frase[t_linha]+" "+t_palavras[t_x];
                }
            }
            // Lines start at index 1 and are drawn 30 units apart below the title bar, so t_frase
            // limits a notice to 24 lines.
            for(int t_y=1;t_y<=t_linha;t_y++) {
                g_verdana.p_Draw(t_frase[t_y],t_posx+10,(t_y) * 30+t_posy+14);
            }
            t_clicked=false;
        }
        return t_clicked;
    }

}
