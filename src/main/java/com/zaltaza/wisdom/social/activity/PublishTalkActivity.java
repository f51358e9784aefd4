/*
 * Reads the media paths, media type and text from the passed entity. It then shows either a video
 * player for a video or a picture grid, and sends everything as one multipart request. paths is
 * the list that gets uploaded: the grid's images list is filled from it once, and deleting a
 * picture removes the same index from both. publish checks the text, disables the publish button,
 * shows a loading dialog and picks the space or personal endpoint from comeFrom. On success it
 * posts a TalkEvent and closes the screen; on failure it enables the button again.
 */
package com.zaltaza.wisdom.social.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.model.ISelectSize;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.social.adapter.PublishTalkAdapter;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.social.model.PublishTalkEntity;
import com.zaltaza.wisdom.social.model.TalkEvent;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Publishes a talk with the pictures or the video already chosen ("entity", a PublishTalkEntity),
 * either to a space ("comeFrom" "space" with "spaceId") or as the user's own talk. Pictures and the
 * video can be removed before publishing; the check box also posts a space dynamic as the user's
 * own talk. A TalkEvent tells the talk list to reload. PublishTalkActivity2 publishes the same way.
 */
public class PublishTalkActivity extends BaseCommonActivity implements ISelectSize {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.et_talk)
    EditText etTalk;
    @BindView(R.id.tv_numCount)
    TextView tvCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.videoPlayer)
    JZVideoPlayerStandard videoPlayer;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ck_selected)
    CheckBox ckSelected;

    /**
     * The most characters a talk may have; the counter turns red past it.
     */
    int maxLength = 500;
    /**
     * Handed to PublishTalkAdapter together with images; onSelectSize reports how many files are
     * currently picked.
     */
    int maxCount = 9;
    /**
     * 0 pictures, 1 a video.
     */
    int type = 0;
    /**
     * The file paths that publish uploads. For a video only index 0 is played, but publish uploads
     * every entry.
     */
    ArrayList<String> paths = new ArrayList<>();
    /**
     * The items the grid shows. In picture mode it starts as a copy of paths; in video mode it
     * stays empty.
     */
    private List<Object> images = new ArrayList<>();
    private PublishTalkAdapter adapter;
    String comeFrom;
    String spaceId;
    String userId;
    private Subscription subscription;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_publish_talk;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        userId = (String) SPUtils.get(mContext, "userId", "");
        Intent intent = getIntent();
        if (intent != null) {
            comeFrom = intent.getStringExtra("comeFrom");
            spaceId = intent.getStringExtra("spaceId");
            PublishTalkEntity entity = intent.getParcelableExtra("entity");
            if (entity != null) {
                type = entity.getType();
                if (entity.getPathList() != null) {
                    paths.addAll(entity.getPathList());
                }
                if (!TextUtils.isEmpty(entity.getContent())) {
                    etTalk.setText(entity.getContent());
                }
            }
        }
        // The check box shows only for a space, the only case in which publish reads it.
        ckSelected.setVisibility("space".equals(comeFrom) ? View.VISIBLE : View.GONE);
        // The counter is set here for text restored from the entity, because the watcher that
        // updates it is added later in setupListeners.
        tvCount.setText(etTalk.length() + "/" + maxLength);
        setupMedia();
        setupListeners();
    }

    private void setupMedia() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new PublishTalkAdapter(images, maxCount, this);
        adapter.setListener(new PublishTalkAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // paths and images must stay aligned by index. images was filled from paths in the
                // same order, so removing position 1 from both drops the same file.
                paths.remove(position);
                adapter.remove(position);
            }
        });
        recyclerView.setAdapter(adapter);
        // A video entity with no paths falls through to the picture grid, which then starts empty.
        if (type == 1 && paths.size() > 0) {
            recyclerView.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            videoPlayer.setUp(paths.get(0), 0, "");
        } else {
            rlVideo.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            images.addAll(paths);
            adapter.notifyDataSetChanged();
        }
    }

    private void setupListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                publish();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops playback, empties paths and hides the player; type is left at 1 and the
                // grid stays hidden.
                JZVideoPlayer.releaseAllVideos();
                paths.clear();
                rlVideo.setVisibility(View.GONE);
            }
        });
        etTalk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Past maxLength the counter turns red, for example 501/500. The text is not cut;
                // publish refuses it instead.
                tvCount.setTextColor(s.length() > maxLength ? Color.RED : Color.GRAY);
                tvCount.setText(s.length() + "/" + maxLength);
            }
        });
    }

    @Override
    public int onSelectSize() {
        return paths.size();
    }

    /**
     * Sends the text and the picked files, to the space or as the user's own talk.
     */
    void publish() {
        String content = etTalk.getText().toString();
        // Whitespace-only text counts as empty, but a picture alone may be published. For example,
        // "  " with no files is refused, while "  " with one picture is sent.
        if (TextUtils.isEmpty(content.trim()) && paths.size() == 0) {
            Toast.makeText(mContext, "请输入内容或选择图片、视频", Toast.LENGTH_SHORT).show();
            return;
        }
        // The length check uses the untrimmed text, the same length the counter shows.
        if (content.length() > maxLength) {
            Toast.makeText(mContext, "内容不能超过" + maxLength + "字", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before the request so a second tap cannot publish twice. Only onError enables
        // it again, because a success closes the screen.
        customTitle.setRightEnabled(false);
        showLoadingDialog();
        String token = TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken();
        RequestBody text = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), content);
        List<MultipartBody.Part> files = new ArrayList<>();
        MediaType fileType = MediaType.parse(type == 1 ? "video/*" : "image/*");
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            // OkHttp reads the file when the body is written on the io thread, not when the part
            // is created here.
            files.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(fileType, file)));
        }
        SocialService api = NetworkClient.getInstance().createInterceptedService(SocialService.class);
        Observable<BaseResponse> request;
        if ("space".equals(comeFrom)) {
            // The check box goes as "1" when checked and "0" otherwise, and only space dynamics
            // send it.
            request = api.publishDynamic(userId, token, spaceId, type, ckSelected.isChecked() ? "1" : "0", text, files);
        } else {
            request = api.publishTalk(userId, token, type, text, files);
        }
        subscription = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        customTitle.setRightEnabled(true);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        dismissLoadingDialog();
                        // The event carries comeFrom along with the message, so its receivers can
                        // tell which kind of talk was published.
                        EventBus.getDefault().post(new TalkEvent("发布成功", comeFrom));
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // backPress() returns true when the player handled back itself; only otherwise does the
        // screen close.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops a pending result, so onNext cannot finish the screen or post the
        // event after it is destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
