/*
 * Base RoboSpice listener for failed requests: a NoNetworkException first shows an OK dialog with
 * the network error text on the given activity, and then every failure is handed to the subclass's
 * doOnRequestFailure. Handling of a successful result is left to subclasses.
 */
package nl.ns.commonandroid.robospice;

import android.app.Activity;

import com.octo.android.robospice.exception.NoNetworkException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.customviews.dialog.AlertDialogHelper;

public abstract class BaseRequestListener<RESULT> implements RequestListener<RESULT>
{
    /**
     * Activity that hosts the network error dialog; the listener keeps it for its whole lifetime.
     */
    private final Activity activity;

    protected BaseRequestListener(final Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRequestFailure(final SpiceException spiceException)
    {
        if (spiceException instanceof NoNetworkException)
        {
            AlertDialogHelper.createSimpleOkDialogAndShow(R.string.ns_netwerkerror_tekst, R.string.ns_ok, activity);
        }
        // Runs after the dialog and for every failure type, so subclasses also see no-network
        // failures.
        doOnRequestFailure(spiceException);
    }

    protected abstract void doOnRequestFailure(final SpiceException spiceException);
}
