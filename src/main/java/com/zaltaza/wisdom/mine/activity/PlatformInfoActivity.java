package com.zaltaza.wisdom.mine.activity;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.mine.presenter.PlatformInfoPresenter;
import com.zaltaza.wisdom.mine.view.CheckVersionView;
import com.zaltaza.wisdom.utils.VersionUtil;
import com.zaltaza.wisdom.utils.updateapp.AppUpdateUtil;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

//平台信息
public class PlatformInfoActivity extends BaseActivity<PlatformInfoPresenter, CheckVersionView> {


    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.tv_copyright)
    TextView tvCopyright;
    @BindView(R.id.rl_check_version)
    RelativeLayout rlCheckVersion;
    @BindView(R.id.iv_login)
    ImageView ivLogin;
    /**
     * Stays null until the first click on the check-version row and is reused after that.
     */
    private AppUpdateUtil updateUtil;


    @NonNull
    @Override
    protected PresenterFactory<PlatformInfoPresenter> getPresenterFactory() {
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return createPlatformInfoPresenter();
            }

            @NonNull
            public PlatformInfoPresenter createPlatformInfoPresenter() {
                return new PlatformInfoPresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_platform_info;
    }

    @Override
    public void initView() {
        //自定义标题栏左侧点击事件
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                PlatformInfoActivity.this.finish();
            }
        });
        // The version name comes from VersionUtil and is shown after the 版本 prefix.
        tvVersionCode.setText("版本" + VersionUtil.getVersionName(mContext));

        String packageNmae = getPackageName();
        //获取字符串资源中的包名比较
        if (getString(R.string.wbl_package_name).equals(packageNmae)) {
            tvCopyright.setText(getString(R.string.wbl_about_us_bottom));
            ivLogin.setImageResource(R.mipmap.ic_launcher_wbl);
        } else if (getString(R.string.yc_package_name).equals(packageNmae)) {
            tvCopyright.setText(getString(R.string.hs_about_us_bottom));
            ivLogin.setImageResource(R.mipmap.ic_launcher_yc);
        } else {
            tvCopyright.setText(getString(R.string.hs_about_us_bottom));
            ivLogin.setImageResource(R.mipmap.ic_launcher_yc);
        }

    }

    /**
     * 检测版本
     */
    @OnClick(R.id.rl_check_version)
    public void onViewClicked() {
        if (null == updateUtil) {
            // Created lazily on the first click, so opening the page alone never builds the update
            // utility.
            updateUtil = new AppUpdateUtil(mContext);
        }
        // The failure listener is set again on every click, replacing the earlier one, and shows
        // each failure message as a short toast.
        updateUtil.setOnAppUpdateFailListener(new AppUpdateUtil.OnAppUpdateFailListener() {
            @Override
            public void onUpdateFailMsg(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });

        updateUtil.check();
    }


    @Override
    protected void onDestroy() {
        // Cancels a check only if the utility was ever created, that is, if the row was clicked at
        // least once.
        super.onDestroy();
        if (null != updateUtil) {
            updateUtil.cancelCheck();
        }
    }
}
