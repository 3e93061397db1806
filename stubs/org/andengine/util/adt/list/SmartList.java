// Stand-in for AndEngine GLES2 org.andengine.util.adt.list.SmartList: an ArrayList.
package org.andengine.util.adt.list;

import java.util.ArrayList;

public class SmartList<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;

	public SmartList() {
		super();
	}
}
