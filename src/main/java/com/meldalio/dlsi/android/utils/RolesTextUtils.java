package com.meldalio.dlsi.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.meldalio.beans.BaseStructureBean;
import com.meldalio.dlsi.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Display names of the roles, and the roles a user can ask for: every role above the one held,
 * from the lowest to the highest.
 */
public final class RolesTextUtils {

    /**
     * All roles, from the fewest rights to the most.
     */
    private static final List<String> ROLES = Arrays.asList(BaseStructureBean.ROLE_NONE,
            BaseStructureBean.ROLE_READER, BaseStructureBean.ROLE_AUTHOR, BaseStructureBean.ROLE_FOLDER_ADMIN);

    private static final int[] ROLE_TEXTS = {R.string.role_none, R.string.role_reader, R.string.role_author,
            R.string.role_fadmin};

    private RolesTextUtils() {
    }

    /**
     * An empty role gives an empty text, an unknown role its own name.
     */
    public static String getRoleText(String role, Context context) {
        if (TextUtils.isEmpty(role)) {
            return "";
        }
        int index = ROLES.indexOf(role);
        return index < 0 ? role : context.getString(ROLE_TEXTS[index]);
    }

    /**
     * The display names of the roles above currentRole, in the order of getRoleAt.
     */
    public static ArrayAdapter<CharSequence> createRolesAdapter(String currentRole, Context context) {
        List<CharSequence> texts = new ArrayList<CharSequence>();
        for (String role : getRequestableRoles(currentRole)) {
            texts.add(getRoleText(role, context));
        }
        return new ArrayAdapter<CharSequence>(context, android.R.layout.simple_spinner_item, texts);
    }

    /**
     * Null for a position outside the adapter's list.
     */
    public static String getRoleAt(String currentRole, int position) {
        List<String> roles = getRequestableRoles(currentRole);
        return position >= 0 && position < roles.size() ? roles.get(position) : null;
    }

    private static List<String> getRequestableRoles(String currentRole) {
        return ROLES.subList(ROLES.indexOf(currentRole) + 1, ROLES.size());
    }
}
