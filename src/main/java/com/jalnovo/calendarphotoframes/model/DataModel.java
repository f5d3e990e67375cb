/*
 * Read-only holder that Gson fills from the dataModel object of the ads config. The field names
 * serve as the JSON keys exactly as written, so renaming a field breaks its mapping.
 */
package com.jalnovo.calendarphotoframes.model;

/**
 * The ads config's data: which ad network (add_status), its ad unit ids, and the store and privacy links.
 */
public class DataModel {

    /**
     * BaseActivity compares this with "admob" and "facebook"; any other value gives no banner
     * there.
     */
    private String add_status;
    private String admob_add_banner;
    private String admob_full_screen;
    private String fb_add_banner;
    private String fb_full_screen;
    private String fb_rectangle_banner;
    private String developer_acc_link;
    /**
     * Used in place of developer_acc_link for More apps when Constant.isSamsungStore is true, as
     * HomeTest checks.
     */
    private String samsung_developer_acc_link;
    private String privacy_policy;

    public String getAdd_status() {
        return add_status;
    }

    public String getAdmob_add_banner() {
        return admob_add_banner;
    }

    public String getAdmob_full_screen() {
        return admob_full_screen;
    }

    public String getFb_add_banner() {
        return fb_add_banner;
    }

    public String getFb_full_screen() {
        return fb_full_screen;
    }

    public String getFb_rectangle_banner() {
        return fb_rectangle_banner;
    }

    public String getDeveloper_acc_link() {
        return developer_acc_link;
    }

    public String getSamsung_developer_acc_link() {
        return samsung_developer_acc_link;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }
}
