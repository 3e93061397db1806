/*
 * Keyword supply for ads: load a repository, step through its keywords, or switch repositories.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.banner;

import java.util.ArrayList;

/**
 * A rotating set of ad keywords.
 */
public interface IKeyword {
	boolean isKeywordSupplied();

	void getKeywordRepository();

	String nextKeyword();

	String currentKeyword();

	boolean changeKeywordRepository();

	ArrayList<String> getKeywords();
}
