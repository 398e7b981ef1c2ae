/*
 * Builds the settings panel from a layout holding two switches, music and sound effects, and pads
 * it by 16 dp on each side. Each switch starts from its saved pref, which is on when nothing has
 * been saved. Each change is written back to that pref before anything is played. The music switch
 * starts or stops the background music at once. Turning the sound switch on plays a click.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;

/** The settings menu: background music and sound effects on or off, kept in prefs. */
public class SettingMenuView extends LinearLayout {

    public SettingMenuView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.views_menu_bg));
        // Converts 16 dp to pixels and truncates: at density 2.0 this gives 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        inflate(context, R.layout.view_setting_menu, this);

        Switch music = findViewById(R.id.setting_music);
        // The default true matches the default SoundManager uses when it reads PLAY_BGM, so on a
        // fresh install the switch and the playback agree.
        music.setChecked(PrefUtil.getKeyBoolean(IdiomConstants.PLAY_BGM, true));
        music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // The pref is saved first because playHomePageBgm reads PLAY_BGM itself and would
                // stop the music rather than start it if the pref still said off.
                PrefUtil.setKey(IdiomConstants.PLAY_BGM, isChecked);
                if (isChecked) {
                    SoundManager.getSoundManager().playHomePageBgm();
                } else {
                    SoundManager.getSoundManager().stopBgm();
                }
            }
        });

        Switch sound = findViewById(R.id.setting_sound);
        sound.setChecked(PrefUtil.getKeyBoolean(IdiomConstants.PLAY_SHORT, true));
        sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Saving first matters here too: playClickEnter checks PLAY_SHORT, so the beep
                // sounds only because the new value is already stored. Turning the switch off
                // plays nothing.
                PrefUtil.setKey(IdiomConstants.PLAY_SHORT, isChecked);
                if (isChecked) {
                    SoundManager.getSoundManager().playClickEnter();
                }
            }
        });
    }
}
