/*
 * Lets the user pick which content types are allowed and returns the choice as a comma-separated
 * digit string. initView reads the incoming string from the "type" extra and checks one box for
 * each digit it contains. The check listeners then keep the boxes consistent: "All" excludes the
 * specific types, and at least one box always stays checked. The right title button turns the
 * checked boxes back into a string and returns it to the caller under "typeEdit". The left button
 * closes the screen without returning a result.
 */
package com.zaltaza.wisdom.clock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class TeacherEditTypeActivity extends BaseCommonActivity {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.type_all)
    CheckBox typeAll;
    @BindView(R.id.type_txt)
    CheckBox typeTxt;
    @BindView(R.id.type_img)
    CheckBox typeImg;
    @BindView(R.id.type_video)
    CheckBox typeVideo;
    @BindView(R.id.type_voice)
    CheckBox typeVoice;
    /**
     * Kept only so initView can read the "type" extra from it; the result Intent is a separate
     * local object.
     */
    private Intent intent;
    /**
     * Incoming selection such as "1,3,"; it is only read in initView and never updated.
     */
    private String type;
    /**
     * Reused on every save and cleared first by buildTypeString, so the returned text always
     * reflects only the current checks.
     */
    private StringBuilder typeBuilder;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_clock_edittype;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        intent = getIntent();
        typeBuilder = new StringBuilder();
        // The later contains() calls need type to be non-null.
        if (intent != null) {
            type = intent.getStringExtra("type");
        }
        // Each digit is matched anywhere in the string, so "1,3," checks Txt and Voice. Digit 3 is
        // voice and 4 is video, the same mapping buildTypeString writes. These checks run before
        // the listeners are attached, so an input holding both "0" and other digits shows All and
        // those boxes checked together.
        if (type.contains("0")) {
            typeAll.setChecked(true);
        }
        if (type.contains("1")) {
            typeTxt.setChecked(true);
        }
        if (type.contains("2")) {
            typeImg.setChecked(true);
        }
        if (type.contains("3")) {
            typeVoice.setChecked(true);
        }
        if (type.contains("4")) {
            typeVideo.setChecked(true);
        }
        // This also attaches the check listeners, so it must stay after the initial setChecked
        // calls; otherwise loading the input would trigger the exclusion rules.
        bindTitleListeners();
    }

    private void bindTitleListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                TeacherEditTypeActivity.this.finish();
            }
        });
        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Builds the string from the boxes as they are at the moment of saving.
                buildTypeString();
                Intent intent = new Intent();
                intent.putExtra("typeEdit", typeBuilder.toString());
                // The caller must test for RESULT_TYPE_EDIT and read the string from "typeEdit".
                TeacherEditTypeActivity.this.setResult(BasicSettingActivity.RESULT_TYPE_EDIT, intent);
                TeacherEditTypeActivity.this.finish();
            }
        });
        bindCheckListeners();
    }

    /**
     * Appends digits in the fixed order 0, 1, 2, 3, 4. Every digit except "0" gets a trailing
     * comma. For example, Txt plus Img gives "1,2,", and All alone gives "0".
     */
    private void buildTypeString() {
        // Without this reset, a second save would append to the previous result.
        typeBuilder.setLength(0);
        if (typeAll.isChecked()) {
            typeBuilder.append("0");
        }
        if (typeTxt.isChecked()) {
            typeBuilder.append("1,");
        }
        if (typeImg.isChecked()) {
            typeBuilder.append("2,");
        }
        if (typeVoice.isChecked()) {
            typeBuilder.append("3,");
        }
        if (typeVideo.isChecked()) {
            typeBuilder.append("4,");
        }
    }

    /**
     * Keeps two rules: All and any specific type are never both checked by user action, and the
     * user can never clear every box.
     */
    private void bindCheckListeners() {
        typeAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the four boxes fires each of their listeners. The last one may call
                // typeAll.setChecked(true), but All is already checked, so nothing changes and no
                // further callback fires.
                if (isChecked) {
                    typeImg.setChecked(false);
                    typeTxt.setChecked(false);
                    typeVideo.setChecked(false);
                    typeVoice.setChecked(false);
                } else {
                    // Unchecking All while no specific type is checked re-checks it at once, so
                    // the selection can never become empty.
                    if (!typeTxt.isChecked() && !typeImg.isChecked() && !typeVideo.isChecked() && !typeVoice.isChecked()) {
                        typeAll.setChecked(true);
                    }
                }
            }
        });
        typeTxt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Choosing any specific type drops All.
                    typeAll.setChecked(false);
                } else {
                    // Unchecking the last remaining specific type falls back to All; the same
                    // pattern repeats for the other three boxes.
                    if (!typeImg.isChecked() && !typeVideo.isChecked() && !typeVoice.isChecked()) {
                        typeAll.setChecked(true);
                    }
                }
            }
        });
        typeImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeAll.setChecked(false);
                } else {
                    if (!typeTxt.isChecked() && !typeVoice.isChecked() && !typeVideo.isChecked()) {
                        typeAll.setChecked(true);
                    }
                }
            }
        });
        typeVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeAll.setChecked(false);
                } else {
                    if (!typeTxt.isChecked() && !typeImg.isChecked() && !typeVoice.isChecked()) {
                        typeAll.setChecked(true);
                    }
                }
            }
        });
        typeVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeAll.setChecked(false);
                } else {
                    if (!typeTxt.isChecked() && !typeImg.isChecked() && !typeVideo.isChecked()) {
                        typeAll.setChecked(true);
                    }
                }
            }
        });
    }
}
