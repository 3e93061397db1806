/*
 * Picks random display names from a fixed table of name and id pairs, and cleans user names by
 * trimming them and stripping tabs and line breaks. getName and getSingleName both draw an index
 * with RandomUtil.getInt(names.length) and use it directly into the table, so that call must
 * return a value from zero to length minus one. Some names appear more than once in the table, and
 * each keeps the case it is stored with.
 */
package com.zenvetix.util;

import java.util.regex.Pattern;

/**
 * 姓名匹配原则
 */
public class NameRuleUtil {

	/**
	 * Each row holds a name and an id slot; the later rows start with an empty id, which getName
	 * fills in when that row is drawn.
	 */
	private static final String[][] names = {

			{ "Barclay", "10000" }, { "Barry", "10001" },

			{ "Bennie", "10002" }, { "Bernadette", "10003" },

			{ "Bobby", "10004" }, { "Boyce", "10005" },

			{ "Brodie", "10006" }, { "Brooklyn", "10007" },

			{ "Candis", "10008" }, { "Cara", "10009" },

			{ "cecelia", "10010" }, { "cathleen", "10011" },

			{ "Cherise", "10012" }, { "Cheryl", "10013" },

			{ "Christianne", "10014" }, { "Clematis", "10015" },

			{ "Daquan", "10016" }, { "Darcy", "10017" },

			{ "Deb", "10018" }, { "Denver", "10019" },

			{ "Deon", "10020" }, { "Dyson", "10021" },

			{ "Earline", "10022" }, { "Elfrida", "10023" },
			
			{ "Emmie", "10024" }, { "EMORY", "10025" },

			{ "ERYKAH", "10026" }, { "FINNEGAN", "10027" },

			{ "FITZ", "10028" }, { "Flanagan", "10029" },

			{ "forrest", "10030" }, { "fox", "10031" },

			{ "francis", "10032" }, { "gemma", "10033" },

			{ "geneva", "10034" }, { "haley", "10035" },

			{ "halle", "10036" }, { "happy", "10037" },

			{ "zhaolin", "10038" }, { "mark sun", "10039" },

			{ "tianyu mo", "10040" }, { "river jiang", "10041" },

			{ "hannah", "10042" }, { "jjk", "10043" },

			{ "yours", "10044" }, { "kitty", "10045" },

			{ "Headley", "10046" }, { "xixi", "10047" },

			{ "love", "10048" }, { "ni hao", "10049" },

			{ "agnes", "" }, { "Albertina", "" },

			{ "aleida", "" }, { "Marwin", "" },

			{ "matthias", "" }, { "modesty", "" },

			{ "molly", "" }, { "monday", "" },

			{ "montague", "" }, { "monte", "" },

			{ "nellie", "" }, { "nena", "" },

			{ "neva", "" }, { "marry", "" },

			{ "osmond", "" }, { "otis", "" },

			{ "otto", "" }, { "owen", "" },

			{ "potton", "" }, { "patty", "" },

			{ "paula", "" }, { "paulene", "" },

			{ "quianna", "" }, { "quin", "" },

			{ "queen", "" }, { "raelene", "" },

			{ "rafe", "" }, { "racquel", "" },

			{ "rae", "" }, { "rafe", "" },

			{ "quintin", "" }, { "rain", "" },

			{ "raderick", "" }, { "roddy", "" },

			{ "rodolph", "" }, { "roger", "" },

			{ "rollo", "" }, { "rod", "" },

			{ "robynne", "" }, { "rose", "" },

			{ "jack", "" }, { "ros", "" },

			{ "rylee", "" }, { "sable", "" },

			{ "sabrina", "" }, { "rylef", "" },

			{ "sharla", "" }, { "sharon", "" },

			{ "sharron", "" }, { "sunday", "" },

			{ "summer", "" }, { "sunny", "" },

			{ "susanna", "" }, { "storm", "" },

			{ "stu", "" }, { "steven", "" },

			{ "sharwn", "" }, { "susan", "" },

			{ "tate", "" }, { "tarina", "" },

			{ "tatton", "" }, { "tanisha", "" },

			{ "tania", "" }, { "tank", "" },

			{ "tara", "" }, { "tex", "" },

			{ "tia", "" }, { "thornton", "" },

			{ "kimmy", "" }, { "kiki", "" },

			{ "kip", "" }, { "kirby", "" },

			{ "kit", "" }, { "kitty", "" },

			{ "kizy", "" }, { "kip", "" },

			{ "lana", "" }, { "lance", "" },

			{ "lane", "" }, { "langdon", "" },

			{ "lesley", "" }, { "leonard", "" },

			{ "les", "" }, { "lesleigh", "" },

			{ "leon", "" }, { "lorna", "" },

			{ "lorrie", "" }, { "lottie", "" },

			{ "adolfo", "" }, { "agata", "" },

			{ "alba", "" }, { "alejandra", "" },

			{ "adolfito", "" }, { "benita", "" },

			{ "bernardita", "" }, { "dota", "" },

			{ "belen", "" }, { "adam", "" },

			{ "agathe", "" }, { "alain", "" },

			{ "reine", "" }, { "reynaud", "" },

			{ "rosine", "" }, { "salomon", "" },

			{ "sarah", "" } };

	public static String[] getName() {
		int length = names.length;
		int index = RandomUtil.getInt(length);
		String[] nameEntry = names[index];
		// The id is derived from the row index, for example index 5 gives "ai_10005", and is
		// written into the shared row itself, so the returned array is that row and any change a
		// caller makes to it lands in the table.
		nameEntry[1] = "ai_" + (10000 + index);
		return nameEntry;
	}

	public static String getSingleName() {
		int length = names.length;
		int index = RandomUtil.getInt(length);
		// Returns only the name and leaves the table untouched.
		return names[index][0];
	}
	
	/**
	 * 去除姓名中的空白字符
	 */
	public static String replaceBlank(String str){ 
		if (str != null){
			// Only tab, carriage return and line feed are removed; spaces stay, so "mark sun"
			// keeps its inner space. The pattern is compiled anew on each call.
			Pattern p = Pattern.compile("\t|\r|\n");
			str = p.matcher(str).replaceAll("");
		}
	    return str;
	}
	
	/**
	 * 处理姓名
	 */
	public static String formatName(String str) {
		// Trimming first removes surrounding whitespace, then replaceBlank removes any tab or line
		// break left inside, so " ann\tlee " becomes "annlee".
		return str == null ? null : replaceBlank(str.trim());
	}
}
