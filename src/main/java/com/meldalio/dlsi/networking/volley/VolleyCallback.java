/*
 * Adapts a DLSI Callback to Volley. An inner listener object forwards successes to onSuccess and
 * errors to onVolleyError, which turns them into Mediencenter exceptions for onError unless the
 * critical exception handler claims them. VolleyNetworkStack sets the public gson and
 * exceptionHandler fields before queuing, and VolleyRequestFactory hands the listeners field to
 * the request as both listeners.
 */
package com.meldalio.dlsi.networking.volley;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.meldalio.dlsi.networking.Callback;
import com.meldalio.exeptions.MediencenterException;
import com.meldalio.exeptions.MediencenterExceptionFactory;
import com.meldalio.exeptions.MediencenterIOException;
import com.meldalio.exeptions.handler.CriticalExceptionHandler;

import java.util.Locale;

public abstract class VolleyCallback<T> implements Callback<T> {
	private static final String classTag = VolleyCallback.class.getSimpleName();
	public Gson gson = null;
	public CriticalExceptionHandler exceptionHandler = null;

	BaseVolleyListeners listeners;

	public VolleyCallback() {
		listeners = new VolleyListeners();
	}

	private class VolleyListeners extends BaseVolleyListeners<T> {

		@Override
		public final void onResponse(T response) {
			onSuccess(response);
		}

		@Override
		public final void onErrorResponse(VolleyError response) {
			onVolleyError(response);
		}
	}

	public void onVolleyError(VolleyError volleyError) {
		// Without an HTTP response, as after a timeout or a lost connection, the error reaches
		// onError as a MediencenterIOException wrapping the Volley error.
		if (volleyError.networkResponse != null) {
			final String message = volleyError.networkResponse.data != null ? new String(volleyError.networkResponse.data) : "";
			final int httpCode = (volleyError.networkResponse != null) ? volleyError.networkResponse.statusCode : 404;

			Log.e(classTag, new StringBuilder(150).append("onFailure for callback ").append("with message").append(" with HTTP status code = ").append(String.valueOf(httpCode)).toString());
			if (volleyError.getMessage() != null)
				Log.e(classTag, "error message = " + volleyError.getMessage());

			// The message is the code, a colon and the body: a 401 with body denied gives "401 :
			// denied". The body is decoded with the platform's default charset.
			final MediencenterException mediencenterException = MediencenterExceptionFactory.create(String.format(Locale.getDefault(), "%d : %s", httpCode, message), httpCode);
			// A handler whose handles returns true consumes the error, and onError is then
			// skipped.
			if (exceptionHandler == null || !exceptionHandler.handles(mediencenterException))
				onError(mediencenterException);
		} else
			onError(new MediencenterIOException("", volleyError));
	}
}
