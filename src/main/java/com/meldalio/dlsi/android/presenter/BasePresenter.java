/*
 * Lifecycle contract of start and stop calls for presenters.
 */
package com.meldalio.dlsi.android.presenter;

public interface BasePresenter {
	void start();
	void stop();
}
