/*
 * Shows one discussion post and a paged list of its comments, using a presenter that reports back
 * through the TopicDetailView callbacks. initView reads the post id and list position from the
 * intent and the user id from preferences. It builds the list and then requests the post detail
 * and the first comment page. The first page replaces the list under a header row, later pages are
 * appended, and the adapter's load-more trigger fetches the next page. A successful reply reloads
 * from page 1, and leaving hands the position and reply count back to the caller.
 */
package com.zaltaza.wisdom.social.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.presenter.TopicDetailPresenter;
import com.zaltaza.wisdom.mine.view.TopicDetailView;
import com.zaltaza.wisdom.social.adapter.TopicMessageAdapter;
import com.zaltaza.wisdom.social.model.TopicDetailInfo;
import com.zaltaza.wisdom.social.model.TopicMessageSection;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.richtext.RichTextHelper;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailActivity extends BaseActivity<TopicDetailPresenter, TopicDetailView> implements BaseQuickAdapter.RequestLoadMoreListener, TopicDetailView {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.iv_portrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_titles)
    TextView tvTitle;
    @BindView(R.id.tv_readCount)
    TextView tvReadCount;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String postId;
    private String userId;
    private List<TopicMessageSection> sections;
    private TopicMessageAdapter adapter;
    /**
     * page is the next comment page to request, starting at 1; a page returning pageSize rows
     * signals that more may follow.
     */
    private int page = 1;
    private int pageSize = 6;
    /**
     * position is handed back to the caller unchanged, or -1 if the extra was absent; discussCount
     * counts replies posted from this screen.
     */
    private int position = -1;
    private int discussCount = 0;

    @NonNull
    @Override
    protected PresenterFactory<TopicDetailPresenter> getPresenterFactory() {
        // Raw anonymous factory: create delegates to createPresenter, so each call yields a new
        // TopicDetailPresenter.
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return createPresenter();
            }

            @NonNull
            public TopicDetailPresenter createPresenter() {
                return new TopicDetailPresenter();
            }
        };
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            postId = intent.getStringExtra("postId");
            position = intent.getIntExtra("position", -1);
        }
        // Passes an empty string as the default for an absent userId entry.
        userId = (String) SPUtils.get(mContext, "userId", "");
        // The adapter must exist before the loads and listeners below, because the presenter
        // callbacks and setListeners both use it.
        initRecyclerView();
        loadTopicDetail();
        loadDiscussList();
        setListeners();
    }

    private void setListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Goes through onBackPressed so that the title button also returns the position
                // and reply count.
                TopicDetailActivity.this.onBackPressed();
            }
        });
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setReplyClickListener(new TopicMessageAdapter.ReplyClickListener() {
            @Override
            public void onReplyClick() {
                Intent intent = new Intent(mContext, PublishDiscussActivity.class);
                intent.putExtra("postId", postId);
                // Request code 1 is the one onActivityResult checks before refreshing the
                // comments.
                startActivityForResult(intent, 1);
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        sections = new ArrayList<>();
        adapter = new TopicMessageAdapter(sections);
        recyclerView.setAdapter(adapter);
    }

    private void loadTopicDetail() {
        // An empty or null token is sent as ""; the current page is passed too, which is 1 at
        // startup.
        mPresenter.getTopicDetailInfo(userId,
                TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(),
                postId,
                page);
    }

    private void loadDiscussList() {
        mPresenter.queryDiscussList(userId,
                TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(),
                postId,
                page);
    }

    //话题详情加载完成
    @Override
    public void onTopicDetailLoaded(TopicDetailInfo detail) {
        adapter.loadMoreComplete();
        bindPostDetail(detail.getPostDetail());
    }

    //评论列表加载完成
    private void onDiscussListLoaded(List<TopicDetailInfo.DiscussListBean.RowsBean> discussList) {
        adapter.loadMoreComplete();
        // A null list ends the loading state but leaves the data, page and load-more flag as they
        // were.
        if (discussList != null) {
            List<TopicMessageSection> sections = new ArrayList<>();
            for (int i = 0; i < discussList.size(); i++) {
                sections.add(new TopicMessageSection(discussList.get(i)));
            }
            // Example: if page 1 returns 6 rows, the "评论" header and 6 rows are shown and page
            // moves to 2; if page 2 then returns 3 rows, they are appended and load-more is turned
            // off.
            if (page == 1) {
                sections.add(0, new TopicMessageSection(true, "评论"));
                adapter.replaceData(sections);
            } else {
                adapter.addData(sections);
            }
            // A short page means the last page was reached; a full page advances page so that the
            // next load-more asks for the following one.
            if (discussList.size() < pageSize) {
                adapter.setEnableLoadMore(false);
            } else {
                page++;
                if (!adapter.isLoadMoreEnable()) {
                    adapter.setEnableLoadMore(true);
                }
            }
        }

    }

    private void bindPostDetail(TopicDetailInfo.PostDetailBean postDetail) {
        // A null detail leaves the header views untouched; the content is rendered as rich text
        // and the other fields as plain text.
        if (postDetail != null) {
            GlideUtil.loadImg(mContext, postDetail.getPhoto(), ivPortrait);
            CommonUtil.setTextViewData(tvName, postDetail.getUsername());
            CommonUtil.setTextViewData(tvTime, postDetail.getCreateTime());
            CommonUtil.setTextViewData(tvTitle, postDetail.getPostName());
            CommonUtil.setTextViewData(tvReadCount, "阅读：" + postDetail.getReadCount());
            RichTextHelper.setRichText(tvContent, postDetail.getContent());
        }
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void showError(String error) {
    }

    //评论加载成功
    @Override
    public void onDiscussListReceived(List<TopicDetailInfo.DiscussListBean.RowsBean> discussList) {
        onDiscussListLoaded(discussList);
    }

    @Override
    public void onDetailFailed(String msg) {
    }

    @Override
    public void onDiscussFailed(String msg) {
        // page is not advanced on failure, so a retried load-more asks for the same page again.
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        loadDiscussList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Resetting page to 1 makes the reload replace the whole list, so the new reply shows
            // in fresh data instead of being appended.
            page = 1;
            discussCount++;
            loadDiscussList();//发帖成功刷新列表
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("discussCount", discussCount);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }
}
