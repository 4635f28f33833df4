/*
 * Small runtime helpers. error throws a RuntimeException, stringArray fills its array with empty
 * strings rather than nulls, and split and slice keep the rules documented on each.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * Language runtime helpers the translated code calls.
 */
class bb_std_lang
{
	public static void print(String t_str){
		System.out.println(t_str);
	}
	public static void error(String t_err){
		throw new RuntimeException(t_err);
	}
	public static int length(Object[] t_arr){
		return t_arr.length;
	}
	public static String[] stringArray(int t_n){
		String[] t_arr=new String[t_n];
		// Callers can use every entry as a string without a null check.
		java.util.Arrays.fill(t_arr,"");
		return t_arr;
	}
	public static String replace(String t_str,String t_find,String t_rep){
		return t_str.replace(t_find,t_rep);
	}
	/**
	 * Splits on the literal separator and keeps every piece, empty ones and the last included:
	 * split("a||b|","|") gives "a", "", "b", "".
	 */
	public static String[] split(String t_str,String t_sep){
		java.util.ArrayList<String> t_parts=new java.util.ArrayList<String>();
		int t_i=0;
		for(int t_j;(t_j=t_str.indexOf(t_sep,t_i))!=-1;t_i=t_j+t_sep.length()){
			t_parts.add(t_str.substring(t_i,t_j));
		}
		// The text after the last separator is always added, so a string with no separator gives a
		// one-element array.
		t_parts.add(t_str.substring(t_i));
		return t_parts.toArray(new String[0]);
	}
	public static String slice(String t_str,int t_from){
		return slice(t_str,t_from,t_str.length());
	}
	/**
	 * A negative index counts from the end; both are clamped to the string, and from past to
	 * gives "": slice("abc",-2,3) is "bc".
	 */
	public static String slice(String t_str,int t_from,int t_to){
		int t_len=t_str.length();
		// Out-of-range indices clamp, so slice("abc",5) sets from to 3 and returns "".
		t_from=Math.max(0,Math.min(t_len,t_from<0 ? t_from+t_len : t_from));
		t_to=Math.max(0,Math.min(t_len,t_to<0 ? t_to+t_len : t_to));
		return t_from<t_to ? t_str.substring(t_from,t_to) : "";
	}
}
