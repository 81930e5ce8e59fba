/*
 * Screen that lists conferences and lets the user start a new one or log out. It creates a
 * ConferencePresenter with itself as the IConferenceView. The list loads when the screen opens and
 * on pull-to-refresh. Results arrive in onLoaded or onError, which dismiss any dialog and stop the
 * refresh spinner. Creating a conference takes two steps: the typed name is kept in mMeetName
 * while contacts are picked in ChooseContactorActivity, then onActivityResult passes both to the
 * presenter. On success, or when a listed conference is tapped, VideoActivity opens with the
 * meeting name.
 */
package cn.velnelix.conference.activity.conference;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velnelix.conference.BaseActivity;
import cn.velnelix.conference.R;
import cn.velnelix.conference.activity.contactors.ChooseContactorActivity;
import cn.velnelix.conference.activity.interfaces.IConfirmListener;
import cn.velnelix.conference.activity.login.LoginActivity;
import cn.velnelix.conference.activity.video.VideoActivity;
import cn.velnelix.conference.adapter.OuYuBaseRecyclerViewAdapter;
import cn.velnelix.conference.config.ConstExtra;
import cn.velnelix.conference.config.ConstReq;
import cn.velnelix.conference.entity.Conference;
import cn.velnelix.conference.entity.UserInfo;
import cn.velnelix.conference.util.ToastUtil;

import java.util.List;

public class ConferenceActivity extends BaseActivity implements IConferenceView {
    @BindView(R.id.sfLayout)
    SwipeRefreshLayout sfLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.etConferenceName)
    TextView etConferenceName;
    private ConferenceAdapter mAdapter;
    private ConferencePresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the bound views already exist.
        initListView();
    }

    private void refreshList() {
        mPresenter.loadAllConferences();
    }

    private void initListView() {
        mPresenter = new ConferencePresenter(this);
        sfLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        mAdapter = new ConferenceAdapter(ConferenceActivity.this);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OuYuBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                Conference conference = mAdapter.getItem(position);
                // This overwrites mMeetName as well. The field is only read later by
                // onActivityResult.
                mMeetName = conference.meet_name;
                Intent intent = new Intent(ConferenceActivity.this, VideoActivity.class);
                // Uses the same EXTRA_DATA key that onCreateConferenceSuccessed uses for the
                // meeting name.
                intent.putExtra(ConstExtra.EXTRA_DATA, mMeetName);
                startActivity(intent);
            }
        });

        // First load. Later loads come from the swipe gesture or a successful create.
        refreshList();
    }

    /**
     * Holds the typed name from the create button until onActivityResult, across the contact
     * picker.
     */
    private String mMeetName;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_conference;
    }

    @Override
    protected boolean initStatusBar() {
        return true;
    }

    @OnClick({R.id.tvCreate, R.id.tvExit})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCreate:
                // An empty name stops here with a toast asking for a conference name, before the
                // picker opens.
                if (TextUtils.isEmpty(etConferenceName.getText())) {
                    ToastUtil.toast("请输入会议名称");
                    return;
                }
                mMeetName = etConferenceName.getText().toString();
                Intent intent = new Intent(this, ChooseContactorActivity.class);
                // onActivityResult matches CONTACTOR_REQ to recognise this picker's result.
                startActivityForResult(intent, ConstReq.CONTACTOR_REQ);
                break;
            case R.id.tvExit:
                // The dialog cannot be cancelled. Confirming opens the login screen and finishes
                // this one, and cancelling does nothing.
                showConfirmDialogNew("", "提示", "您确定退出登录吗？", false, new IConfirmListener<Object>() {
                    @Override
                    public void onConfirm(Object object) {
                        startActivity(new Intent(ConferenceActivity.this, LoginActivity.class));
                        finish();
                    }

                    @Override
                    public void onCancel(Object object) {

                    }
                });
                break;
        }
    }

    @Override
    public void onLoading() {
        showProgressDialog(false);
    }

    @Override
    public void onLoaded(List<Conference> data) {
        onDismiss();
        mAdapter.setData(data, true);
        // As in onError, the reply may arrive after unbind has set sfLayout to null.
        if (sfLayout != null) {
            sfLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(String msg) {
        onDismiss();
        // The null check covers a reply that arrives after unbind has set sfLayout to null.
        if (sfLayout != null) {
            sfLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the create flow continues, so a cancelled pick creates
        // nothing. The chosen contacts come back as a serializable list under EXTRA_LIST.
        if (resultCode == RESULT_OK && requestCode == ConstReq.CONTACTOR_REQ) {
            List<UserInfo> contactors = (List<UserInfo>) data.getSerializableExtra(ConstExtra.EXTRA_LIST);
            mPresenter.createConfence(mMeetName, contactors);
        }

    }

    @Override
    public void onCreateConferenceSuccessed(String meetName) {
        onDismiss();
        // Reloads the list so the new conference appears, then opens its video screen.
        refreshList();
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra(ConstExtra.EXTRA_DATA, meetName);
        startActivity(intent);
    }

    @Override
    public void onCreateConferenceFailed() {
        onDismiss();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the app to the background by opening the home screen
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            // Returning true consumes the key, so this activity is not finished and stays on the
            // back stack.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
