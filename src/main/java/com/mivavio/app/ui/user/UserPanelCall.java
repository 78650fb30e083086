/*
 * A LinearLayout panel that inflates its own layout and binds the address view. It forwards the
 * call-120 and capture clicks to the hosting context, which must implement MainClickListener. The
 * address text also serves as the stored location: udpateLoactionName writes it and getLocation
 * reads it back.
 */
package com.mivavio.app.ui.user;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.orhanobut.logger.Logger;

public class UserPanelCall extends LinearLayout {

    private MainClickListener patientPanel;
    @Bind(R.id.tv_address)
    TextView tv_address;

    public UserPanelCall(Context context) {
        super(context);
        try {
            // The cast runs before inflating, so a host that does not implement the interface
            // fails at once. The ClassCastException is rethrown with the context named in the
            // message.
            patientPanel = (MainClickListener) context;
        } catch (ClassCastException e) {
            Logger.e(e.getMessage());
            throw new ClassCastException(context.toString() + " must implement interface UserPanel");
        }

        // The layout is attached to this panel first; ButterKnife.bind must follow, or tv_address
        // stays null.
        UserPanelCall.inflate(getContext(), R.layout.view_user_panel_call, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.call_120_btn)
    void call120() {
        patientPanel.onCall120Click();
    }

    @OnClick(R.id.capture_container)
    void onClickCapture(View view) {
        patientPanel.onCaptureClick();
    }

    public void udpateLoactionName(String name) {
        tv_address.setText(name);
    }

    public String getLocation() {
        return tv_address.getText().toString();
    }
}
