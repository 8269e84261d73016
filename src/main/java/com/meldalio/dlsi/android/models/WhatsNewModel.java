package com.meldalio.dlsi.android.models;

import android.content.Context;

import com.meldalio.dlsi.android.R;

public class WhatsNewModel {
    public String[] pages;
    public int currentIndex;

    /**
     * Loads the names of the what's new pages (raw resources) from resources; currentIndex stays 0
     * until it is set.
     */
    public WhatsNewModel(Context ctx) {
        this.pages = ctx.getResources().getStringArray(R.array.news_changelog);
    }
}
