/*
 * Holds the child views of one upload row, found once when the row is inflated and stored as its
 * tag, so recycled rows are rebound without new lookups.
 */
package com.meldalio.dlsi.android.view.adapters;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldalio.imageviews.MediencenterThumbnail;

public class UploadAdapter$UploadContentViewHolder {
    public ImageView actionButton;
    public ImageView secondaryButton;
    public ProgressBar progressBar;
    public int state;
    public TextView statusText;
    public TextView nameText;
    public ImageView statusIcon;
    public MediencenterThumbnail thumbnail;
}
