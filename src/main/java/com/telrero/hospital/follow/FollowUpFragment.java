/*
 * Shows a paged, searchable list of follow-up patients for the logged-in doctor in a
 * pull-to-refresh RecyclerView. Every load path ends in getAllFollowUpInfo, which posts a
 * FollowUpReq and hands the returned records to the adapter. Those paths are typing in the search
 * box, pull-down, pull-up, resume, first data setup and a save event from EventBus. The shared
 * mPageIndex tracks the page last asked for: refresh paths reset it to 1, and load-more raises it
 * before the call and steps it back when that page comes back empty or fails. The host's progress
 * bar is driven through the listener passed to the constructor.
 */
package com.telrero.hospital.follow;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.followup.FollowUpBean;
import com.telrero.hospital.data.followup.FollowUpReq;
import com.telrero.hospital.eventbus.EventMsgFollow;
import com.telrero.hospital.inter.IActivityToFragmentEventListener;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.SpacesItemDecoration;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class FollowUpFragment extends BaseFragment {
  private final static String TAG = "FollowUpFragment";

  @BindView(R.id.et_search)
  EditText mEtSearch;
  @BindView(R.id.recycler)
  RecyclerView mRecyclerView;
  private FollowUpAdapter mAdapter;
  @BindView(R.id.btn_clear)
  ImageButton mBtnClear;
  @BindView(R.id.no_data)
  TextView mTvNoData;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  private IActivityToFragmentEventListener listener;
  /**
   * Refresh paths set this to 1 and load-more increments it. Rollbacks in the response handlers
   * keep it at the last page that actually returned rows.
   */
  private int mPageIndex;

  /**
   * The listener must not be null: getAllFollowUpInfo calls showProgressBar and hideProgressBar on
   * it for every request without checking.
   */
  public FollowUpFragment(IActivityToFragmentEventListener listener) {
    this.listener = listener;
  }

  @Override
  protected int setLayoutResourceID() {
    return R.layout.fragment_followup;
  }

  @Override
  protected void setUpView() {
    //订阅
    EventBus.getDefault().register(this);
    mEtSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit restarts from page 1 and sends a request with the untrimmed text, so each
        // keystroke triggers its own search. The clear button is visible only while the box holds
        // text.
        mPageIndex = 1;
        getAllFollowUpInfo(mPageIndex, s.toString(), true);
        if (StringUtils.isEmpty(s)) {
          mBtnClear.setVisibility(View.INVISIBLE);
        } else {
          mBtnClear.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    // The null check keeps a single adapter and item decoration, so running setUpView again
    // neither stacks spacing decorations nor discards loaded rows.
    if (mAdapter == null) {
      LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
      layoutManager.setOrientation(RecyclerView.VERTICAL);
      mRecyclerView.setLayoutManager(layoutManager);
      mRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
      mAdapter = new FollowUpAdapter(getActivity(), R.layout.follow_up_item_follow_patient, 1);
      mRecyclerView.setAdapter(mAdapter);
    }

    smartRefreshLayout.setRefreshHeader(new MaterialHeader(BaseApplication.getAppContext()));
    smartRefreshLayout.setRefreshFooter(new ClassicsFooter(BaseApplication.getAppContext()));
    smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        mPageIndex = 1;
        // Refresh and load-more trim the query, while the text watcher and onResume send it as
        // typed.
        getAllFollowUpInfo(mPageIndex, mEtSearch.getText().toString().trim(), true);
      }
    });
    smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // The index moves forward before the request, and the callbacks step it back if that page
        // is empty or the call fails. Example: on page 2, pulling up asks for page 3, and an empty
        // page 3 leaves mPageIndex at 2, so the next pull asks for 3 again.
        mPageIndex++;
        getAllFollowUpInfo(mPageIndex, mEtSearch.getText().toString().trim(), false);
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void setUpData() {
    // Loads page 1 with no search filter. Also reached from editDrugList after a follow-up is
    // saved.
    mPageIndex = 1;
    getAllFollowUpInfo(1, "", true);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each return to the fragment reloads page 1 with whatever is in the search box, so the list
    // matches the current filter.
    mPageIndex = 1;
    if (!TextUtils.isEmpty(mEtSearch.getText().toString())) {
      getAllFollowUpInfo(mPageIndex, mEtSearch.getText().toString(), true);
      if (StringUtils.isEmpty(mEtSearch.getText().toString())) {
        mBtnClear.setVisibility(View.INVISIBLE);
      } else {
        mBtnClear.setVisibility(View.VISIBLE);
      }
    } else {
      getAllFollowUpInfo(mPageIndex, "", true);
    }
  }

  private void getAllFollowUpInfo(int currentPage, String condition, boolean isRefresh) {
    // With no network the method returns at once, so no progress bar appears and the refresh
    // layout is not finished from here.
    boolean isNetwork = NetworkUtils.toShowNetwork(getActivity());
    if (!isNetwork) {
      return;
    }
    listener.showProgressBar();
    FollowUpReq followUpReq = new FollowUpReq();
    followUpReq.setCurrentPage(currentPage);
    // Pages hold 50 records. The doctor id is read from the current login info, so login info must
    // exist when this runs.
    followUpReq.setSize(50);
    followUpReq.setCondition(condition);
    followUpReq.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());

    Call<FollowUpBean> call = new RetrofitUtils().getRequestServer()
      .getFollowUpPatients(RetrofitUtils.getRequestBody(followUpReq));
    call.enqueue(new MyCallbackImpl<FollowUpBean>(getActivity(), new MyCallbackImpl.MyCallback<FollowUpBean>() {
      @Override
      public void onResponse(Call<FollowUpBean> call, Response<FollowUpBean> response) {
        listener.hideProgressBar();
        FollowUpBean bean = response.body();
        // The refresh layout is finished before the body is examined, so its header or footer
        // stops spinning whatever the response holds.
        if (isRefresh) {
          smartRefreshLayout.finishRefresh();
        } else {
          smartRefreshLayout.finishLoadMore();
        }
        if (bean != null && bean.getCode() == 200) {
          if (!ListUtils.isEmpty(bean.getData().getRecords())) {
            mTvNoData.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            mAdapter.refreshAdapter(bean.getData().getRecords(), isRefresh);
          } else {
            // An empty first page means nothing matches, so the adapter is cleared and the list is
            // hidden behind the no-data text. An empty later page only undoes the page increment
            // and shows a "no more data" toast, keeping the rows already shown.
            if (isRefresh) {
              mTvNoData.setVisibility(View.VISIBLE);
              smartRefreshLayout.setVisibility(View.GONE);
              mAdapter.clearAdaper();
            } else {
              mPageIndex--;
              ToastUtil.show("没有更多数据");
            }
          }
        } else if (!isRefresh) {
          mPageIndex--;
        }
      }

      @Override
      public void onFailure(Call<FollowUpBean> call, Throwable t) {
        listener.hideProgressBar();

        if (isRefresh) {
          smartRefreshLayout.finishRefresh();
        } else {
          // Only load-more had advanced the page, so only it is rolled back.
          mPageIndex--;
          smartRefreshLayout.finishLoadMore();
        }
        // The no-data text replaces the list only when the adapter holds no rows, so a failed
        // request does not hide rows already loaded.
        if (mAdapter.isEmpty()) {
          smartRefreshLayout.setVisibility(View.GONE);
          mTvNoData.setVisibility(View.VISIBLE);
        }

      }

    }));
  }


  @OnClick({R.id.btn_clear})
  public void onClicks(View view) {
    switch (view.getId()) {
      case R.id.btn_clear:
        // Clearing the text fires onTextChanged, which reloads page 1 with an empty query and
        // hides this button.
        mEtSearch.setText("");
        break;
    }

  }

  /**
   * Runs on the main thread because setUpData ends up touching views. Events whose isSaveFollow is
   * false are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void editDrugList(EventMsgFollow msgFollow) {
    if (msgFollow.isSaveFollow()) {
      setUpData();
    }
  }

}
