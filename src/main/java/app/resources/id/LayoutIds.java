/*
 * Copies the layout resource ids of the ad banners, the native ad layouts and the install, update,
 * exit and policy dialogs into public constants named like their layouts.
 */
package app.resources.id;

import app.com.photoblender.R;

/**
 * Layout ids of the ad layer and its dialogs, by layout name.
 */
public final class LayoutIds {
    /**
     * Each field holds the same int as the R.layout field of that name, so either can be passed to
     * an inflater.
     */
    public static final int ad_banner_aani = R.layout.ad_banner_aani;
    public static final int ad_native_aani = R.layout.ad_native_aani;
    public static final int ad_native_aani_small = R.layout.ad_native_aani_small;
    public static final int ad_unified_300 = R.layout.ad_unified_300;
    public static final int ad_unified_big = R.layout.ad_unified_big;
    public static final int dialog_install_playestore = R.layout.dialog_install_playestore;
    public static final int dialog_update_playestore = R.layout.dialog_update_playestore;
    public static final int dilog_sure_exit = R.layout.dilog_sure_exit;
    public static final int policy_dialog = R.layout.policy_dialog;
    public static final int row_item_privacy_policy = R.layout.row_item_privacy_policy;
}
