/*
 * Singleton over the app's default SharedPreferences that stores each value under a composed key,
 * category + "_" + preference; the Default methods use the category "default". The preferences
 * object is fetched from the application context on first use. Writes go through apply() unless
 * the caller asks for an immediate commit() or the device predates Gingerbread.
 */
package com.dalravik.recovery.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.dalravik.recovery.AudioApplication;

public class Preferences {

    private SharedPreferences sharedPrefs;

    private Preferences() {
    }

    public static Preferences getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Each getter and setter reaches this before touching sharedPrefs, so no setup call is needed;
     * once set, it returns at once.
     */
    private void initPrefs() {
        if (sharedPrefs != null) {
            return;
        }

        Context ctx = AudioApplication.getInstance();
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public int getDefaultInt(String key, int def) {
        initPrefs();
        return getInt("default", key, def);
    }

    /**
     * For example, getInt("player", "volume", 5) reads key "player_volume" and returns 5 if it was
     * never stored.
     */
    public int getInt(String category, String preference, int def) {
        initPrefs();
        return sharedPrefs.getInt(category + "_" + preference, def);
    }

    public String getDefaultString(String key, String def) {
        initPrefs();
        return getString("default", key, def);
    }

    public String getString(String category, String preference, String def) {
        initPrefs();
        return sharedPrefs.getString(category + "_" + preference, def);
    }

    /**
     * A null category or preference writes nothing. commit() writes synchronously before
     * returning, while apply() queues the write; apply() exists only from Gingerbread on, hence
     * the version test.
     */
    public void putInt(String category, String preference, int value, boolean executeImmediatly) {
        if (category == null || preference == null) {
            return;
        }
        initPrefs();

        if (executeImmediatly || isPreGingerbread()) {
            sharedPrefs.edit().putInt(category + "_" + preference, value).commit();
        } else {
            sharedPrefs.edit().putInt(category + "_" + preference, value).apply();
        }
    }

    private boolean isPreGingerbread() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD;
    }

    public void putString(String category, String preference, String value, boolean executeImmediatly) {
        if (category == null || preference == null) {
            return;
        }
        initPrefs();

        if (executeImmediatly || isPreGingerbread()) {
            sharedPrefs.edit().putString(category + "_" + preference, value).commit();
        } else {
            sharedPrefs.edit().putString(category + "_" + preference, value).apply();
        }
    }

    public void putBoolean(String category, String preference, boolean value) {
        putBoolean(category, preference, value, false);
    }

    /**
     * The three-argument overload lands here with executeImmediatly false, so on Gingerbread and
     * later the write is applied asynchronously.
     */
    public void putBoolean(String category, String preference, boolean value, boolean executeImmediatly) {
        initPrefs();
        if (category == null || preference == null) {
            return;
        }

        if (executeImmediatly || isPreGingerbread()) {
            sharedPrefs.edit().putBoolean(category + "_" + preference, value).commit();
        } else {
            sharedPrefs.edit().putBoolean(category + "_" + preference, value).apply();
        }
    }

    public void putDefaultBoolean(String preference, boolean enabled) {
        putBoolean("default", preference, enabled);
    }

    /**
     * Returns the preference name it was given, not the stored value.
     */
    public String putDefaultString(String preference, String value) {
        initPrefs();
        putString("default", preference, value);
        return preference;
    }

    public void putDefaultInt(String preference, int value) {
        initPrefs();
        putInt("default", preference, value);
    }

    public void putInt(String category, String preference, int value) {
        initPrefs();
        putInt(category, preference, value, false);
    }

    public void putString(String category, String preference, String value) {
        initPrefs();
        putString(category, preference, value, false);
    }
    /**
     * The JVM creates INSTANCE when getInstance() first touches this holder class, giving lazy
     * creation without locking.
     */
    private static class SingletonHolder {
        private static Preferences INSTANCE = new Preferences();
    }
}
