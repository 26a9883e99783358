/*
 * Lets the user pick a display language from seven cards and records it as the application's
 * session tag. Every card shares one click handler. That handler maps the card's view id to a
 * language code, then opens the help intro with false and finishes. A click from a view id with no
 * matching case leaves the tag unchanged but still navigates.
 */
package com.dalravik.recovery.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dalravik.recovery.AudioApplication;
import com.dalravik.recovery.databinding.BaseLanguageBinding;
import com.dalravik.recovery.util.ActivityNavigator;
import com.dalravik.recovery.view.activity.base.BaseActivity;
import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;

public class LanguageActivity extends BaseActivity<BaseLanguageBinding> implements View.OnClickListener {

    @Override
    protected Toolbar getToolbar() {
        return binding.titleBinding.toolbar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.select_lang);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_lang;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void bindEvents() {
        // Each card must be registered here. A card left out never reaches onClick.
        binding.cardEnglish.setOnClickListener(this);

        binding.cardArabic.setOnClickListener(this);
        binding.cardFrench.setOnClickListener(this);
        binding.cardIndonesian.setOnClickListener(this);
        binding.cardPortuguese.setOnClickListener(this);

        binding.cardSpanish.setOnClickListener(this);
        binding.cardRussian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_english:
                AudioApplication.getInstance().setSessionTag("en");
                break;
            case R.id.cv_arabic:
                AudioApplication.getInstance().setSessionTag("ar");
                break;
            case R.id.cv_portuguese:
                AudioApplication.getInstance().setSessionTag("pt");
                break;
            case R.id.cv_french:
                AudioApplication.getInstance().setSessionTag("fr");
                break;
            case R.id.cv_indonesian:
                // "in" is the code used here for Indonesian.
                AudioApplication.getInstance().setSessionTag("in");
                break;
            case R.id.cv_spanish:
                AudioApplication.getInstance().setSessionTag("es");
                break;
            case R.id.cv_russian:
                AudioApplication.getInstance().setSessionTag("ru");
                break;
        }

        // Passing false and finishing means this screen does not stay on the back stack after a
        // choice.
        ActivityNavigator.openHelpIntro(this, false);
        finish();
    }
}
