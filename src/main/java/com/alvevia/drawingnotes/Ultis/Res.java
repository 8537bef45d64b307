package com.alvevia.drawingnotes.Ultis;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;

import com.alvevia.drawingnotes.R;

/**
 * The activity's resources with one change: R.color.your_special_color answers the theme colour
 * saved by MSharedPreferences.saveColorRes, so every screen that reads it follows the user's
 * choice. Every other id is answered as before.
 */
public class Res extends Resources {
    private final Context context;

    public Res(Resources original, Context context) {
        super(original.getAssets(), original.getDisplayMetrics(), original.getConfiguration());
        this.context = context;
    }

    @Override
    public int getColor(int id, Theme theme) throws NotFoundException {
        if (id == R.color.your_special_color) {
            return MSharedPreferences.getInstance().getColorRes(context);
        }
        return super.getColor(id, theme);
    }

    @Override
    public ColorStateList getColorStateList(int id, Theme theme) throws NotFoundException {
        if (id == R.color.your_special_color) {
            return ColorStateList.valueOf(getColor(id, theme));
        }
        return super.getColorStateList(id, theme);
    }
}
