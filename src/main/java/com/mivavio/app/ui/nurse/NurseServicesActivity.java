/*
 * Hosts a ServicesFragment for picking services. onCreate hands the fragment the list passed in
 * under KEY_SERVICES. The OK button returns the fragment's current services under the same key
 * with RESULT_OK, then closes the screen.
 */
package com.mivavio.app.ui.nurse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.ui.ServicesFragment;
import com.mivavio.app.ui.base.DDActivity;

import java.util.ArrayList;
import java.util.List;

public class NurseServicesActivity extends DDActivity {
    public final static String KEY_SERVICES = "services";

    ServicesFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nurse_goodat;
    }

    @OnClick(R.id.ok_btn)
    public void clickOk(View v) {
        Intent returnIntent = new Intent();
        // The cast to ArrayList lets the list go in as a Serializable extra; it holds only when
        // getServices hands back an ArrayList, and any other List type throws ClassCastException
        // here.
        returnIntent.putExtra(KEY_SERVICES, (ArrayList) fragment.getServices());
        setResult(RESULT_OK, returnIntent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (ServicesFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The list is null when the caller sent no extra, and it is passed to the fragment as is.
        List list = (List) getIntent().getSerializableExtra(KEY_SERVICES);
        fragment.setSelectedServices(list);
    }

}
