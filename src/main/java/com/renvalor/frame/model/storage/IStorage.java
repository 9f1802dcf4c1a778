/*
 * Declares a key-value storage API. Objects are queried, inserted, deleted or updated either under
 * a given string key or by their class or instance alone, and the backing SharedPreferences is
 * exposed.
 */
package com.renvalor.frame.model.storage;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

public interface IStorage {
	<T> T query(String key, TypeToken<T> type);

	<T> T query(String key, Class<T> clazz);

	<T> T query(Class<T> clazz);

	boolean insert(Object clazz);

	boolean insert(String key, Object clazz);

	boolean delete(Object clazz);

	boolean delete(String key);

	boolean update(Object clazz);

	boolean update(String key, Object clazz);

	SharedPreferences getSharedPreferences();
}
