/*
 * Lets the user tick the classes of one course that a homework goes to, and hands the result to
 * the host activity. When the presenter delivers the class list, a "select all" row is put at
 * position 0. Each checkbox click updates the checked flags, keeps the "select all" row in step
 * and rebuilds the class list of one shared SaveTaskInfo. That object is then passed to the
 * activity's SaveTaskListener. A ChooseChangeEvent with message "choose" received over EventBus
 * unchecks every row. onAttach must set the callback, and initView must build the adapter, before
 * any click is handled.
 */
package com.zaltaza.wisdom.homework.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.homework.adapter.ChooseClassAdapter;
import com.zaltaza.wisdom.homework.model.ChooseChangeEvent;
import com.zaltaza.wisdom.homework.model.ChooseClassInfo;
import com.zaltaza.wisdom.homework.model.SaveTaskInfo;
import com.zaltaza.wisdom.homework.presenter.ChooseClassPresenter;
import com.zaltaza.wisdom.homework.view.ChooseClassView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.SpaceItemDecoration;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.wbl.wisdom.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseClassFragment extends BaseFragment<ChooseClassPresenter, ChooseClassView> implements ChooseClassView {
    @BindView(R.id.homeWork_chooseClass_recyclerView)
    RecyclerView homeWorkChooseClassRecyclerView;
    /**
     * Set in onAttach by casting the host activity. A host that does not implement
     * SaveTaskListener throws ClassCastException.
     */
    SaveTaskListener callback;
    private RecyclerView.LayoutManager layoutManager;
    private ChooseClassAdapter classAdapter;
    private List<ChooseClassInfo> classInfos;
    private List<String> names = new ArrayList<>();
    private List<SaveTaskInfo.ClassListBean> selectedClasses;
    /**
     * Created once in initView and reused. Each click only replaces its class list, so the
     * listener receives the same instance every time.
     */
    private SaveTaskInfo saveTask;
    private String userId;
    private int courseId;

    public ChooseClassFragment() {
    }

    @Override
    protected void managerArguments() {
        // Requires arguments to be present. If the "courseId" key is missing, getInt returns 0.
        courseId = getArguments().getInt("courseId");
    }

    @Override
    protected void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");

        saveTask = new SaveTaskInfo();

        // The adapter has to exist before bindChildClickListeners, which registers on it. Before
        // that, classAdapter is null.
        initRecyclerView();
        loadClassList();
        bindChildClickListeners();
    }


    private void bindChildClickListeners() {
        classAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position 0 is the "select all" entry
                if (position == 0) {
                    // A CheckBox toggles itself before its click listener runs, so isChecked
                    // already holds the new state. That state is copied into the model.
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.chooseClass_CheckBox);
                    setRowChecked(0, checkBox.isChecked());
                    if (checkBox.isChecked()) {
                        for (int i = 1; i < classAdapter.getData().size(); i++) {
                            setRowChecked(i, true);
                        }
                    } else {
                        for (int i = 1; i < classAdapter.getData().size(); i++) {
                            setRowChecked(i, false);
                        }
                    }
                } else {
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.chooseClass_CheckBox);
                    setRowChecked(position, checkBox.isChecked());
                    // Unchecking any single class also clears "select all".
                    if (checkBox.isChecked() == false) {
                        setRowChecked(0, false);
                    }
                }

                // 0 = checked, 1 = unchecked; when every class is checked, check "select all"
                List<Integer> sums = new ArrayList<>();
                for (int i = 1; i < classAdapter.getData().size(); i++) {
                    if (classAdapter.getData().get(i).isChecked()) {
                        sums.add(0);
                    } else {
                        sums.add(1);
                    }
                }

                if (!sums.contains(1)) {
                    setRowChecked(0, true);
                }
                // setRowChecked changes only the model, so this redraw is what makes the new check
                // states visible.
                classAdapter.notifyDataSetChanged();

                selectedClasses = new ArrayList<>();
                for (int i = 1; i < classAdapter.getData().size(); i++) {
                    if (classAdapter.getData().get(i).isChecked()) {
                        SaveTaskInfo.ClassListBean listBean = new SaveTaskInfo.ClassListBean();
                        listBean.setGradeName(classAdapter.getData().get(i).getGradeName());
                        listBean.setClassName(classAdapter.getData().get(i).getClassName());
                        listBean.setGradeLevel(classAdapter.getData().get(i).getGradeLevel());
                        listBean.setClassId(classAdapter.getData().get(i).getClassId());
                        listBean.setGradeId(classAdapter.getData().get(i).getGradeId());
                        listBean.setCourseId(classAdapter.getData().get(i).getCourseId());

                        // The users are copied by serialising the ChooseClassInfo user list to
                        // JSON and parsing it back as a UsersBean list. This converts between the
                        // two types through JSON field names.
                        Gson gson = new Gson();
                        String json = gson.toJson(classAdapter.getData().get(i).getUsers());
                        ArrayList<SaveTaskInfo.ClassListBean.UsersBean> list = new ArrayList<>();
                        Type type = new TypeToken<List<SaveTaskInfo.ClassListBean.UsersBean>>() {
                        }.getType();
                        list = gson.fromJson(json, type);
                        listBean.setUsers(list);

                        selectedClasses.add(listBean);
                    }
                }
                saveTask.setClassList(selectedClasses);


                // Called after every click, even when nothing is selected, in which case the class
                // list is empty.
                callback.onSaveTask(saveTask);
            }
        });
    }

    /**
     * Updates the data item only. Callers must notify the adapter themselves.
     */
    private void setRowChecked(int position, boolean checked) {
        classAdapter.getData().get(position).setChecked(checked);
    }

    private void loadClassList() {
        mPresenter.getClassList(userId, TokenUtils.getToken(), courseId);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(mContext);
        homeWorkChooseClassRecyclerView.setLayoutManager(layoutManager);
        homeWorkChooseClassRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
        classInfos = new ArrayList<>();
        classAdapter = new ChooseClassAdapter(classInfos);
        homeWorkChooseClassRecyclerView.setAdapter(classAdapter);
    }

    @NonNull
    @Override
    protected PresenterFactory<ChooseClassPresenter> getPresenterFactory() {
        return new PresenterFactory<ChooseClassPresenter>() {
            @NonNull
            @Override
            public ChooseClassPresenter create() {
                return new ChooseClassPresenter();
            }
        };
    }

    @Override
    public void loadSuccess() {
    }

    @Override
    public void loadFail() {
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_chooseclass;
    }

    @Override
    public void showClassList(List<ChooseClassInfo> classInfos) {
        // leading "select all" entry
        ChooseClassInfo info = new ChooseClassInfo();
        info.setGradeName("全");
        info.setClassName("部");
        // Inserts into the list the presenter passed in, then hands that same list to the adapter.
        // The grade and class names of the "select all" entry together read "全部" ("all").
        classInfos.add(0, info);

        classAdapter.replaceData(classInfos);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received for the whole life
        // of the fragment instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onChooseChanged(
            ChooseChangeEvent changeEvent) {
        // Unchecks every row, including "select all". It neither rebuilds selectedClasses nor
        // calls the callback, so the activity keeps the last SaveTaskInfo it received.
        if (null != changeEvent && "choose".equals(changeEvent.getMsg())) {
            if (classAdapter.getData() != null && classAdapter.getData().size() > 0) {
                for (int i = 0; i < classAdapter.getData().size(); i++) {
                    setRowChecked(i, false);
                }
                classAdapter.notifyDataSetChanged();
            }
        }
    }

    public interface SaveTaskListener {
        void onSaveTask(SaveTaskInfo saveTask);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Activity passed in is not used. The listener is taken from getActivity().
        callback = (SaveTaskListener) getActivity();
    }
}
