package app.dialog3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import app.dispatch4.ActionDialog;
import app.util2.RatingPrompt;
import dialog.ChoiceList;
import dialog.DialogConfig;
import smart.tv.remote.control.roku.R;

/** The star rating dialog's views: [create] inflates them into a dialog, wires the stars and shows it. */
public final class DialogViews extends RateDialog {

    public final ActionDialog create(Activity activity, DialogConfig config, ChoiceList helper,
                                     RatingPrompt.DialogCallback callback) {
        ActionDialog actionDialog = new ActionDialog(activity);
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_rate_stars, null);
        actionDialog.setContentView(root);
        iconView = root.findViewById(R.id.rate_icon);
        titleText = root.findViewById(R.id.rate_title);
        messageText = root.findViewById(R.id.rate_message);
        promptView = root.findViewById(R.id.rate_prompt);
        footerView = root.findViewById(R.id.rate_footer);
        roundButton = root.findViewById(R.id.rate_button);
        actionText = root.findViewById(R.id.rate_action);
        starOne = root.findViewById(R.id.view_042b);
        starTwo = root.findViewById(R.id.view_042c);
        starThree = root.findViewById(R.id.view_042d);
        starFour = root.findViewById(R.id.view_042e);
        starFive = root.findViewById(R.id.view_042f);
        rateHelper = helper;
        dialog = actionDialog;

        StarClickListener listener = new StarClickListener(config, callback);
        starOne.setOnClickListener(listener);
        starTwo.setOnClickListener(listener);
        starThree.setOnClickListener(listener);
        starFour.setOnClickListener(listener);
        starFive.setOnClickListener(listener);

        updateState(activity, config, callback);
        actionDialog.show();
        return actionDialog;
    }
}
