package com.meldalio.dlsi.android.helpers;

public class GridHelper {

    /**
     * @param totalItems Total number of items to render in grid cell
     * @param elementsInRow Number of columns
     * @param itemsIncrement If total items number will grow by this number after adding content padding will be the same
     */
    public static int calculatePadding(int totalItems, int elementsInRow, int itemsIncrement) {
        int elements = totalItems;
        elements +=itemsIncrement;

        elements = elements % elementsInRow;
        if(elements != 0) {
            return elementsInRow - elements;
        }
        return 0;
    }
}
