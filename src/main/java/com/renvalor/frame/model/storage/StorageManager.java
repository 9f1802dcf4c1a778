/*
 * Lazily builds one shared StorageImpl from the Context given to init. Without init, getInstance
 * prints a stack trace and returns null. Calling init again drops the instance, so the next call
 * rebuilds it.
 */
package com.renvalor.frame.model.storage;

import android.content.Context;

public final class StorageManager {
	private static IStorage storageManager;
	private static Context mContext;

	public static void init(Context context) {
		mContext = context;
		storageManager = null;
	}

	private StorageManager() {
	}

	public static IStorage getInstance() {
		if (storageManager == null){
			if (mContext != null) {
				storageManager = new StorageImpl(mContext);
			} else {
				new Exception("call StorageManager.init()  first").printStackTrace();
				return null;
			}
		}
		return storageManager;
	}
}
