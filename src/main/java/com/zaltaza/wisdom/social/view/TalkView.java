package com.zaltaza.wisdom.social.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.social.model.TalkInfoEntity;

import java.util.List;

/**
 * A page of talks, and the results of praising and replying to one; showMessage gets error text.
 */
public interface TalkView extends BaseView {

    void showTalkList(List<TalkInfoEntity> talkEntityList);

    void onPraiseSuccess(String resultData);

    void showReplySuccess(List<TalkInfoEntity.ReplyListEntity> replyListEntityList);

    void showMessage(String message);
}
