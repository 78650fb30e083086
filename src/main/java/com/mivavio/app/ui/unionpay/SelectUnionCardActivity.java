/*
 * Shows the card selection screen, whose add button opens the card adding screen.
 */
package com.mivavio.app.ui.unionpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.ui.base.DDActivity;

public class SelectUnionCardActivity extends DDActivity {

    /**
     * Opens the adding screen with no extras and without waiting for a result.
     */
    @OnClick(R.id.btn_card_add)
    void clickAdd(View view) {
        // add new card
        startActivity(new Intent(this, AddUnionCardActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_union_card_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate attaches the add button handler; without it clickAdd never
        // runs.
        ButterKnife.bind(this);
    }
}
