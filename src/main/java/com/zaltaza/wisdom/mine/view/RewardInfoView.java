package com.zaltaza.wisdom.mine.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.mine.model.RewardInfo;

import java.util.List;

/**
 * The rewards in a user's archive; a failure goes to loadFail.
 */
public interface RewardInfoView extends BaseView {

    void showRewardInfo(List<RewardInfo> data);
}
