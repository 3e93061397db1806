package com.zenvetix.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvetix.bean.UserData;

/**
 * The game's body: Body plus the player's data (sent with 504-507, returned with 500).
 */
public class DCBody extends Body {

	@Expose
	@SerializedName("ud")
	private UserData userData;

	public UserData getUserData() {
		return userData;
	}

	public void setUserData(UserData userData) {
		this.userData = userData;
	}

	/**
	 * The user data is shared, not copied.
	 */
	@Override
	public void assign(Body b) {
		super.assign(b);
		if (b != null && (b instanceof DCBody)) {
			this.userData = ((DCBody) b).userData;
		}
	}

	@Override
	public void onRecycle() {
		super.onRecycle();
		this.userData = null;
	}
}
