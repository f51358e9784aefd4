package com.zaltaza.wisdom.resource.fragment;

/**
 * The "往期课程" tab of LiveActivity: the lessons broadcast before, in the same list as the
 * "正在直播" tab.
 */
public class PreviousLiveFragment extends IsLivingFragment {
}
