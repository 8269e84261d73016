/*
 * Player state that holds a list of playables and the index of the one to start with.
 */
package com.meldalio.dlsi.android.models;

import java.util.ArrayList;

public class PlayablePlayerModel {
    private int index;

    public PlayableModel current;
    public ArrayList<PlayableModel> playables;

    public PlayablePlayerModel(int index) {
        this.playables = new ArrayList<>();
        this.index = index;
    }

    public final PlayableModel getCurrent() {
        if (this.current == null) {
            if (this.playables.get(this.index) == null) {
                this.current = this.playables.get(0);
            }
            this.current = this.playables.get(this.index);
        }
        return this.current;
    }

    public final void setPlayables(ArrayList<PlayableModel> playables) {
        this.playables = playables;
        // The index fixed at construction picks the current item, so the list needs an element at
        // that index or get throws IndexOutOfBoundsException.
        this.current = this.playables.get(this.index);
    }
}
