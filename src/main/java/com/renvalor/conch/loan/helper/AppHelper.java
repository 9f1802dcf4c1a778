/*
 * Static helpers for the application context, the phone's device id and JSON. A static block
 * builds a Gson instance with two custom adapters: enums become the index of their constant, and
 * booleans are written as 1 or 0 and read from JSON booleans, numbers, strings or null. fromJson2
 * uses a plain new Gson, so those adapters do not apply to it.
 */
package com.renvalor.conch.loan.helper;

import android.app.Application;
import android.content.Context;

import com.renvalor.frame.core.BaseApplication;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class AppHelper {

	private static Application application = null;
	private static Gson gson = null;

	private static String deviceId = null;
	private static boolean enabled = false;

	private static String token = null;

	public static Context getContext() {
		// The context is fetched from BaseApplication on first use and then cached.
		if (application == null) {
			application = BaseApplication.getInstance();
		}
		return application;
	}

	private static int index = -1;


	public static String getDeviceId2(Context context) {

		// Returned when the lookup throws, for example a SecurityException when the phone-state
		// permission is missing.
		String deviceSerial = "0";

		try {

			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);


			deviceSerial = tm.getDeviceId();

		} catch (Exception e) {

			e.printStackTrace();
		}

		return deviceSerial;
	}

	public static <T> T fromJson2(String value, Type typeOfT) {

		return new Gson().fromJson(value, typeOfT);
	}

	// enums are written and read as the index of their constant
	static final TypeAdapterFactory enumAdapterFactory = new TypeAdapterFactory() {

		@Override
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

			@SuppressWarnings("unchecked")
					Class<T> rawType = (Class<T>) type.getRawType();
			// Returning null tells Gson that this factory does not handle the type, so Gson uses
			// its other adapters.
			if (!rawType.isEnum()) {

				return null;
			}

			@SuppressWarnings("unchecked")
					TypeAdapter<T> adapter = (TypeAdapter<T>) new TypeAdapter<Enum<?>>() {

				@Override
				public void write(JsonWriter out, Enum<?> value) throws IOException {

					if (value != null) {

						int index = 0;
						// Constants are matched by toString, and the first match wins: with enum
						// {A, B, C}, B is written as 1.
						for (Object object : constants) {

							if (object.toString().equals(value.toString())) {

								break;
							}
							index++;
						}
						// no matching constant: write the first index
						if (index >= constants.length) {

							index = 0;
						}
						out.value(index);
					} else {

						out.nullValue();
					}
				}

				@SuppressWarnings({"unchecked", "rawtypes"})
				@Override
				public Enum<?> read(JsonReader in) throws IOException {
					T result = null;
					if (in.peek() == JsonToken.NULL) {
						in.nextNull();
					} else {
						// The number indexes the constants in declaration order; a number outside
						// that range throws ArrayIndexOutOfBoundsException.
						result = (T) constants[in.nextInt()];
					}

					return (Enum<?>) result;
				}

				private final Object[] constants = rawType.getEnumConstants();
			};

			return adapter;
		}
	};


	static final TypeAdapter<Boolean> booleanAdapter = new TypeAdapter<Boolean>() {

		@Override
		public Boolean read(JsonReader reader) throws IOException {

			JsonToken peek = reader.peek();
			switch (peek) {
				case BOOLEAN:
					return reader.nextBoolean();
				case NULL:
					reader.nextNull();
					// JSON null reads as false rather than null.
					return false;
				case NUMBER:

					int anInt = reader.nextInt();
					// Any nonzero integer is true, so 2 and -1 both read as true; a fractional
					// number such as 1.5 makes nextInt throw.
					return anInt != 0;

				case STRING:
					// parseBoolean is true only for "true", ignoring case; "1" or "yes" read as
					// false.
					return Boolean.parseBoolean(reader.nextString());
			}
			throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
		}

		@Override
		public void write(JsonWriter writer, Boolean value) throws IOException {

			if (value == null) {
				writer.nullValue();
				return;
			}
			// 输出为int 类型
			writer.value(value ? 1 : 0);
		}
	};

	static {


		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapterFactory(enumAdapterFactory);
		// Registering under both Boolean.class and boolean.class makes primitive fields use the
		// adapter too.
		gsonBuilder.registerTypeAdapter(Boolean.class, booleanAdapter);
		gsonBuilder.registerTypeAdapter(boolean.class, booleanAdapter);
		gson = gsonBuilder.create();
	}
}
