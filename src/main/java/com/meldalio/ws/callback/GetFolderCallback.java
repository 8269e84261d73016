/*
 * Abstract VolleyCallback for a FolderBean. It adds an onForbidden hook, and by default it has the
 * folder set its item types on success.
 */
package com.meldalio.ws.callback;

import com.meldalio.beans.FolderBean;
import com.meldalio.dlsi.networking.volley.VolleyCallback;

public abstract class GetFolderCallback extends VolleyCallback<FolderBean>
{
    private static final String TAG = GetFolderCallback.class.getSimpleName();
    
    public abstract void onForbidden();
    
    @Override
    public void onSuccess(FolderBean result)
    {
        // Subclasses that override onSuccess must call super to keep this step.
        result.setItemTypes();
    };
}
