/*
 * Shows a paged list of popular users, 15 per request, and lets the user follow one. initView
 * reads the stored user id, builds the adapter and asks the presenter for the first page. The
 * presenter answers through onPopularUserLoaded or showError. Scrolling to the bottom calls
 * onLoadMoreRequested, which requests the page held in the page field. The page counter advances
 * only after a full page arrives. A follow request runs on an RxJava io thread and reports back on
 * the main thread, where the followed user's row is removed and an event is posted to the default
 * EventBus.
 */
package com.zaltaza.wisdom.social.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.api.CommentService;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.social.adapter.PopularUserAdapter;
import com.zaltaza.wisdom.social.presenter.PopularUserPresenter;
import com.zaltaza.wisdom.social.model.PopularUser;
import com.zaltaza.wisdom.social.view.PopularUserView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;

public class PopularUserFragment extends BaseFragment<PopularUserPresenter,PopularUserView> implements
        BaseQuickAdapter.RequestLoadMoreListener, PopularUserAdapter.OnFollowListener, PopularUserView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read through SPUtils under the key "userId", with an empty string as the default; sent with
     * every list and follow request.
     */
    private String userId;
    /**
     * Next page to request, starting at 1; onPopularUserLoaded checks page == 1 to choose between
     * replacing and appending rows.
     */
    private int page = 1;
    /**
     * List handed to the adapter in initAdapter; onFollow picks the tapped user from it by
     * position.
     */
    private List<PopularUser.RowsBean> popularUsers;
    private PopularUserAdapter adapter;

    /**
     * Created on the first follow and reused for later ones.
     */
    private CommentService service;
    /**
     * Holds only the latest follow request, so onStop can cancel it if it is still running.
     */
    private Subscription subscription;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_popular_user;
    }

    @Override
    protected void managerArguments() {

    }

    @NonNull
    @Override
    protected PresenterFactory<PopularUserPresenter> getPresenterFactory() {
        return new PresenterFactory<PopularUserPresenter>() {
            @NonNull
            @Override
            public PopularUserPresenter create() {
                return new PopularUserPresenter();
            }
        };
    }

    @Override
    protected void initView() {
        userId = (String) SPUtils.get(mContext,"userId","");
        initAdapter();
        initEmptyView(recyclerView);
        loadPopularUsers();
        adapter.setListener(this);
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        popularUsers = new ArrayList<>();
        adapter = new PopularUserAdapter(popularUsers);
        recyclerView.setAdapter(adapter);
        // Registers this fragment for load-more callbacks on this RecyclerView; each callback
        // calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,recyclerView);
    }

    private void loadPopularUsers() {
        // TextUtils.isEmpty is true for null as well as "", so a missing token is sent as an empty
        // string rather than null.
        String token = TextUtils.isEmpty(GlobalToken.getToken())?"":GlobalToken.getToken();
        // Asks for the current page with a page size of 15, the same size that onPopularUserLoaded
        // compares against to detect the last page.
        mPresenter.getPopularUser(userId,token,page,15,"");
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
        Toast.makeText(mContext,errorMsg,Toast.LENGTH_SHORT).show();
        // Puts the load-more footer into its failed state so the user can retry; page was not
        // advanced, so the retry asks for the same page.
        adapter.loadMoreFail();
    }

    @Override
    public void onPopularUserLoaded(PopularUser user) {
        // Ends the loading state first, for the first page as well as for appended pages.
        adapter.loadMoreComplete();
        final List<PopularUser.RowsBean> popularUsers = user.getRows();
        if (popularUsers != null) {
            // Page 1 replaces whatever is shown; later pages are appended.
            if (page == 1) {
                adapter.replaceData(popularUsers);
            } else {
                adapter.addData(popularUsers);
            }
            // Fewer than 15 rows means no further pages. For example, page 1 with 15 rows advances
            // page to 2 and keeps load more on. Page 2 with 7 rows is appended, the footer is
            // ended and hidden (true), and load more is turned off.
            if (popularUsers.size() < 15) {
                adapter.loadMoreEnd(true);
                adapter.setEnableLoadMore(false);
            } else {
                page++;
                // Re-enables load more if an earlier short page had turned it off.
                if (!adapter.isLoadMoreEnable()) {
                    adapter.setEnableLoadMore(true);
                }
            }
        } else {
            // A null row list on the first page clears the list and shows the empty view; on later
            // pages the shown rows and load-more state stay as they are.
            if (page == 1) {
                adapter.replaceData(new ArrayList<PopularUser.RowsBean>());
                adapter.setEmptyView(notDataView);
            }
        }
    }

    /**
     * The position picks the user when the row is tapped. Once the request succeeds, that user's
     * row is looked up again, since earlier replies may have moved it, and removed if still listed.
     */
    @Override
    public void onFollow(final int position) {
        // The user object is captured before the request so the success handler can look up the
        // same object later.
        final PopularUser.RowsBean bean = popularUsers.get(position);
        if(service==null){
            service = NetworkClient.getInstance().createInterceptedService(CommentService.class);
        }
        String token = TextUtils.isEmpty(GlobalToken.getToken())?"":GlobalToken.getToken();
        // followPerson runs on the io scheduler and its result is delivered on the main thread,
        // where Toast and adapter calls are made.
        subscription = service.followPerson(userId,token,bean.getByUserId())
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object basic) {
                        // onNext receives the raw response object, which is cast to BaseResponse
                        // before it is handed on.
                        onFollowSuccess((BaseResponse) basic);
                    }

                    public void onFollowSuccess(BaseResponse<String> basic) {
                        Toast.makeText(mContext,"已关注",Toast.LENGTH_SHORT).show();
                        // indexOf searches the adapter's current data for the captured object; -1
                        // means the row is no longer listed, so nothing is removed.
                        int row = adapter.getData().indexOf(bean);
                        if (row != -1) {
                            adapter.remove(row);
                        }
                        // Posts the common_attention string to the default EventBus so subscribers
                        // elsewhere learn that a follow happened.
                        EventBus.getDefault().post(mContext.getString(R.string.common_attention));
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the page counter's current value, which has already been advanced past the last
        // full page.
        loadPopularUsers();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the latest follow request if it is still pending, so its handler does not touch
        // the list or show a Toast after the fragment stops.
        if(subscription!=null){
            if(!subscription.isUnsubscribed())
                subscription.unsubscribe();
        }
    }


}
