/*
 * Shows the union card adding screen, supplying only its layout to the base activity.
 */
package com.mivavio.app.ui.unionpay;

import com.mivavio.app.R;
import com.mivavio.app.ui.base.DDActivity;

/**
 * 添加银联卡
 */

public class AddUnionCardActivity extends DDActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_union_card_add;
    }
}
