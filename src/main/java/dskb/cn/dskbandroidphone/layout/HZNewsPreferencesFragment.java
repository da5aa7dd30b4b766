package dskb.cn.dskbandroidphone.layout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.preference.f;
import android.support.v7.widget.RecyclerView;

import dskb.cn.dskbandroidphone.R;

/**
 * Builds its list from R.xml.hznews_preferences. That resource must define the "aboutus" key, or
 * preference is null below.
 */
public class HZNewsPreferencesFragment extends f{

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.hznews_preferences);

        Preference preference = (Preference)findPreference("aboutus");

        preference.setOnPreferenceClickListener(new Preference.d(){
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getContext(), AboutusWebViewActivity.class);
                // NEW_TASK lets the activity start from this context. SINGLE_TOP reuses an about
                // page that is already on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // The about page is loaded from the aboutus.html asset bundled with the app.
                intent.putExtra("url", "file:///android_asset/aboutus.html");
                startActivity(intent);

                return false;
            }
        });
    }

    @Override
    protected RecyclerView.a_2 onCreateAdapter(PreferenceScreen preferenceScreen) {
        RecyclerView.a_2 recyclerView_a_2 = super.onCreateAdapter(preferenceScreen);

        return recyclerView_a_2;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
