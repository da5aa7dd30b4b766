/*
 * Supplies the preference list that HZNewsPreferencesContainerFragment nests below its account
 * area. The list is loaded from the hznews_preferences resource, and the "aboutus" entry opens
 * AboutusWebViewActivity on an HTML page bundled in the app's assets.
 */
package dskb.cn.dskbandroidphone.layout;

import android.content.Intent;
import android.os.Bundle;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import dskb.cn.dskbandroidphone.R;

public class HZNewsPreferencesFragment extends PreferenceFragmentCompat{

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.hznews_preferences);

        // findPreference returns null when the resource has no such key, so hznews_preferences
        // must define "aboutus" before the listener can be set.
        Preference preference = findPreference("aboutus");

        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getContext(), AboutusWebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // Passes the assets-folder page to the activity as the "url" extra.
                intent.putExtra("url", "file:///android_asset/aboutus.html");
                startActivity(intent);

                // Returning false reports the click as not handled, so the preference's default
                // click handling also runs.
                return false;
            }
        });
    }

    @Override
    protected RecyclerView.Adapter onCreateAdapter(PreferenceScreen preferenceScreen) {
        RecyclerView.Adapter recyclerViewAdapter = super.onCreateAdapter(preferenceScreen);

        return recyclerViewAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
