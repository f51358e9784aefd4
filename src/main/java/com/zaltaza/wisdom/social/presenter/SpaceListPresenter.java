/*
 * Fetches the space list, or for the school type the school list, on an io thread and delivers the
 * result on the main thread. The four typed getters all pass the caller's spaceType to loadSpaces.
 * getSchoolSpaceList calls a separate endpoint and reshapes its answer through toSections. Every
 * load opens the progress dialog first, then ends with either loadSuccess before the data or
 * loadFail before showError. Each call overwrites mSubscription, so only the latest request is
 * referenced.
 */
package com.zaltaza.wisdom.social.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.social.model.SchoolListEntity;
import com.zaltaza.wisdom.social.model.SchoolListSection;
import com.zaltaza.wisdom.social.model.SpaceListEntity;
import com.zaltaza.wisdom.social.view.SpaceListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the spaces of one type ("1" teaching group, "2" grade, "3" class, "4" group) or, for "5",
 * the schools, which the view shows under one header row that counts them.
 */
public class SpaceListPresenter extends BasePresenterIml<SpaceListView> {

    SocialService api = mRetrofitClient.createService(SocialService.class);

    /**
     * These getters do not fix the type themselves: whatever spaceType the caller passes is what
     * gets sent, so a mismatched code loads a different kind of space.
     */
    public void getTeachSpaceList(String userId, String token, String spaceType) {
        loadSpaces(userId, token, spaceType);
    }

    public void getGradeSpaceList(String userId, String token, String spaceType) {
        loadSpaces(userId, token, spaceType);
    }

    public void getClassSpaceList(String userId, String token, String spaceType) {
        loadSpaces(userId, token, spaceType);
    }

    public void getGroupSpaceList(String userId, String token, String spaceType) {
        loadSpaces(userId, token, spaceType);
    }

    public void getSchoolSpaceList(String userId, String token, String spaceType) {
        mView.showProgressDialog();
        mSubscription = api.getSchoolList(userId, token, spaceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<SchoolListEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadFail();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<SchoolListEntity> response) {
                        // loadSuccess runs before the sections are built and shown, so the view
                        // leaves its loading state even when the list turns out empty.
                        mView.loadSuccess();
                        mView.showSchools(toSections(response.getData()));
                    }
                });
    }

    private void loadSpaces(String userId, String token, String spaceType) {
        mView.showProgressDialog();
        mSubscription = api.getSpaceList(userId, token, spaceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<SpaceListEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadFail();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<SpaceListEntity> response) {
                        mView.loadSuccess();
                        SpaceListEntity data = response.getData();
                        // A null payload becomes a null list rather than an empty one, so
                        // showSpaces receives null in that case.
                        mView.showSpaces(data == null ? null : data.getBaseSpaceList());
                    }
                });
    }

    /**
     * A header "学校(n)" followed by one row per school; no schools gives an empty list.
     */
    private List<SchoolListSection> toSections(SchoolListEntity data) {
        List<SchoolListSection> sections = new ArrayList<>();
        // The checks short-circuit left to right, so getBaseSchoolList is read only for a non-null
        // entity, and a null list and an empty list both skip the header.
        if (data != null && data.getBaseSchoolList() != null && data.getBaseSchoolList().size() > 0) {
            List<SchoolListEntity.BaseSchoolListBean> schools = data.getBaseSchoolList();
            // The count is the list size at this point; three schools give the header 学校(3)
            // followed by three rows, four sections in all.
            sections.add(new SchoolListSection(true, "学校(" + schools.size() + ")"));
            for (int i = 0; i < schools.size(); i++) {
                // Rows keep the server's order and are wrapped one to one, with no filtering of
                // null entries.
                sections.add(new SchoolListSection(schools.get(i)));
            }
        }
        return sections;
    }
}
