/*
 * Binds table access to a context, optionally sharing a database handle the caller already has.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Data access for the SHUSolider table.
 */
public class ShuSoliderRule extends DataBaseConfig {
	public ShuSoliderRule(Context ctx) {
		mCtx = ctx;
	}

	public ShuSoliderRule(Context ctx, SQLiteDatabase dbtmp) {
		mCtx = ctx;
		db = dbtmp;
	}
}
