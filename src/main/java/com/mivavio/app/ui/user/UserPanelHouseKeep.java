/*
 * A LinearLayout panel that inflates its own layout, binds its address view and forwards clicks to
 * the hosting context, which must implement MainClickListener. The submit button requests
 * publishing an order and the address row requests a location search. The address text holds the
 * location: udpateLoactionName sets it and getLocation returns it.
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

public class UserPanelHouseKeep extends LinearLayout {

    private MainClickListener patientPanel;
    @Bind(R.id.tv_address)
    TextView tv_address;
    public UserPanelHouseKeep(Context context) {
        super(context);
        try {
            // The cast is checked before inflating; a host that does not implement the interface
            // gets a ClassCastException that names the context.
            patientPanel = (MainClickListener) context;
        } catch (ClassCastException e) {
            Logger.e(e.getMessage());
            throw new ClassCastException(context.toString() + " must implement interface UserPanel");
        }

        // The layout is inflated into this panel before binding, so R.id.tv_address can be found.
        UserPanelHouseKeep.inflate(context, R.layout.v_user_panel_house_keep, this);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.submit4,R.id.ll_address})
    public void onClick(View v) {
        // Any other id is ignored; only these two ids are routed here.
        switch (v.getId()) {
            case R.id.submit4:
                patientPanel.onPublishOrderClick();
                break;
            case R.id.ll_address:
                patientPanel.onSearchLocationClick();
                break;
        }
    }

    public void udpateLoactionName(String name){
        tv_address.setText(name);
    }

    public String getLocation(){
        return tv_address.getText().toString();
    }
}
