/*
 * Shows the members of a space's class groups in a five-column grid, with one header row per group
 * followed by that group's members. managerArguments takes spaceId from the arguments. initView
 * reads the stored userId, builds the grid and asks ClassGroupPresenter for the groups, which come
 * back through showClassGroups. The other four ClassGroupView callbacks do nothing. Tapping a
 * member row opens PersonSpaceActivity with that member's id and animates the portrait as a shared
 * element.
 */
package com.zaltaza.wisdom.social.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.social.activity.PersonSpaceActivity;
import com.zaltaza.wisdom.social.adapter.SpaceMemberAdapter;
import com.zaltaza.wisdom.social.presenter.ClassGroupPresenter;
import com.zaltaza.wisdom.social.model.ClassGroup;
import com.zaltaza.wisdom.social.model.SpaceMemberEntity;
import com.zaltaza.wisdom.social.model.SpaceMemberSection;
import com.zaltaza.wisdom.social.view.ClassGroupView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ClassGroupFragment extends BaseFragment<ClassGroupPresenter, ClassGroupView>
		implements ClassGroupView {


	@BindView(R.id.recyclerView)
	RecyclerView         recyclerView;
	/**
	 * Stays null when the fragment has no arguments, and is then passed to the presenter as null.
	 */
	private String                  spaceId;
	/**
	 * Backs the adapter built in setupRecyclerView; the click listener reads rows from this list
	 * by adapter position.
	 */
	private List<SpaceMemberSection> sections;
	private SpaceMemberAdapter       adapter;
	private String                   userId;

	@Override
	protected void managerArguments() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			spaceId = arguments.getString("spaceId");
		}
	}

	@NonNull
	@Override
	protected PresenterFactory<ClassGroupPresenter> getPresenterFactory() {
		return new PresenterFactory() {
			@NonNull
			@Override
			public BasePresenter create() {
				return createPresenter();
			}

			@NonNull
			public ClassGroupPresenter createPresenter() {
				return new ClassGroupPresenter();
			}
		};
	}

	@Override
	protected void initView() {
		// Falls back to an empty string when no userId has been stored.
		userId= (String) SPUtils.get(mContext, "userId","");
		// Must run before the click listener below is attached, because it creates the adapter.
		setupRecyclerView();
		initEmptyView(recyclerView);
		// A null or empty token is sent as an empty string, since TextUtils.isEmpty treats both
		// the same.
		mPresenter.getClassGroupInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken
				.getToken(), spaceId);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				CircleImageView portrait = (CircleImageView) view.findViewById(R.id.iv_portrait);
				// Header rows carry only a group name, so taps on them do nothing.
				if (!sections.get(position).isHeader) {
					String userId = sections.get(position).t.getUserId();
					Intent intent = new Intent(mContext, PersonSpaceActivity.class);
					intent.putExtra("findUserId", userId);
					// The cast needs mContext to be an Activity. The portrait found in the tapped
					// row is the shared element, and the transition name string pairs it with the
					// target screen.
					ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)
							mContext, portrait, mContext.getString(R.string.transition_by_head));
					ActivityCompat.startActivity(mContext, intent, options.toBundle());
				}

			}
		});
	}

	private void setupRecyclerView() {
		recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
		sections = new ArrayList<>();
		adapter = new SpaceMemberAdapter(sections);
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
	public void showClassGroups(List<ClassGroup> groups) {
		// Flattens the groups into one list. For example, group A with two users and group B with
		// one give header A, A1, A2, header B, B1: five rows.
		final List<SpaceMemberSection> sections = new ArrayList<>();
		if (groups != null && groups.size() > 0) {
			// Observable.from with no scheduler emits on this thread during subscribe, so the list
			// is complete before replaceData runs.
			Observable.from(groups).subscribe(new Action1<ClassGroup>() {

				@Override
				public void call(ClassGroup classGroup) {
					addGroup(classGroup);
				}

				public void addGroup(ClassGroup classGroup) {
					sections.add(new SpaceMemberSection(true, classGroup.getTeamName()));
					Observable.from(classGroup.getTeamUser()).subscribe(new Action1<ClassGroup.TeamUserEntity>() {
						@Override
						public void call(ClassGroup.TeamUserEntity teamUserEntity) {
							addMember(teamUserEntity);
						}

						public void addMember(ClassGroup.TeamUserEntity teamUserEntity) {
							sections.add(new SpaceMemberSection(new SpaceMemberEntity.SpaceMember(teamUserEntity
									.getUserName(), teamUserEntity.getPhoto(), teamUserEntity.getUserId(),"3")));
						}
					});
				}
			});
			adapter.replaceData(sections);
		} else {
			// A null or empty group list leaves the current rows in place and only sets the empty
			// view.
			adapter.setEmptyView(notDataView);
		}
	}

	@Override
	public int getLayoutRes() {
		return R.layout.fragment_class_group;
	}
}
