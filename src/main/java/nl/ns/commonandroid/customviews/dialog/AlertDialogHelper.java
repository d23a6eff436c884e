/*
 * Static helpers that build a standard AlertDialog for an Activity from string resources, show it
 * at once and return it so the caller can keep or dismiss it. Each OK variant puts its button in
 * the neutral slot; with a null listener a click only closes the dialog. The yes/no variant puts
 * yes in the neutral slot and no in the negative slot.
 */
package nl.ns.commonandroid.customviews.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Helper om standaard alert dialogs aan te maken.
 */
public final class AlertDialogHelper {
    /**
     * Holds only static helpers, so no instance is ever needed.
     */
    private AlertDialogHelper() {
    }

    public static AlertDialog createSimpleOkDialogAndShow(int bodyStringResource, int okButtonStringResource, Activity activity) {
        // The body text is resolved through the activity's resources before it is passed to the
        // builder.
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(activity.getResources().getString(bodyStringResource))
                .setNeutralButton(okButtonStringResource, null)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    public static AlertDialog createSimpleOkDialogAndShow(int bodyStringResource, int okButtonStringResource, DialogInterface.OnClickListener onOkListener,
                                                          Activity activity) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(activity.getResources().getString(bodyStringResource))
                .setNeutralButton(okButtonStringResource, onOkListener)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    public static AlertDialog createSimpleOkDialogAndShow(int titleStringResource, int bodyStringResource, int okButtonStringResource, Activity activity) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(activity.getResources().getString(bodyStringResource))
                .setNeutralButton(okButtonStringResource, null)
                .setTitle(titleStringResource)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Takes a ready message string, for text that is not held in a resource.
     */
    public static AlertDialog createSimpleOkDialogAndShow(String message, int okButtonStringResource, Activity activity) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNeutralButton(okButtonStringResource, null)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    public static AlertDialog createSimpleYesNoDialogAndShow(
            int bodyStringResource,
            int yesButtonStringResource,
            int noButtonStringResource,
            DialogInterface.OnClickListener onYesListener,
            Activity activity) {
        // Builder.show() creates and shows in one call, so this returns a dialog that is already
        // visible, like the other helpers.
        return new AlertDialog.Builder(activity)
                .setMessage(bodyStringResource)
                .setNeutralButton(yesButtonStringResource, onYesListener)
                /** antwoord nee maakt geen standaard actie. */
                .setNegativeButton(noButtonStringResource, null)
                .show();
    }
}
