/*
 * Shows one selectable service in a list: a checkbox that marks it as ordered, its name, its price
 * per unit and a plus/minus stepper for the quantity. setData copies the PsModel into the views
 * and attaches the listeners, and from then on the checkbox and stepper write the chosen quantity
 * straight back into that same model, so the model, not the views, holds what was ordered. A
 * quantity of 0 means unchecked, while the stepper always shows at least 1.
 */
package com.mivavio.app.ui.user;

import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.model.PsModel;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;

public class HouseServiceListItemHolder extends OrangeRecyclerViewHolder<PsModel> implements
        CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "houseService";
    @Bind(R.id.cb_check)
    AppCompatCheckBox cb_check;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.iv_minus)
    ImageView iv_minus;
    @Bind(R.id.iv_add)
    ImageView iv_add;
    @Bind(R.id.tv_number)
    TextView tv_number;

    private int mCurrentNum;
    private boolean mChecked = false;

    private PsModel model;
    private UserPublishHouseOrderAct activity;

    public HouseServiceListItemHolder(View itemView, UserPublishHouseOrderAct activity) {
        super(itemView);
        this.activity = activity;
    }

    /**
     * Reads the count back from the displayed text, so a row showing 3 becomes 4; clicks reach
     * here only after setData has written a number and set a non-null model.
     */
    private void handleAdd(View v) {
        mCurrentNum = Integer.valueOf(Integer.valueOf(Integer.parseInt(tv_number.getText().toString().trim())) + 1);
        tv_number.setText("" + mCurrentNum);
        model.setQuantity(mCurrentNum);
        Log.e(TAG, " handleAdd  ");
    }

    private void handleMinus(View v) {
        mCurrentNum = Integer.valueOf(Integer.valueOf(Integer.parseInt(tv_number.getText().toString().trim())) - 1);
        tv_number.setText("" + mCurrentNum);
        model.setQuantity(mCurrentNum);
    }

    /**
     * Unchecking shows 1 again so the next check starts there, but records 0 in the model, marking
     * the service as not ordered.
     */
    private void resetNum() {
        mChecked = false;
        mCurrentNum = 1;
        tv_number.setText("" + mCurrentNum);
        model.setQuantity(0);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // newly checked: start with a quantity of 1
        if (!mChecked && isChecked) {
            model.setQuantity(1);
            mCurrentNum = 1;
        }
        mChecked = isChecked;
        Log.e(TAG, " onCheckedChanged  isChecked=" + isChecked);
        if (!isChecked) {
            resetNum();
        }
    }

    @Override
    public void setData(PsModel data) {
        super.setData(data);
        this.model = data;
        Log.e(TAG, " 111 setData   model=" + data);
        if (model == null) {
            return;
        }

        Log.e(TAG, " 111 setData   model=" + model.toString());
        tv_name.setText(model.getName());
        tv_price.setText(model.getPrice() + "/"+model.getUnit());
        // The listener is removed while the recycled checkbox is set from the model; otherwise
        // onCheckedChanged would run and reset or overwrite the quantity of the row just bound.
        cb_check.setOnCheckedChangeListener(null);
        mChecked = model.getQuantity() > 0;
        mCurrentNum = mChecked ? model.getQuantity() : 1;
        cb_check.setChecked(mChecked);
        tv_number.setText("" + mCurrentNum);
        cb_check.setOnCheckedChangeListener(this);

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChecked) {
                    handleAdd(v);
                }
            }
        });

        iv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChecked && mCurrentNum > 1) {
                    handleMinus(v);
                }
            }
        });

    }

}
