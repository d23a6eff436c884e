/*
 * Dialog fragment showing a title and an HTML-formatted message, both from string resource ids
 * kept in its arguments, with one OK button. newInstance puts the ids in the Bundle, onCreate
 * reads them back and onCreateView builds the view. If the hosting activity implements
 * OnOkClickListener, onAttach keeps it, and an OK click reports to it before the dialog dismisses
 * itself.
 */
package nl.ns.commonandroid.customviews.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.PrivateFonts;

/**
 * Basis InfoDialog die een message en een Ok button bevat.
 */
public class InfoDialog extends DialogFragment {
    private static final String INFO_RESOURCE_ID = "resourceId";

    /**
     * Listener voor een klik op OK; wordt gebruikt wanneer de activity deze interface implementeert.
     */
    public interface OnOkClickListener {
        public void okClicked(View okButton);
    }

    private int infoResourceId;
    private int titleResourceId;
    private OnOkClickListener onOkClickListener;
    public static final String TITLE_RESOURCE_ID = "titleResourceId";

    /**
     * Both parameters are string resource ids, resolved only when the view is created.
     */
    public static InfoDialog newInstance(int message, int titleStringResourceId) {
        InfoDialog infoDialog = new InfoDialog();
        Bundle args = new Bundle();
        args.putInt(INFO_RESOURCE_ID, message);
        args.putInt(TITLE_RESOURCE_ID, titleStringResourceId);
        infoDialog.setArguments(args);
        return infoDialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that does not implement the interface leaves the listener null, and OK then
        // only dismisses.
        if (activity instanceof OnOkClickListener) {
            this.onOkClickListener = ((OnOkClickListener) activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments, so the ids outlive re-creation of the fragment.
        infoResourceId = getArguments().getInt(INFO_RESOURCE_ID);
        titleResourceId = getArguments().getInt(TITLE_RESOURCE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_dialog, container, false);
        getDialog().setTitle(titleResourceId);
        // Loaded from the app assets on each view creation and applied to the OK button only.
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), PrivateFonts.Roboto_Light.getFontFile());
        Button ok = (Button) view.findViewById(R.id.buttonOk);
        ok.setTypeface(typeFace);
        TextView info = (TextView) view.findViewById(R.id.infoText);
        // Html.fromHtml lets the string resource contain simple markup.
        info.setText(Html.fromHtml(getString(infoResourceId)));
        view.findViewById(R.id.buttonOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOkClickListener != null) {
                    // The listener is notified before the dialog is dismissed.
                    onOkClickListener.okClicked(view);
                }
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
