/*
 * Holder filled by Gson from the ads config JSON; with no setters, its fields are set only that
 * way.
 */
package com.jalnovo.calendarphotoframes.model;

/**
 * The ads config: whether ads are on, and what to show.
 */
public class AdsModel {

    private boolean status;
    private DataModel dataModel;

    public boolean isStatus() {
        return status;
    }

    public DataModel getDataModel() {
        return dataModel;
    }
}
