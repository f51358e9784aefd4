/*
 * Shows one class dynamic post in detail: author, time, counts, HTML content, an optional quoted
 * comment, an optional activity title, attached files in a grid, and a two-page pager of comments
 * and praises. All data comes from a ClassDynamicItem passed as a Serializable Intent extra under
 * "dynamicEntity". initView fills the views from it and keeps its id, which both pager fragments
 * receive as the "dynamicId" argument. Tapping a grid child opens a video player or an image
 * preview. The two tab labels select pager pages and are recolored when the page changes.
 */
package com.zaltaza.wisdom.zone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.application.activity.ImgPreviewActivity;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.resource.activity.AdvancedPlayActivity;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.zone.adapter.ClassDynamicFileAdapter;
import com.zaltaza.wisdom.zone.fragment.ClassDynamicComFragment;
import com.zaltaza.wisdom.zone.fragment.ClassDynamicPraiseFragment;
import com.zaltaza.wisdom.zone.model.ClassDynamicFile;
import com.zaltaza.wisdom.zone.model.ClassDynamicFileMulti;
import com.zaltaza.wisdom.zone.model.ClassDynamicItem;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ClassDynamicActivity extends BaseCommonActivity {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.civ_portrait)
    CircleImageView civPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.tv_activityName)
    TextView tvActivityName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_commentNum)
    TextView tvCommentNum;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_praiseNum)
    TextView tvPraiseNum;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_commentType)
    TextView tvCommentType;
    @BindView(R.id.tv_praiseType)
    TextView tvPraiseType;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.cl_comment)
    ConstraintLayout clComment;
    @BindView(R.id.civ_commentPortrait)
    CircleImageView civCommentPortrait;
    @BindView(R.id.tv_commentName)
    TextView tvCommentName;
    @BindView(R.id.tv_commentTime)
    TextView tvCommentTime;
    @BindView(R.id.tv_commentContent)
    TextView tvCommentContent;

    private List<Fragment> fragments;
    /**
     * Copied from the dynamic item in initView and read later by the pager adapter, so initView
     * must set it before setupViewPager runs.
     */
    private String dynamicId;
    private ClassDynamicComFragment commentFragment;
    private ClassDynamicPraiseFragment praiseFragment;
    private ClassDynamicItem dynamicItem;
    private String[] tabNames;
    private String[] tabLabels;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_class_dynamic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The Intent must carry this extra. Without it dynamicItem is null and getSpaceDynamicId
        // throws.
        dynamicItem = (ClassDynamicItem) getIntent().getSerializableExtra("dynamicEntity");
        dynamicId = dynamicItem.getSpaceDynamicId();
        GlideUtil.loadImg(mContext, dynamicItem.getUserPhoto(), civPortrait);
        CommonUtil.setTextViewData(tvName, dynamicItem.getUserName());
        CommonUtil.setTextViewData(tvTime, dynamicItem.getCreateTime());
        CommonUtil.setTextViewData(tvPraise, dynamicItem.getPraiseCount() + "");
        CommonUtil.setTextViewData(tvComment, dynamicItem.getReplyCount() + "");
        CommonUtil.setHtmlText(tvContent, dynamicItem.getContent());
        CommonUtil.setHtmlText(tvCommentNum, dynamicItem.getReplyCount() + "");
        CommonUtil.setHtmlText(tvPraiseNum, dynamicItem.getPraiseCount() + "");
        CommonUtil.setHtmlText(tvContent, dynamicItem.getContent());
        String speak_content = dynamicItem.getSpeak_content();
        // A non-empty speak_content means a comment is quoted under the post. Its author name,
        // photo and text fill the comment block; otherwise the block is removed from the layout.
        if (!TextUtils.isEmpty(speak_content)) {
            clComment.setVisibility(View.VISIBLE);
            CommonUtil.setTextViewData(tvCommentName, dynamicItem.getSpeak_user_name());
            GlideUtil.loadImg(mContext, dynamicItem.getSpeak_user_photo(), civCommentPortrait);
            CommonUtil.setHtmlText(tvCommentContent, speak_content);
        } else {
            clComment.setVisibility(View.GONE);
        }
        String title = dynamicItem.getTitle();
        // The activity row is shown only for posts that have a title.
        if (TextUtils.isEmpty(title)) {
            llActivity.setVisibility(View.GONE);
        } else {
            llActivity.setVisibility(View.VISIBLE);
            tvActivityName.setText(title);
        }
        List<ClassDynamicFile> files = dynamicItem.getFiles();
        if ((files != null) && (files.size() > 0)) {
            recyclerView.setVisibility(View.VISIBLE);
            // The grid has three columns. The lookup below gives images the SPAN_IMG span size and
            // audio or video SPAN_OTHER.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            List<ClassDynamicFileMulti> multiFiles = new ArrayList<>();
            for (ClassDynamicFile file : files) {
                String suffix = file.getSuffix();
                // The suffix is a type code: "1" image, "2" video, "3" audio. Files with any other
                // code or a null suffix are left out, so multiFiles can be shorter than files, and
                // adapter positions index multiFiles, not files.
                if ("3".equals(suffix)) {
                    multiFiles.add(new ClassDynamicFileMulti(ClassDynamicFileMulti.TYPE_AUDIO, ClassDynamicFileMulti.SPAN_OTHER, file));
                } else if ("2".equals(suffix)) {
                    multiFiles.add(new ClassDynamicFileMulti(ClassDynamicFileMulti.TYPE_VIDEO, ClassDynamicFileMulti.SPAN_OTHER, file));
                } else if ("1".equals(suffix)) {
                    multiFiles.add(new ClassDynamicFileMulti(ClassDynamicFileMulti.TYPE_IMG, ClassDynamicFileMulti.SPAN_IMG, file));
                }
            }
            ClassDynamicFileAdapter adapter = new ClassDynamicFileAdapter(multiFiles,false,dynamicItem.getUserName());
            adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager manager, int position) {
                    // Positions index multiFiles directly, which holds because the adapter was
                    // built on this same list.
                    return multiFiles.get(position).getSpanSize();
                }
            });
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    // Only the video container and image child ids are handled here. Taps on any
                    // other child do nothing.
                    switch (view.getId()) {
                        case R.id.rl_video:
                            ClassDynamicFile dynamicFile = multiFiles.get(position).getDynamicFile();
                            openVideoPlayer(dynamicFile);
                            break;
                        case R.id.iv_homework:
                            ClassDynamicFile dynamicFile2 = multiFiles.get(position).getDynamicFile();
                            // Only the tapped image is previewed, not the post's other images.
                            previewImage(dynamicFile2.getFileImg());
                            break;
                    }
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        setupViewPager();
    }

    private void setupViewPager() {
        // getItem builds a new fragment each time the pager asks for one, passing the same
        // dynamicId. Position 0 is comments and 1 is praises, matching the count of 2.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getBaseFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = new ClassDynamicComFragment();
                        break;
                    case 1:
                        fragment = new ClassDynamicPraiseFragment();
                        break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("dynamicId", dynamicId);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab label colors in step with the page, including after swipes. Label
                // clicks go through setCurrentItem and land here too.
                switch (i) {
                    case 0:
                        tvCommentType.setTextColor(ContextCompat.getColor(mContext, R.color.class_dynamic_tab_selected));
                        tvPraiseType.setTextColor(ContextCompat.getColor(mContext, R.color.class_dynamic_tab_unselected));
                        break;
                    case 1:
                        tvPraiseType.setTextColor(ContextCompat.getColor(mContext, R.color.class_dynamic_tab_selected));
                        tvCommentType.setTextColor(ContextCompat.getColor(mContext, R.color.class_dynamic_tab_unselected));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @OnClick({R.id.tv_commentType, R.id.tv_praiseType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commentType:
                // Changing the page here fires onPageSelected, which recolors the labels.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_praiseType:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    //打开视频播放器
    private void openVideoPlayer(ClassDynamicFile file) {
        Intent intent = new Intent(mContext, AdvancedPlayActivity.class);
        // Only the file's video URL is passed; the name extra is sent empty.
        intent.putExtra("videoUrl", file.getFileVideo());
        intent.putExtra("videoName", "");
        mContext.startActivity(intent);
    }

    //预览图片
    private void previewImage(String s) {
        Intent intent = new Intent(mContext, ImgPreviewActivity.class);
        List<String> urlList = new ArrayList<>();
        urlList.add(s);
        // The preview gets a one-item list, so the start position is always 0.
        intent.putExtra("KEY_POSITION", 0);
        // The cast matches the ArrayList type that putExtra takes for string lists, and it holds
        // because urlList was created as an ArrayList.
        intent.putExtra("KEY_IMAGES", (ArrayList<String>) urlList);
        mContext.startActivity(intent);
    }

}
