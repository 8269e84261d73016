/*
 * Abstract VolleyCallback typed to a FileBean result, fed by GetFileEntryFromNodeCallback.
 */
package com.meldalio.ws.callback;

import com.meldalio.beans.FileBean;
import com.meldalio.dlsi.networking.volley.VolleyCallback;

public abstract class GetFileEntryCallback extends VolleyCallback<FileBean>
{

}
