/*
 * Binds one AddressModel row. It shows the address text, picks between the default label and the
 * make-default box by status, and hands both views and every box change to an
 * OnSelectedChangedListener. setData stores the bound model, which the edit button later sends to
 * SettingAddressAct in edit mode. The listener must be set before setData for the init callbacks
 * to run on that bind.
 */
package com.mivavio.app.ui.address;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mivavio.app.R;
import com.mivavio.app.model.AddressModel;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;

/**
 * One saved address: the default one (status 2) shows a "默认地址" label, the others a box to make
 * them default; the edit button opens SettingAddressAct on a copy of the address.
 */
public class AddressListItemHolder extends OrangeRecyclerViewHolder<AddressModel>
        implements CompoundButton.OnCheckedChangeListener {

    /**
     * The views are reported keyed by the address id; every check change is reported, with
     * isUserChange false when the code (not a tap) changed it.
     */
    public interface OnSelectedChangedListener {
        /**
         * isUserChange comes from buttonView.isPressed(), so a change made by code while the box
         * is not pressed arrives as false.
         */
        void onCheckChanged(AddressModel addressModel, boolean isChecked, boolean isUserChange);

        /**
         * Both init callbacks receive the address id from setData, not the adapter position.
         */
        void onInitCheckBoxView(int position, CheckBox checkBox);

        void onInitDefaultTvView(int position, TextView textView);
    }

    private final Context context;
    private final TextView tvAddress;
    private final CheckBox cbDefault;
    private final TextView tvDefault;
    private OnSelectedChangedListener listener;
    private AddressModel address;

    public AddressListItemHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
        cbDefault = (CheckBox) itemView.findViewById(R.id.cb_default);
        tvDefault = (TextView) itemView.findViewById(R.id.tv_default);
        itemView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressListItemHolder.this.context, SettingAddressAct.class);
                intent.putExtra(SettingAddressAct.KEY_EDIT_ADDRESS, true);
                // Reads the field at click time, so it sends whichever address was bound last to
                // this recycled holder.
                intent.putExtra(SettingAddressAct.KEY_ADDRESS_MODEL, address);
                AddressListItemHolder.this.context.startActivity(intent);
            }
        });
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(AddressModel data) {
        address = data;
        // The number is appended after a space only when present, e.g. addr "X Road" and nr "5"
        // give "X Road 5"; an empty nr shows addr alone.
        tvAddress.setText(TextUtils.isEmpty(data.getNr()) ? data.getAddr() : data.getAddr() + " " + data.getNr());
        boolean isDefault = data.getStatus() == 2;
        // Detaching the listener before clearing the box keeps the reset of a recycled row from
        // being reported as a check change.
        cbDefault.setOnCheckedChangeListener(null);
        cbDefault.setChecked(false);
        cbDefault.setOnCheckedChangeListener(this);
        cbDefault.setVisibility(isDefault ? View.GONE : View.VISIBLE);
        tvDefault.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        if (listener != null) {
            // Runs after the reset, so the listener can re-check the box; that change is reported
            // through onCheckedChanged with isUserChange false.
            listener.onInitCheckBoxView(data.getId(), cbDefault);
            listener.onInitDefaultTvView(data.getId(), tvDefault);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.onCheckChanged(address, isChecked, buttonView.isPressed());
        }
    }
}
