package com.renvalor.frame.model.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.renvalor.frame.util.JsonUtils;

/**
 * SharedPreferences 存储，值以 JSON 保存；按对象存取时以类名为 key
 */
public final class StorageImpl implements IStorage {
	private static final String NAME = "renvalor_storage";
	private final SharedPreferences preferences;

	public StorageImpl(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	@Override
	public <T> T query(String key, TypeToken<T> type) {
		String json = preferences.getString(key, null);
		return json == null ? null : JsonUtils.<T>fromJsonType(json, type.getType());
	}

	@Override
	public <T> T query(String key, Class<T> clazz) {
		String json = preferences.getString(key, null);
		return json == null ? null : JsonUtils.fromJson(json, clazz);
	}

	@Override
	public <T> T query(Class<T> clazz) {
		return query(clazz.getName(), clazz);
	}

	@Override
	public boolean insert(Object clazz) {
		return insert(clazz.getClass().getName(), clazz);
	}

	@Override
	public boolean insert(String key, Object clazz) {
		return preferences.edit().putString(key, JsonUtils.toJson(clazz)).commit();
	}

	@Override
	public boolean delete(Object clazz) {
		return delete(clazz.getClass().getName());
	}

	@Override
	public boolean delete(String key) {
		return preferences.edit().remove(key).commit();
	}

	@Override
	public boolean update(Object clazz) {
		return insert(clazz);
	}

	@Override
	public boolean update(String key, Object clazz) {
		return insert(key, clazz);
	}

	@Override
	public SharedPreferences getSharedPreferences() {
		return preferences;
	}
}
