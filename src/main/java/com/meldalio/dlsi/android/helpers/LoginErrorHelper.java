/*
 * Holds only a public reference to a BaseLoginView, set at construction.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.dlsi.android.view.BaseLoginView;

public class LoginErrorHelper {

    public BaseLoginView loginView;

    public LoginErrorHelper(BaseLoginView loginView){
        this.loginView = loginView;
    }

}
