package com.zenvetix.en.gm.sanguo.ext.dc;

/**
 * Shows or dismisses the "talking to the server" wait dialog.
 */
public interface IBuyListener {
	void showDialog(boolean isShow, String message);
}
