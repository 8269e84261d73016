package com.meldalio.dlsi.android.models;

import android.content.Context;

import com.meldalio.dlsi.android.R;

public class WhatsNewModel {
    public String[] items;
    public int versionIndex;

    /**
     * Loads the changelog entries from resources; versionIndex stays 0 until it is set.
     */
    public WhatsNewModel(Context ctx) {
        this.items = ctx.getResources().getStringArray(R.array.news_changelog);
    }
}
