/*
 * Turns a user response into a QuotaBean built from the group quota available and consumed, and
 * passes it to a wrapped GetQuotaCallback. Errors pass through unchanged.
 */
package com.meldalio.ws.callback;

import com.meldalio.beans.Group;
import com.meldalio.beans.QuotaBean;
import com.meldalio.beans.User;
import com.meldalio.beans.UserResponse;
import com.meldalio.dlsi.networking.volley.VolleyCallback;

public class GetQuotaFromUserResponse extends VolleyCallback<UserResponse>
{
    private GetQuotaCallback callback;
    
    public GetQuotaFromUserResponse(GetQuotaCallback callback)
    {
        this.callback = callback;
    }

    
    @Override
    public final void onSuccess(UserResponse userResponse)
    {
        final User user = userResponse.getResult();
        Group group = null;
        // A missing user or group leaves result null, and null is still delivered to onSuccess, so
        // receivers must accept a null quota.
        QuotaBean result = null;
        if(user != null)
        {
            group = user.getGroup();
            if(group != null)
            {
                result = new QuotaBean(group.getQuotaAvailable(), group.getQuotaConsumed());
            }
        }
        if (callback != null)
        {
            callback.onSuccess(result);
        }
    }
    
    @Override
    public final void onError(Exception exception)
    {

        if (callback != null)
        {
            callback.onError(exception);
        }
    }
}
