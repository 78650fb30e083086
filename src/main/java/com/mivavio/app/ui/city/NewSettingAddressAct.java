/*
 * Activity subclass whose only member returns 0 as its layout id.
 */
package com.mivavio.app.ui.city;

import com.mivavio.app.ui.base.DDActivity;

public class NewSettingAddressAct extends DDActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }
}
