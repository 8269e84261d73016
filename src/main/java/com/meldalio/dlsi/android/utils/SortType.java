package com.meldalio.dlsi.android.utils;

/**
 * Sort orders of the file lists. The declaration order is the index of the option in the action
 * bar's sort spinner.
 */
public enum SortType {

    SORT_BY_NAME(0, "sort_by_name"),
    SORT_BY_MODIFIED_TIME(1, "sort_by_modified_time");

    /**
     * The code stored in the user preferences.
     */
    public final int code;
    public final String value;

    private SortType(int code, String value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Unknown codes give SORT_BY_NAME.
     */
    public static SortType fromCode(int code) {
        for (SortType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return SORT_BY_NAME;
    }

    /**
     * Null or unknown values give SORT_BY_NAME.
     */
    public static SortType fromValue(String value) {
        for (SortType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return SORT_BY_NAME;
    }
}
