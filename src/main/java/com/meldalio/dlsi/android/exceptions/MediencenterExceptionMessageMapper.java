/*
 * Maps exception classes and message patterns to user-facing string resources and display
 * settings. ExceptionHandler.findMapper picks a constant for an exception, as
 * MediencenterCriticalExceptionHandler does, and getDefaultMapper names
 * MedienCenterDefaultException as the fallback. Two constants, IOException and
 * MedienCenterDefaultException, carry no message pattern.
 */
package com.meldalio.dlsi.android.exceptions;

import com.meldalio.exeptions.MediencenterException;
import com.meldalio.exeptions.MediencenterIOException;
import com.meldalio.exeptions.MediencenterUnauthorizedException;
import com.meldalio.exeptions.MediencenterWebException;
import com.meldalio.exeptions.handler.ExceptionMessageMapper;

/***
 * Class to store all message-patterns linked with a {@link ExceptionMessageMapper}.
 * Each {@link ExceptionMessageMapper} defines its own error parameters like title or message which are displayed to the user.
 */
public enum MediencenterExceptionMessageMapper implements ExceptionMessageMapper
{

    /**
     * Arguments: exception class, message pattern, message resource id, display type (0 a dialog,
     * 1 in the login view), title and positive button resource ids. -1 marks an unset value.
     */
    MediencenterWrongUsernameException(MediencenterWebException.class, "Invalid username or password", 2131099888, 1, -1, -1),
    MedienCenterNoUsernameException(MediencenterWebException.class, "401", 2131099781, 1, -1, -1),
    MedienCenterNoResourceFoundException(MediencenterWebException.class, "404301", 2131099779, 1, -1, -1),
    /**
     * The only web error shown as a dialog (display type 0), so it is also the only web error that
     * sets title and positive-button resources.
     */
    MedienCenterNotBookedException(MediencenterWebException.class, "403006", 2131099786, 0, 2131099787, 2131099788),
    MedienCenterAccountLockedException(MediencenterWebException.class, "account locked", 2131099661, 1, -1, -1),
    /**
     * Chosen by the MediencenterIOException class with no pattern, and the other dialog entry with
     * its own title and button.
     */
    IOException(MediencenterIOException.class, null, 2131099769, 0, 2131099770, 2131099771),
    /**
     * The critical handler counts MissingToken, UnvalidToken and WrongToken toward a relogin and
     * treats ExpiredToken as a token refresh instead.
     */
    MedienCenterMissingToken(MediencenterUnauthorizedException.class, "401001", 2131099754, 1, -1, -1),
    MedienCenterUnvalidToken(MediencenterUnauthorizedException.class, "401003", 2131099789, 1, -1, -1),
    MedienCenterExpiredToken(MediencenterUnauthorizedException.class, "401000", 2131099863, 1, -1, -1),
    /**
     * Shares its message resource with the default entry and, unlike the other token entries, is
     * typed on the base MediencenterException.
     */
    MedienCenterWrongToken(MediencenterException.class, "invalid_grant", 2131099866, 1, -1, -1),
    MedienCenterDefaultException(MediencenterException.class, null, 2131099866, 1, -1, -1),
    /**
     * Every resource and display value is -1, the unset marker, so no message or display type is
     * defined for this quota error.
     */
    MedienCenterNoQutaException(MediencenterWebException.class, "413002", -1, -1, -1, -1);

    private Class<? extends Exception> exceptionClass;
    private int messageResId;
    private String message;
    private int displayType;
    private int titleResId;
    private int positiveButtonResId;
    private int negativeButtonResId;

    MediencenterExceptionMessageMapper(final Class<? extends Exception> exceptionClass, final String message, final int messageResId, final int displayType, final int titleResId, final int positiveButtonResId)
    {
        this.exceptionClass = exceptionClass;
        this.message = message;
        this.messageResId = messageResId;
        this.displayType = displayType;
        this.titleResId = titleResId;
        this.positiveButtonResId = positiveButtonResId;
        // Always -1 for every constant: the dialogs have no negative button.
        this.negativeButtonResId = -1;
    }


    @Override
    public final Class<? extends Exception> getExceptionClass()
    {
        return exceptionClass;
    }

    @Override
    public final String getMessagePattern()
    {
        return message;
    }

    @Override
    public final int getMessageResId()
    {
        return messageResId;
    }

    @Override
    public final ExceptionMessageMapper getDefaultMapper()
    {
        // Returns the same fallback constant whichever constant it is called on.
        return MedienCenterDefaultException;
    }

    @Override
    public final int getDisplayType()
    {
        return displayType;
    }

    @Override
    public final int getTitleResId()
    {
        return titleResId;
    }

    @Override
    public final int getPositiveButtonResId()
    {
        return positiveButtonResId;
    }

    @Override
    public final int getNegativeButtonResId()
    {
        return negativeButtonResId;
    }
}
