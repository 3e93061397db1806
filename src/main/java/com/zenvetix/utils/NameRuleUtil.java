/*
 * Picks random display names from a fixed table and cleans user-entered names. Both pickers draw
 * one index from the shared names table. getName also rewrites that row's id slot. formatName
 * trims a string and then passes it through replaceBlank to strip tab, carriage return and line
 * feed characters.
 */
package com.zenvetix.utils;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameRuleUtil {
	/**
	 * Each row is {name, id}. In the first fifty rows the id is "10000" plus the row index; the
	 * remaining rows start with an empty id. Some names appear more than once (for example
	 * "kitty", "rafe", "kip"), so those names are proportionally more likely to be picked.
	 */
	private static final String[][] names = new String[][] { { "Barclay",
			"10000" }, { "Barry", "10001" }, { "Bennie", "10002" },
			{ "Bernadette", "10003" }, { "Bobby", "10004" },
			{ "Boyce", "10005" }, { "Brodie", "10006" },
			{ "Brooklyn", "10007" }, { "Candis", "10008" },
			{ "Cara", "10009" }, { "cecelia", "10010" },
			{ "cathleen", "10011" }, { "Cherise", "10012" },
			{ "Cheryl", "10013" }, { "Christianne", "10014" },
			{ "Clematis", "10015" }, { "Daquan", "10016" },
			{ "Darcy", "10017" }, { "Deb", "10018" }, { "Denver", "10019" },
			{ "Deon", "10020" }, { "Dyson", "10021" }, { "Earline", "10022" },
			{ "Elfrida", "10023" }, { "Emmie", "10024" },
			{ "EMORY", "10025" }, { "ERYKAH", "10026" },
			{ "FINNEGAN", "10027" }, { "FITZ", "10028" },
			{ "Flanagan", "10029" }, { "forrest", "10030" },
			{ "fox", "10031" }, { "francis", "10032" }, { "gemma", "10033" },
			{ "geneva", "10034" }, { "haley", "10035" }, { "halle", "10036" },
			{ "happy", "10037" }, { "hexin", "10038" },
			{ "mark tian", "10039" }, { "jianhua lo", "10040" },
			{ "tiger song", "10041" }, { "hannah", "10042" }, { "jjk", "10043" },
			{ "yours", "10044" }, { "kitty", "10045" },
			{ "Headley", "10046" }, { "xixi", "10047" }, { "love", "10048" },
			{ "ni hao", "10049" }, { "agnes", "" },
			{ "Albertina", "" }, { "aleida", "" }, { "Marwin", "" },
			{ "matthias", "" }, { "modesty", "" }, { "molly", "" },
			{ "monday", "" }, { "montague", "" },
			{ "monte", "" }, { "nellie", "" }, { "nena", "" }, { "neva", "" },
			{ "marry", "" }, { "osmond", "" }, { "otis", "" },
			{ "otto", "" }, { "owen", "" }, { "potton", "" }, { "patty", "" },
			{ "paula", "" }, { "paulene", "" }, { "quianna", "" },
			{ "quin", "" }, { "queen", "" }, { "raelene", "" },
			{ "rafe", "" }, { "racquel", "" }, { "rae", "" },
			{ "rafe", "" }, { "quintin", "" }, { "rain", "" },
			{ "raderick", "" }, { "roddy", "" }, { "rodolph", "" },
			{ "roger", "" }, { "rollo", "" }, { "rod", "" }, { "robynne", "" },
			{ "rose", "" }, { "jack", "" }, { "ros", "" }, { "rylee", "" },
			{ "sable", "" }, { "sabrina", "" }, { "rylef", "" },
			{ "sharla", "" }, { "sharon", "" }, { "sharron", "" },
			{ "sunday", "" }, { "summer", "" }, { "sunny", "" },
			{ "susanna", "" }, { "storm", "" }, { "stu", "" },
			{ "steven", "" }, { "sharwn", "" }, { "susan", "" },
			{ "tate", "" }, { "tarina", "" }, { "tatton", "" },
			{ "tanisha", "" }, { "tania", "" }, { "tank", "" },
			{ "tara", "" }, { "tex", "" }, { "tia", "" },
			{ "thornton", "" }, { "kimmy", "" }, { "kiki", "" },
			{ "kip", "" }, { "kirby", "" }, { "kit", "" }, { "kitty", "" },
			{ "kizy", "" }, { "kip", "" }, { "lana", "" },
			{ "lance", "" }, { "lane", "" }, { "langdon", "" },
			{ "lesley", "" }, { "leonard", "" }, { "les", "" },
			{ "lesleigh", "" }, { "leon", "" }, { "lorna", "" },
			{ "lorrie", "" }, { "lottie", "" }, { "adolfo", "" },
			{ "agata", "" }, { "alba", "" }, { "alejandra", "" },
			{ "adolfito", "" }, { "benita", "" },
			{ "bernardita", "" }, { "dota", "" }, { "belen", "" },
			{ "adam", "" }, { "agathe", "" }, { "alain", "" },
			{ "reine", "" }, { "reynaud", "" }, { "rosine", "" },
			{ "salomon", "" }, { "sarah", "" } };

	/**
	 * Returns the table's own row, not a copy, so callers share it with the table and with later
	 * calls.
	 */
	public static String[] getName() {
		// The generator is seeded with the current millisecond, so two calls made within the same
		// millisecond produce the same index.
		Random r = new Random(System.currentTimeMillis());
		int length = names.length;
		// nextInt(length) yields 0 to length-1, so every row can be chosen.
		int n = r.nextInt(length);
		String[] entry = names[n];
		// Overwrites the row's id slot in the shared table. For example, n = 3 gives "ai_10003",
		// replacing "10003". An empty id at n = 60 becomes "ai_10060".
		entry[1] = "ai_" + (n + 10000);

		return entry;
	}

	/**
	 * Uses the same millisecond-seeded pick as getName but returns only the name and leaves the
	 * table unchanged.
	 */
	public static String getSingleName() {
		Random r = new Random(System.currentTimeMillis());
		int length = names.length;
		int n = r.nextInt(length);
		return names[n][0];
	}

	/**
	 * Removes tab, carriage return and line feed characters from the string.
	 */
	public static String replaceBlank(String str) {
		if (str != null) {
			// Only these three characters are removed; ordinary spaces are kept.
			Pattern pattern = Pattern.compile("\t|\r|\n");
			Matcher matcher = pattern.matcher(str);
			str = matcher.replaceAll("");
		}
		return str;
	}

	/**
	 * Trims the name and removes tab, carriage return and line feed
	 * characters from it.
	 * 
	 * @param str
	 *            the string to format
	 * 
	 * @return the formatted string, or null if str is null
	 */
	public static String formatName(String str) {
		if (str == null) {
			return null;
		}

		// trim strips leading and trailing characters up to U+0020, including tabs and line
		// breaks, so replaceBlank then only has interior ones left to remove. For example, " a\tb
		// \n" trims to "a\tb" and becomes "ab".
		str = str.trim();
		str = replaceBlank(str);

		return str;
	}
}
