/*
 * Compound view with an address line and a publish button that reports taps to the Context it was
 * built with. The constructor requires that Context to implement MainClickListener. A
 * search-location tap goes to onSearchLocationClick and a publish tap goes to onPublishOrderClick.
 * The caller later writes the chosen place name with udpateLoactionName and reads it back with
 * getLocation.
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

public class UserPanelPublish extends LinearLayout {

    @Bind(R.id.tv_address)
    TextView tv_address;
    private MainClickListener patientPanel;

    public UserPanelPublish(Context context) {
        super(context);
        // A Context that does not implement MainClickListener is logged and rethrown as a
        // ClassCastException, so the panel cannot be built without a listener.
        try {
            patientPanel = (MainClickListener) context;
        } catch (ClassCastException e) {
            Logger.e(e.getMessage());
            throw new ClassCastException(context.toString()
                    + " must implement interface UserPanel");
        }
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks up tv_address and the click views among these children.
        LinearLayout.inflate(context, R.layout.view_user_panel_publish, this);
        ButterKnife.bind(this);
    }

    public String getLocation() {
        return tv_address.getText().toString();
    }

    @OnClick({R.id.ll_address, R.id.submit4})
    public void onClick(View view) {
        // Ids other than the two bound views are ignored.
        switch (view.getId()) {
            case R.id.ll_address:
                patientPanel.onSearchLocationClick();
                return;
            case R.id.submit4:
                patientPanel.onPublishOrderClick();
                break;
            default:
                return;
        }
    }

    public void udpateLoactionName(String name) {
        tv_address.setText(name);
    }
}
