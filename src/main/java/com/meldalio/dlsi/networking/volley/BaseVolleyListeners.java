package com.meldalio.dlsi.networking.volley;

import com.a.a.w;
import com.a.a.x;

/**
 * One object implements both interfaces, so it can fill both listener arguments.
 */
public abstract class BaseVolleyListeners<T> implements w, x<T> {

}
