/*
 * Turns flat, JSON-like text into a list of records, one per line, each stored as
 * "name:value|name:value", and looks up values by record index and field name. p_SetJsonString
 * clears the old records before parsing, but p_Load2 appends to them. Parsing only strips braces
 * and quotes and splits on commas and colons, so nesting is not handled and values that contain
 * commas are cut apart.
 */
package br.com.ixravio.sopadeletraslite;

class c_SimpleJson
{
	c_List m_jsonData;
	String m_jsonFileContent;
	public c_SimpleJson() {
		m_jsonData=new c_List().m_List_new();
		m_jsonFileContent="";
	}
	public final c_SimpleJson m_SimpleJson_new() {
		return this;
	}
	/**
	 * Only the record list is replaced; m_jsonFileContent is kept.
	 */
	public final int p_clear() {
		m_jsonData=new c_List().m_List_new();
		return 0;
	}
	public final int p_Parse(boolean t_debug) {
		String t_vectClearItens[];
		String t_vectItemData[];
		String t_cleanItens="";
		if(t_debug){
			bb_std_lang.print(m_jsonFileContent);
		}
		String t_vectLines[]=bb_std_lang.split(m_jsonFileContent,"\n");
		for(int t_x=0;t_x<=bb_std_lang.length(t_vectLines)-1;t_x=t_x+1){
			// Lines of 15 characters or fewer, such as lone braces, produce no record.
			if(t_vectLines[t_x].length()>15){
				// Braces and both kinds of quote are removed everywhere in the line, inside values
				// too.
				t_vectLines[t_x]=bb_std_lang.replace(t_vectLines[t_x],"{","");
				t_vectLines[t_x]=bb_std_lang.replace(t_vectLines[t_x],"}","");
				t_vectLines[t_x]=bb_std_lang.replace(t_vectLines[t_x],"\"","");
				t_vectLines[t_x]=bb_std_lang.replace(t_vectLines[t_x],"'","");
				// For example, {"id": "3", "name": "ana"} becomes id: 3, name: ana and is then
				// rebuilt as id:3|name:ana.
				t_vectClearItens=bb_std_lang.split(t_vectLines[t_x],",");
				if(t_debug){
					for(int t_x2=0;t_x2<=bb_std_lang.length(t_vectClearItens)-1;t_x2=t_x2+1){
						bb_std_lang.print("  Item ->"+t_vectClearItens[t_x2]);
					}
				}
				t_cleanItens="";
				for(int t_y=0;t_y<=bb_std_lang.length(t_vectClearItens)-1;t_y=t_y+1){
					t_vectClearItens[t_y]=t_vectClearItens[t_y].trim();
					t_vectItemData=bb_std_lang.split(t_vectClearItens[t_y],":");
					// Only the text between the first and second colons is kept as the value, so
					// time:12:30 is stored as time:12. An item without a colon, such as the empty one
					// after a trailing comma, gets an empty value.
					t_cleanItens=t_cleanItens+t_vectItemData[0].trim()+":"+(bb_std_lang.length(t_vectItemData)>1 ? t_vectItemData[1].trim() : "");
					if(t_y<bb_std_lang.length(t_vectClearItens)-1){
						t_cleanItens=t_cleanItens+"|";
					}
				}
				if(t_debug){
					bb_std_lang.print("Linha limpa e montada -> "+t_cleanItens);
				}
				// Record indexes count only the lines that were accepted, not the raw line
				// numbers.
				m_jsonData.p_AddLast(new c_JsonStorage().m_JsonStorage_new());
				m_jsonData.p_Last().m_lineData=t_cleanItens;
			}
		}
		return 0;
	}
	public final int p_SetJsonString(String t_strData) {
		p_clear();
		m_jsonFileContent=t_strData;
		p_Parse(false);
		return 0;
	}
	/**
	 * Counts records from 0 up to t_idData, then returns the value of the first item whose name
	 * matches exactly. It returns "" if the index is out of range or no name matches.
	 */
	public final String p_GetValue(int t_idData,String t_fieldName,boolean t_debug) {
		if(t_debug){
			bb_std_lang.print("==   Dados que foram armazenados ====================");
			c_Enumerator t_records=m_jsonData.p_ObjectEnumerator();
			while(t_records.p_HasNext()){
				c_JsonStorage t_data=t_records.p_NextObject();
				bb_std_lang.print(t_data.m_lineData);
			}
		}
		int t_item=0;
		c_Enumerator t_records=m_jsonData.p_ObjectEnumerator();
		while(t_records.p_HasNext()){
			c_JsonStorage t_data=t_records.p_NextObject();
			if(t_item==t_idData){
				String t_jsonTemp=t_data.m_lineData;
				if(t_debug){
					bb_std_lang.print("Pegando item Valor da linha -> "+t_jsonTemp);
				}
				String t_jsonSplited[]=bb_std_lang.split(t_jsonTemp,"|");
				for(int t_x=0;t_x<=bb_std_lang.length(t_jsonSplited)-1;t_x=t_x+1){
					String t_jsonItemSplited[]=bb_std_lang.split(t_jsonSplited[t_x],":");
					if((t_jsonItemSplited[0].compareTo(t_fieldName))==0){
						return t_jsonItemSplited[1];
					}
				}
			}
			t_item+=1;
		}
		return "";
	}
	/**
	 * No clear happens here, so the new records follow any earlier ones and take the indexes after
	 * them.
	 */
	public final int p_Load2(String t_strPath) {
		m_jsonFileContent=bb_app.g_LoadString(t_strPath);
		p_Parse(false);
		return 0;
	}
}
