/*
 * Settings screen. The activity hides the action bar, fits its own title bar below the status bar
 * with dark icons, closes on page_finish, and places the preference fragment in main_content. The
 * fragment uses the private "settings" file, the same file SeekBarPreference reads in its
 * constructor. It converts two keys stored as ints to strings before inflating the XML, shows
 * seek-bar preferences in a custom dialog, and draws the list as cards.
 */
package com.fendavo.app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.fendavo.app.ActionBarBaseActivity;
import com.fendavo.app.R;

public class PreferenceSettings extends ActionBarBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preference_settings);
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		View titleBar = findViewById(R.id.title_container);
		ImmersionBar.setTitleBar(this, titleBar);
		ImmersionBar.with(this).statusBarDarkFont(true).init();
		findViewById(R.id.page_finish).setOnClickListener(this::onPageFinishClicked);

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_content, new PreferenceSettingsFragment(), "SetTag")
				.commit();
	}

	private void onPageFinishClicked(View v) {
		finish();
	}

	public static class PreferenceSettingsFragment extends PreferenceFragmentCompat {

		// A value stored earlier as an int is rewritten as a string.
		public final void setDefaultIfMissing(String key, String defaultValue) {
			SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
			// Absent keys and a missing store are left untouched; only an existing value is
			// checked.
			if (prefs == null || !prefs.contains(key)) return;
			try {
				// getString throws ClassCastException when the stored value is an int; e.g.
				// METRONOME_MODE held as the int 3 becomes the string "3". The default is parsed
				// only as the getInt fallback, so it must be numeric.
				prefs.getString(key, defaultValue);
			} catch (ClassCastException e) {
				int value = prefs.getInt(key, Integer.parseInt(defaultValue));
				prefs.edit().putString(key, String.valueOf(value)).apply();
			}
		}

		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			getPreferenceManager().setSharedPreferencesName("settings");
			getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);
			// These run before setPreferencesFromResource so that preferences inflated from the
			// XML find strings under these keys.
			setDefaultIfMissing("DRAWLABELTYPE", "0");
			setDefaultIfMissing("METRONOME_MODE", "4");
			setPreferencesFromResource(R.xml.preference, rootKey);
		}

		@Override
		public void onDisplayPreferenceDialog(Preference preference) {
			if (preference instanceof SeekBarPreference) {
				SeekBarPreferenceDialogFragment dialogFragment =
					SeekBarPreferenceDialogFragment.newInstance(preference.getKey());
				// The target fragment lets the dialog look up the preference by the key passed to
				// newInstance.
				dialogFragment.setTargetFragment(this, 0);
				dialogFragment.show(getParentFragmentManager(), "SeekBarPreferenceDialog");
			} else {
				super.onDisplayPreferenceDialog(preference);
			}
		}

		@Override
		public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			RecyclerView rv = getListView();
			if (rv != null) {
				// With clipToPadding off, rows can scroll under the bottom padding. From API 35
				// that padding equals the system bar inset, and the insets are consumed.
				rv.setClipToPadding(false);
				rv.addItemDecoration(new PreferenceCardDecoration(requireContext()));
				if (Build.VERSION.SDK_INT >= 35) {
					ViewCompat.setOnApplyWindowInsetsListener(rv, (v, insets) -> {
						androidx.core.graphics.Insets bars =
								insets.getInsets(WindowInsetsCompat.Type.systemBars());
						v.setPadding(0, 0, 0, bars.bottom);
						return WindowInsetsCompat.CONSUMED;
					});
				}
			}
		}
	}
}
