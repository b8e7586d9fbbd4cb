package app.adapter;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/** What a row of the debug switch list does: a switch row reports its stored state and its changes, a plain row its clicks. */
public interface SwitchRowListener {
    void onCheckedChanged(View buttonView, boolean isChecked);

    boolean isChecked(SwitchCompat compoundButton);

    void onClick(View view);
}
