/*
 * Builds the adapter once per creation and forwards onStart, onResume, onPause, onStop and
 * onDestroy to it, passing this activity each time.
 */
package norvetix.coreapilibrary.ads;

import norvetix.coreapilibrary.ads.networks.AdAdapter;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts one ad: the network named by the "adSource" extra loads in onCreate, and its adapter
 * gets each lifecycle event of this activity.
 */
public class ShowAdActivity extends Activity {

    private AdAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be the exact name of an AdSourceType constant.
        adapter = AdSource.createAdapter(this,
                AdSource.AdSourceType.valueOf(getIntent().getStringExtra("adSource")));
        adapter.loadAd(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        adapter.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.pause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        adapter.stop(this);
    }

    @Override
    protected void onDestroy() {
        // The adapter is destroyed before super.onDestroy, the reverse of the other events, where
        // super runs first.
        adapter.destroy(this);
        super.onDestroy();
    }
}
