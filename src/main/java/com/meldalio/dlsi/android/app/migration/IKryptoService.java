package com.meldalio.dlsi.android.app.migration;

/**
 * Service handed to the what's-new migration. Nothing in the app calls a member of it.
 */
public interface IKryptoService {
}
