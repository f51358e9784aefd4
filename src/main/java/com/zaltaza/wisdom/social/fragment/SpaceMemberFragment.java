/*
 * Shows the members of one space in a five-column grid, split into a teacher section and a student
 * section, and opens a member's personal space when a member is tapped. managerArguments reads the
 * space id and type. initView builds the adapter, requests the member list from the presenter and
 * installs the tap handler. The presenter answers through showMembers, which flattens the two
 * groups into header rows and member rows. The tap handler reads members by the tapped position.
 */
package com.zaltaza.wisdom.social.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.social.activity.PersonSpaceActivity;
import com.zaltaza.wisdom.social.adapter.SpaceMemberAdapter;
import com.zaltaza.wisdom.social.presenter.SpaceMemberPresenter;
import com.zaltaza.wisdom.social.model.SpaceMemberEntity;
import com.zaltaza.wisdom.social.model.SpaceMemberSection;
import com.zaltaza.wisdom.social.view.SpaceMemberView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SpaceMemberFragment extends BaseFragment<SpaceMemberPresenter, SpaceMemberView> implements SpaceMemberView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String spaceId;
    private String spaceType;
    private String userId;
    /**
     * List the adapter is built around; the tap handler reads rows from it by position.
     */
    private List<SpaceMemberSection> members;
    private SpaceMemberAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_space_member;
    }

    @Override
    protected void managerArguments() {
        Bundle args = getArguments();
        if (args != null) {
            spaceId = args.getString("spaceId");
            spaceType = args.getString("spaceType");
        }
    }

    @NonNull
    @Override
    protected PresenterFactory<SpaceMemberPresenter> getPresenterFactory() {
        return new PresenterFactory<SpaceMemberPresenter>() {
            @NonNull
            @Override
            public SpaceMemberPresenter create() {
                return new SpaceMemberPresenter();
            }
        };
    }

    @Override
    protected void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        initAdapter();
        initEmptyView(recyclerView);
        String token = TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken();
        mPresenter.getSpaceMemberInfo(userId, token, spaceId);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The portrait of the tapped cell becomes the shared element of the opening
                // transition.
                CircleImageView iv_portrait = (CircleImageView) view.findViewById(R.id.iv_portrait);
                // Header rows are ignored; only member rows open a personal space.
                if (!members.get(position).isHeader) {
                    String findUserId = members.get(position).t.getUserId();
                    Intent intent = new Intent(mContext, PersonSpaceActivity.class);
                    // The tapped member's user id is passed to PersonSpaceActivity under
                    // "findUserId".
                    intent.putExtra("findUserId", findUserId);
                    // shared element transition on the portrait
                    android.support.v4.app.ActivityOptionsCompat activityOptions
                            = android.support.v4.app.ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, iv_portrait, mContext.getString(R.string.transition_by_head));
                    // ActivityCompat.startActivity applies the options bundle where the platform
                    // supports scene transitions.
                    ActivityCompat.startActivity(mContext, intent,activityOptions .toBundle());
                }
            }
        });
    }

    private void initAdapter() {
        // Five cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        members = new ArrayList<>();
        adapter = new SpaceMemberAdapter(members);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showMembers(SpaceMemberEntity entity) {
        // Built as a fresh list and handed to the adapter in one replaceData call.
        List<SpaceMemberSection> memberSections = new ArrayList<>();
        List<SpaceMemberEntity.SpaceMember> teacherMember = entity.getTeacherMember();
        if (teacherMember != null && teacherMember.size() > 0) {
            // Each group gets a header row, with true marking it as a header, followed by one row
            // per member; a null or empty group is skipped entirely. For example, 2 teachers and 3
            // students give 7 rows: header, 2 teachers, header, 3 students.
            memberSections.add(new SpaceMemberSection(true, "教师"));
            for (int i = 0; i < teacherMember.size(); i++) {
                memberSections.add(new SpaceMemberSection(teacherMember.get(i)));
            }
        }
        List<SpaceMemberEntity.SpaceMember> studentMember = entity.getStudentMember();
        if (studentMember != null && studentMember.size() > 0) {
            memberSections.add(new SpaceMemberSection(true, "学生"));
            for (int i = 0; i < studentMember.size(); i++) {
                memberSections.add(new SpaceMemberSection(studentMember.get(i)));
            }
        }
        // With no members in either group, the empty view is set and the current rows are left
        // unchanged.
        if (memberSections.size() > 0) {
            adapter.replaceData(memberSections);
        } else {
            adapter.setEmptyView(notDataView);
        }
    }
}
