/*
 * Shows one epidemiology survey record read-only. onCreate takes the record id from the launching
 * intent and requests the detail from the API service, with a loading dialog shown for the length
 * of the call. When the response carries a model, the name and one radio button per question are
 * set from its integer answers. The views are filled only in the success callback, so they stay at
 * their layout defaults until the response arrives and if it never does.
 */
package com.mivavio.app.ui.order.epidemiology;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.model.EpidemiologyModel;
import com.mivavio.app.response.EpidemiologyDetailResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

/**
 * 流行病学调查详情
 */
public class EpidemiologyDetailActivity extends DDActivity {

    /**
     * Intent extra key for the record id. initData reads it with getStringExtra, so callers must
     * put the id as a String; an id stored as another type reads as null.
     */
    public static final String KEY_EPIDEMIOLOGY_ID = "epidemiologyId";
    /**
     * Holds the model from the latest successful response. It is null until then, and bindViewData
     * returns early while it is null.
     */
    private EpidemiologyModel epidemiologyModel;
    @Bind(R.id.tv_epidemiology_name)
    TextView tvEpidemiologyName;

    @Bind(R.id.rg_nucleicAcid)
    RadioGroup rg_nucleicAcid;

    @Bind(R.id.rb_x11)
    RadioButton rb_x11;
    @Bind(R.id.rb_x12)
    RadioButton rb_x12;

    @Bind(R.id.rb_x21)
    RadioButton rb_x21;
    @Bind(R.id.rb_x22)
    RadioButton rb_x22;

    @Bind(R.id.rb_x30)
    RadioButton rb_x30;
    @Bind(R.id.rb_x31)
    RadioButton rb_x31;
    @Bind(R.id.rb_x32)
    RadioButton rb_x32;

    @Bind(R.id.rb_x41)
    RadioButton rb_x41;
    @Bind(R.id.rb_x42)
    RadioButton rb_x42;

    @Bind(R.id.rb_x51)
    RadioButton rb_x51;
    @Bind(R.id.rb_x52)
    RadioButton rb_x52;

    @Bind(R.id.rb_x61)
    RadioButton rb_x61;
    @Bind(R.id.rb_x62)
    RadioButton rb_x62;

    @Bind(R.id.rb_x71)
    RadioButton rb_x71;
    @Bind(R.id.rb_x72)
    RadioButton rb_x72;

    @Bind(R.id.rb_x81)
    RadioButton rb_x81;
    @Bind(R.id.rb_x82)
    RadioButton rb_x82;

    /**
     * A missing extra is not checked here. In that case a null id is passed on to the request.
     */
    public void initData() {
        String id = getIntent().getStringExtra(KEY_EPIDEMIOLOGY_ID);
        getEpidemiologyDetail(id);
    }

    /**
     * Each question maps value 1 to its first button and 2 to its second; any other value checks
     * nothing and leaves the group as the layout set it. For example, getCoronaVirus() == 2 checks
     * rb_x52 only.
     */
    private void bindViewData() {
        if (epidemiologyModel == null) {
            return;
        }

        tvEpidemiologyName.setText(epidemiologyModel.getName());
        if(epidemiologyModel.getHighRiskArea() == 1)
        {
            rb_x11.setChecked(true);
        }else if(epidemiologyModel.getHighRiskArea() == 2)
        {
            rb_x12.setChecked(true);
        }
        if(epidemiologyModel.getNucleicAcid() == 1)
        {
            rb_x21.setChecked(true);
        }else if (epidemiologyModel.getNucleicAcid() == 2)
        {
            rb_x22.setChecked(true);
        }
        // The test-count question is the only one with three buttons. It maps 0 to rb_x30, 1 to
        // rb_x31 and 2 to rb_x32, so a count of 3 checks none of them.
        if(epidemiologyModel.getNucleicAcidCount() == 1)
        {
            rb_x31.setChecked(true);
        }
        else if(epidemiologyModel.getNucleicAcidCount() == 2)
        {
            rb_x32.setChecked(true);
        }else if(epidemiologyModel.getNucleicAcidCount() == 0)
        {
            rb_x30.setChecked(true);
        }
        if(epidemiologyModel.getCommunityPatients() == 1)
        {
            rb_x41.setChecked(true);
        }else if(epidemiologyModel.getCommunityPatients() == 2)
        {
            rb_x42.setChecked(true);
        }
        if(epidemiologyModel.getCoronaVirus() == 1)
        {
            rb_x51.setChecked(true);
        }else if(epidemiologyModel.getCoronaVirus() == 2)
        {
            rb_x52.setChecked(true);
        }
        if(epidemiologyModel.getClustersOnset() == 1)
        {
            rb_x61.setChecked(true);
        }else if(epidemiologyModel.getClustersOnset() == 2)
        {
            rb_x62.setChecked(true);
        }
        if(epidemiologyModel.getColdChain() == 1)
        {
            rb_x71.setChecked(true);
        }else if(epidemiologyModel.getColdChain() == 2)
        {
            rb_x72.setChecked(true);
        }
        if(epidemiologyModel.getHealthRedCode() == 1)
        {
            rb_x81.setChecked(true);
        }else if(epidemiologyModel.getHealthRedCode() == 2)
        {
            rb_x82.setChecked(true);
        }
    }

    /**
     * The dialog is created and shown before the request so the screen is covered while the call
     * is pending. The id goes as the last argument, after the callback.
     */
    private void getEpidemiologyDetail(String id) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        ApiManager2.getInstance().getApiService().getEpidemiologyDetail(new OrangeResponse<EpidemiologyDetailResponse>() {

            @Override
            public void onSuccess(EpidemiologyDetailResponse epidemiologyDetailResponse) throws NoSuchFieldException, IllegalAccessException {
                // The base handler runs first, before the null check, so it still sees a null
                // response.
                super.onSuccess(epidemiologyDetailResponse);
                if (epidemiologyDetailResponse == null) {
                    return;
                }

                // The field is overwritten even when the response has no model, which leaves it
                // null; the views are then left unchanged.
                epidemiologyModel = epidemiologyDetailResponse.getEpidemiologyModel();
                if (epidemiologyModel != null) {
                    bindViewData();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog is closed only here and not in onSuccess, so an early return on a
                // null response does not leave it showing.
                loadingDialog.dismiss();
            }

        }, id);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the request starts with the base setup already done.
        initData();
    }

    @Override
    protected int getLayoutId() {
        // The base activity asks for this layout id.
        return R.layout.activity_epidemiology_detail;
    }
}
