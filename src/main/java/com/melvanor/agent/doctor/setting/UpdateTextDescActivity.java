/*
 * Shows one version's release notes: the title comes from the versionName extra and the body from
 * the string resource id in the versionDesc extra, both put there by UpdateTextActivity. The
 * rollback view closes the screen.
 */
package com.melvanor.agent.doctor.setting;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.DataLoader;

public class UpdateTextDescActivity extends BaseActivity {

    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.rollback)
    RelativeLayout rollback;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_text_desc;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String versionName = intent.getStringExtra("versionName");
        // Read as an int because the sender passes a string resource id; setText(int) below
        // resolves it to text.
        int desc = intent.getIntExtra("versionDesc", 0);

        //头部标题显示
        txtHeadLine.setText(versionName);
        tvDesc.setText(desc);

    }

    public DataLoader createDataLoader() {
        return new DataLoader();
    }

    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @OnClick(R.id.rollback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                break;
        }
    }

}
