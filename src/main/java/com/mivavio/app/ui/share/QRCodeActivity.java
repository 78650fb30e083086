package com.mivavio.app.ui.share;

import android.os.Bundle;
import android.widget.TextView;

import com.mivavio.app.R;
import com.mivavio.app.ui.base.DDActivity;

/**
 * 二维码: the invitation link ("url") shown as text to copy or open.
 */
public class QRCodeActivity extends DDActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The link is shown as plain text. A missing "url" extra leaves the field empty.
        setTitle(R.string.invite_link);
        ((TextView) findViewById(R.id.tv_url)).setText(getStringExtra("url"));
    }
}
