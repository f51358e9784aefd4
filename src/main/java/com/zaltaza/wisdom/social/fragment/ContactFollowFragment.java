/*
 * Lists the follows shared between the stored user and targetUserId, and lets the user unfollow
 * several of them at once. An EditStateEvent arriving over EventBus makes rows selectable and
 * shows the bottom AttentionPopup. Row taps then toggle checkboxes and record their positions in
 * the adapter. The popup's cancel ends edit mode. Its confirm sends the selected ids to
 * CommentService.cancelFollow, and on a response it ends edit mode, reloads through the presenter
 * and sets hasChanged. The presenter delivers each loaded list through showFollows.
 */
package com.zaltaza.wisdom.social.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.api.CommentService;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.social.adapter.CommonFollowAdapter;
import com.zaltaza.wisdom.social.event.EditStateEvent;
import com.zaltaza.wisdom.social.presenter.ContactFollowPresenter;
import com.zaltaza.wisdom.social.model.CommonFollow;
import com.zaltaza.wisdom.social.view.ContactFollowView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.AttentionPopup;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactFollowFragment extends BaseFragment<ContactFollowPresenter, ContactFollowView>
		implements BaseQuickAdapter.OnItemClickListener, ContactFollowView, AttentionPopup.OnCancelFollowListener,
		AttentionPopup.OnCancelListener {
	@BindView(R.id.recyclerView)
	RecyclerView        recyclerView;
	private CommonFollowAdapter adapter;
	private String              targetUserId;
	/**
	 * Set once an unfollow request gets a response; onBackPressed then posts the refresh event.
	 */
	private boolean             hasChanged = false;
	private List<CommonFollow>  follows;
	/**
	 * True while rows can be selected. onEditState, onCancel, a successful unfollow and
	 * onBackPressed change it.
	 */
	private boolean             editing    = false;
	private AttentionPopup      actionPopup;
	private String              userId;
	/**
	 * Kept so onDestroyView can unsubscribe, which stops callbacks from reaching a fragment whose
	 * view is gone.
	 */
	private Subscription        cancelFollowSubscription;

	@Override
	protected void managerArguments() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			targetUserId=arguments.getString("findUserId");
		}
	}

	@NonNull
	@Override
	protected PresenterFactory<ContactFollowPresenter> getPresenterFactory() {
		return new PresenterFactory() {
			@NonNull
			@Override
			public BasePresenter create() {
				return createPresenter();
			}

			@NonNull
			public ContactFollowPresenter createPresenter() {
				return new ContactFollowPresenter();
			}
		};
	}

	@Override
	protected void initView() {
		userId= (String) SPUtils.get(mContext, "userId","");
		setupRecyclerView();
		initEmptyView(recyclerView);
		actionPopup=new AttentionPopup(mContext);
		loadFollows();
		bindListeners();
	}

	private void loadFollows() {
		mPresenter.getCommonFollowInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken
				.getToken(), targetUserId);
	}

	private void bindListeners() {
		adapter.setOnItemClickListener(this);
		actionPopup.setCancelListener(this);
		actionPopup.setCancelFollowListener(this);
	}


	private void setupRecyclerView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		follows = new ArrayList<>();
		adapter = new CommonFollowAdapter(follows);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void showProgressDialog() {

	}

	@Override
	public void showError(String msg) {

	}

	@Override
	public void loadSuccess() {

	}

	@Override
	public void loadFail() {

	}

	@Override
	public void showFollows(List<CommonFollow> followList) {
		if (followList != null && followList.size() > 0) {
			adapter.replaceData(followList);
		} else {
			// Null or empty input clears the list, and the empty view is set in both cases.
			adapter.replaceData(new ArrayList<>());
		}
		adapter.setEmptyView(notDataView);
	}

	@Subscribe
	public void onEditState(EditStateEvent event) {
		editing = event.isEditing();
		adapter.setSelectable(editing);
		showPopup();
	}


	private void showPopup() {
		// Shows the popup only when it is not already showing, so repeated edit events do not show
		// it a second time.
		if (actionPopup == null || !actionPopup.isShowing())
			actionPopup.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
	}


	public void dismissPopup() {
		if (actionPopup != null && actionPopup.isShowing())
			actionPopup.dismiss();
	}

	//popupwindown取消
	@Override
	public void onCancel() {
		dismissPopup();
		editing=false;
		adapter.setSelectable(editing);
	}

	//popupwindown确定
	@Override
	public void onCancelFollow() {
		// Joins the ids of the selected rows with commas. For example, selected positions 2 and 5
		// give the id of row 2, a comma, then the id of row 5. With nothing selected, no request
		// is sent.
		List<Integer> positions = adapter.selectedPositions;
		if (positions != null && positions.size() > 0) {
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < positions.size(); i++) {
				buffer.append(follows.get(positions.get(i)).getId());
				if (i != positions.size() - 1) {
					buffer.append(",");
				}
			}
			requestCancelFollow(buffer.toString());
		}
	}

	private void requestCancelFollow(String followIds) {
		// The call runs on the io scheduler, and its results arrive on the main thread, where the
		// Toasts and adapter updates have to happen.
		cancelFollowSubscription = NetworkClient.getInstance()
				.createInterceptedService(CommentService.class)
				.cancelFollow(userId,
						TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), followIds)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber() {
					@Override
					public void onNext(Object response) {
						handleResponse((BaseResponse<String>) response);
					}


					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// Shows the exception message; edit mode and the popup stay as they are.
						Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
					}

					// Every emitted response counts as success. Its fields are not read before
					// edit mode ends and the list reloads.
					public void handleResponse(BaseResponse<String> data) {
						Toast.makeText(mContext, "请求成功", Toast.LENGTH_SHORT).show();
						dismissPopup();
						editing=false;
						adapter.setSelectable(editing);
						// 刷新数据
						loadFollows();
						hasChanged=true;
					}
				});
	}


	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		if (editing) {
			CheckBox ck_selected = (CheckBox) view.findViewById(R.id.ck_selected);
			ck_selected.toggle();
			// checkedMap keeps the checkbox state for each position, and selectedPositions is the
			// list that onCancelFollow reads.
			this.adapter.checkedMap.put(position, ck_selected.isChecked());
			if (this.adapter.selectedPositions.contains(position)) {
				// The Integer cast makes List.remove take a value rather than an index. With
				// selectedPositions [5, 3], tapping position 3 removes the value 3 instead of the
				// element at index 3.
				this.adapter.selectedPositions.remove((Integer) position);
			} else {
				this.adapter.selectedPositions.add(position);
			}
		}
	}

	@Override
	public int getLayoutRes() {
		return R.layout.fragment_contact_follow;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Events reach onEditState and onAttentionChange only between onStart and onStop.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroyView() {
		if (cancelFollowSubscription != null) {
			cancelFollowSubscription.unsubscribe();
		}
		super.onDestroyView();
	}

	@Override
	public boolean onBackPressed() {

		// While editing, back only leaves edit mode, and returning true consumes the press.
		if (editing) {
			dismissPopup();
			editing=false;
			adapter.setSelectable(editing);
			return true;

		}else if (hasChanged){
			// After an unfollow, the common_attention string is posted so String subscribers
			// reload. This fragment receives it too while it is registered.
			EventBus.getDefault().post(getString(R.string.common_attention));
		}
		return super.onBackPressed();
	}


	@Subscribe
	public void onAttentionChange(String changed){
		// Any other String event is ignored.
		if (!TextUtils.isEmpty(changed)&&changed.equals(getString(R.string.common_attention))){
			loadFollows();
		}

	}
}
