package com.meldalio.dlsi.android.models.listeners;

import com.meldalio.beans.NodeRolesBean;

/**
 * <p>
 * Listener interface for retrieving node roles info.
 * </p>
 */

public interface NodeRolesRetrievedListener {

    /**
     * One overload delivers the roles bean; the other signals retrieval without one.
     */
    void onRetrieved(NodeRolesBean nodeRolesBeans);

    void onRetrieved();

}
