/*
 * Keeps one start-picture configuration in the private preferences file "start_pic_info".
 * saveStartPicture writes its five fields in one committed edit. getStartPicture rebuilds a
 * StartPicture from them. clearStartPicture empties the file. The context is stored exactly as it
 * is passed in.
 */
package com.lordatec.flycar.customer.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordatec.flycar.customer.model.StartPicture;

public class StartPicturePrefs {
    private Context context = null;

    public StartPicturePrefs(Context ctx) {
        this.context = ctx;
    }

    public StartPicture getStartPicture() {
        StartPicture picture = new StartPicture();
        SharedPreferences pref = context.getSharedPreferences(
                "start_pic_info", Context.MODE_PRIVATE);
        String url = pref.getString("url", null);
        long startTime = pref.getLong("startTime", 0L);
        long endTime = pref.getLong("endTime", 0L);
        // With nothing saved (for example after clearStartPicture), this returns url null, both
        // times 0, continueTime 3 and originalLogoDisplay 1 rather than null.
        int continueTime = pref.getInt("continueTime", 3);
        int originalLogoDisplay = pref.getInt("originalLogoDisplay", 1);
        picture.setUrl(url);
        picture.setOriginalLogoDisplay(originalLogoDisplay);
        picture.setStartTime(startTime);
        picture.setEndTime(endTime);
        picture.setContinueTime(continueTime);
        return picture;
    }

    public void saveStartPicture(StartPicture picture) {
        SharedPreferences pref = context.getSharedPreferences(
                "start_pic_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("url", picture.getUrl());
        editor.putLong("startTime", picture.getStartTime());
        editor.putLong("endTime", picture.getEndTime());
        editor.putInt("continueTime", picture.getContinueTime());
        editor.putInt("originalLogoDisplay", picture.getOriginalLogoDisplay());
        // One commit writes all five values together; its success result is discarded.
        editor.commit();
    }

    public void clearStartPicture() {
        SharedPreferences pref = context.getSharedPreferences(
                "start_pic_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Removes every key in "start_pic_info", not only the five written above.
        editor.clear();
        editor.commit();
    }
}
