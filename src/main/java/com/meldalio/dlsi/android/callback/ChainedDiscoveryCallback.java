/*
 * Forwards discovery results and errors to an optional delegate callback; with a null delegate
 * both outcomes are dropped.
 */
package com.meldalio.dlsi.android.callback;

import com.meldalio.beans.DiscoveryBean;
import com.meldalio.utils.TokenManager;
import com.meldalio.ws.BackendComunicationFacade;
import com.meldalio.ws.callback.DiscoveryCallback;

public class ChainedDiscoveryCallback extends DiscoveryCallback {

	private static final String TAG = ChainedDiscoveryCallback.class.getSimpleName();
	private final BackendComunicationFacade facade;
	private final TokenManager tokenManager;
	private final DiscoveryCallback delegate;
	
	public ChainedDiscoveryCallback(DiscoveryCallback delegate, BackendComunicationFacade facade, TokenManager tokenManager) {
		this.delegate = delegate;
		this.facade = facade;
		this.tokenManager = tokenManager;
	}
	

	@Override
	public final void onSuccess(Object data) {
		
		// The cast runs before the delegate check, so data that is not a DiscoveryBean throws
		// ClassCastException even when there is no delegate; null data passes through as null.
		DiscoveryBean dData = (DiscoveryBean) data;
		if(delegate != null) {
			delegate.onSuccess(dData);
		}
	}

	@Override
	public final void onError(Exception e) {
		if(delegate != null) {
			delegate.onError(e);
		}
	}

}
