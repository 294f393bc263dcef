// Stand-in for AppLovin's internal fullscreen ad presenter (AppLovin is not served): the click that the
// merged RenameClickListener's AppLovin branch hands on; the stand-in ads have no fullscreen view to click.
package com.applovin.impl.adview.activity.rename;

import android.app.Activity;
import android.view.View;

import com.applovin.impl.sdk.CoreSdk;

public class FullscreenAdPresenter {
    public static void onViewClicked(FullscreenAdPresenter presenter, Activity activity, CoreSdk sdk, View view) {
    }
}
