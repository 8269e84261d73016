/*
 * Abstract VolleyCallback typed to a QuotaBean, fed by GetQuotaFromUserResponse.
 */
package com.meldalio.ws.callback;

import com.meldalio.beans.QuotaBean;
import com.meldalio.dlsi.networking.volley.VolleyCallback;

public abstract class GetQuotaCallback extends VolleyCallback<QuotaBean>
{

    private static final String TAG = GetQuotaCallback.class.getSimpleName();
}
