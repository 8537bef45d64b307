/*
 * Keeps the app's small settings in SharedPreferences: saved locale, purchase state, current
 * colour, colour resource, size and a list of colours. Each setting has its own private
 * preferences file named like its key, except that puchase holds both the SuccessPurchase count
 * and the puchase flag. Writes use apply, so they finish in the background, and each getter
 * returns a fixed default when nothing was saved. The locale and the colour list are stored as
 * JSON strings through Gson.
 */
package com.alvevia.drawingnotes.Ultis;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvevia.drawingnotes.Model.Locate;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MSharedPreferences {
    private static MSharedPreferences instance;
    private static Gson gson;
    public static boolean start ;

    public static MSharedPreferences getInstance() {
        if (instance == null) {
            // The shared Gson is created together with the instance, which setLocation and
            // getLocation need because they use the static field.
            gson = new Gson();
            instance = new MSharedPreferences();
        }
        return instance;
    }

    public void setLocation(final Context context, Locate locate) {
        final SharedPreferences preferences = context.getSharedPreferences("locate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("locate", gson.toJson(locate));
        editor.apply();
    }

    public Locate getLocation(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("locate", Context.MODE_PRIVATE);
        // With nothing saved, the default Locate is serialized and read back, so callers get a
        // Locate with language "null" rather than null.
        Locate locate = gson.fromJson(preferences.getString("locate", gson
                .toJson(new Locate("name", "null", "country"))), Locate.class);
        return locate;
    }

    public void setSuccessPurchase(final Context context, int itemAd) {
        final SharedPreferences preferences = context.getSharedPreferences("puchase", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // SuccessPurchase and the puchase flag share one preferences file under different keys.
        editor.putInt("SuccessPurchase", itemAd);
        editor.apply();
    }

    public int getSuccessPurchase(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("puchase", Context.MODE_PRIVATE);
        // Defaults to 0 when never set.
        return preferences.getInt("SuccessPurchase", 0);
    }

    public void setPuchase(final Context context, boolean s) {
        final SharedPreferences preferences = context.getSharedPreferences("puchase", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("puchase", s);
        editor.apply();
    }

    public boolean getPuchase(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("puchase", Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install counts as not purchased until a billing check
        // writes true.
        return preferences.getBoolean("puchase", false);
    }


    public void saveColor(final Context context, int color) {
        final SharedPreferences preferences = context.getSharedPreferences("currentColor", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("currentColor", color);
        editor.apply();
    }

    public int getColor(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("currentColor", Context.MODE_PRIVATE);
        // The colour is stored and returned as a packed ARGB int, the same form Color values use.
        return preferences.getInt("currentColor", 0xFFED1C24);
    }

    public void saveColorRes(final Context context, int color) {
        final SharedPreferences preferences = context.getSharedPreferences("currentColorRes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("currentColorRes", color);
        editor.apply();
    }

    public int getColorRes(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("currentColorRes", Context.MODE_PRIVATE);
        // When nothing is saved, the default is parsed on each call; Color.parseColor turns
        // #RRGGBB into an opaque ARGB int.
        return preferences.getInt("currentColorRes", Color.parseColor("#D50000"));
    }

    public void saveSize(final Context context, int size) {
        final SharedPreferences preferences = context.getSharedPreferences("currentSize", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("currentSize", size);
        editor.apply();
    }

    public int getSize(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("currentSize", Context.MODE_PRIVATE);
        return preferences.getInt("currentSize", 4);
    }

    public void setColorList(final Context context, ArrayList<Integer> arrayList) {
        // The list keeps at most 20 colours: the newest comes first, so the oldest, at index 20,
        // is dropped. The caller's list is changed directly.
        if(arrayList.size() > 20){
            // Only one element is removed per call, so a 21-entry list becomes 20, and a longer
            // list shrinks by just one.
            arrayList.remove(20);
        }

        final SharedPreferences preferences = context.getSharedPreferences("colorList", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A local Gson is used here and in getColorList, separate from the shared one.
        Gson gson = new Gson();
        editor.putString("colorList", gson.toJson(arrayList));
        editor.apply();
    }

    public List<Integer> getColorList(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("colorList", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        // With nothing saved, a three-entry default list is parsed from JSON. Each call returns a
        // fresh list, so changing it does not touch the stored value until setColorList is called.
        List<Integer> myModelList = gson.fromJson(preferences.getString("colorList", "[-65536,-16711936,-16776961]"), type);
        return myModelList;
    }

}
