/*
 * Abstract base for login activities that turns login results into navigation or error feedback.
 * onCreate creates the LoginErrorHelper that error handling works through. openMainView starts
 * MainView with successfulLoginKey set to true and finishes this activity, so back navigation does
 * not return to the login screen. handleError picks the ExceptionMessageMapper for the exception
 * from MediencenterExceptionMessageMapper's values. Depending on the mapper's display type, it
 * either records the message resource as errorCode or shows a dialog built from the mapper's
 * resources.
 */
package com.meldalio.dlsi.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meldalio.dlsi.android.exceptions.MediencenterExceptionMessageMapper;
import com.meldalio.dlsi.android.helpers.DialogHelper;
import com.meldalio.dlsi.android.helpers.LoginErrorHelper;
import com.meldalio.exeptions.handler.ExceptionHandler;
import com.meldalio.exeptions.handler.ExceptionMessageMapper;

public abstract class BaseLoginView extends Activity {
    private static final String TAG = BaseLoginView.class.getSimpleName();
    protected LoginErrorHelper loginErrorHelper;
    /**
     * -1 means no error has been recorded; handleError stores a message resource id here.
     */
    protected int errorCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loginErrorHelper = new LoginErrorHelper(this);
    }

    /**
     * this method is called when login was successful
     */
    public void openMainView() {
        Intent intent = new Intent(this, MainView.class);
        intent.putExtra("successfulLoginKey", true);
        this.startActivity(intent);
        this.finish();
    }

    public final void handleError(Exception exception) {
        // Works through the helper's loginView rather than through this, so handleError depends on
        // onCreate having created the helper.
        LoginErrorHelper helper = this.loginErrorHelper;
        ExceptionMessageMapper mapper = ExceptionHandler.findMapper(
                MediencenterExceptionMessageMapper.values(), exception);
        int messageId = mapper.getMessageResId();
        int titleId = mapper.getTitleResId();
        int positiveButtonId = mapper.getPositiveButtonResId();
        int negativeButtonId = mapper.getNegativeButtonResId();
        // display type 1 reports the error in the view, 0 shows a dialog
        if (mapper.getDisplayType() == 1) {
            helper.loginView.setErrorCode(messageId);
        }
        // Display types other than 0 and 1 produce no feedback.
        if (mapper.getDisplayType() == 0) {
            DialogHelper.showDialogWithResources(helper.loginView.loginErrorHelper.loginView, messageId, titleId,
                    positiveButtonId, negativeButtonId, null, null, null);
        }
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
