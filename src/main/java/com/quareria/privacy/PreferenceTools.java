/*
 * Stores simple values in one private SharedPreferences file named ysdk_app_data, which every
 * method reopens by name. The privacy dialogs keep their agreement flag here. Writes go through
 * ApplyCompat, which uses Editor.apply when it can be found by reflection and commit otherwise.
 * Reads pick a typed getter from the runtime class of the default value passed in.
 */
package com.quareria.privacy;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class PreferenceTools {
    public static final String APP_DATA_FILE = "ysdk_app_data";

    /**
     * The setter is chosen from value's runtime class, and any other non-null object is stored as
     * its toString() text; for example a Double 1.5 becomes the String "1.5", so reading it back
     * needs a String default. A null value writes nothing, though the empty edit is still applied.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences sp = context.getSharedPreferences(
                APP_DATA_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value != null) {
            editor.putString(key, value.toString());
        }

        ApplyCompat.applyOrCommit(editor);
    }


    /**
     * The default's class decides both the getter and the class of the result; a null default, or
     * one of any other class, returns null without reading. If the stored entry's type differs
     * from the default's, SharedPreferences throws ClassCastException.
     */
    public static Object get(Context context, String key,
                             Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(
                APP_DATA_FILE, Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }


    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(
                APP_DATA_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        ApplyCompat.applyOrCommit(editor);
    }


    /**
     * Wipes every entry in the file, including the AGREE_USER_PRIVACY flag, so the privacy dialogs
     * will ask again afterwards.
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                APP_DATA_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        ApplyCompat.applyOrCommit(editor);

    }


    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(
                APP_DATA_FILE, Context.MODE_PRIVATE);

        return sp.contains(key);
    }


    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                APP_DATA_FILE, Context.MODE_PRIVATE);

        return sp.getAll();
    }


    /**
     * Looks up Editor.apply once, when the class is first used, and caches it in applyMethod; a
     * null result means every later write uses commit.
     */
    private static class ApplyCompat {
        private static final Method applyMethod = findApplyMethod();


        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException ex) {
            }

            return null;
        }


        /**
         * A successful apply returns early, and any reflection failure falls through, so commit
         * runs exactly when apply did not. apply writes to disk asynchronously, while commit
         * blocks until the write finishes.
         */
        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }

            editor.commit();
        }
    }
}
