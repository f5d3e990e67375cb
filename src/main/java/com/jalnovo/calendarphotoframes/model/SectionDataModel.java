/*
 * Pairs one month's title with the drawable ids of its frames, which SectionAdapter binds row by
 * row. The fields are final, but the list is stored as passed, so later changes to it show in the
 * adapter.
 */
package com.jalnovo.calendarphotoframes.model;

import java.util.ArrayList;

/**
 * One month of the frame list: its title and its frames' drawable ids.
 */
public class SectionDataModel {

    private final String headerTitle;
    private final ArrayList<Integer> allItemsInSection;

    public SectionDataModel(String headerTitle, ArrayList<Integer> allItemsInSection) {
        this.headerTitle = headerTitle;
        this.allItemsInSection = allItemsInSection;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public ArrayList<Integer> getAllItemsInSection() {
        return allItemsInSection;
    }
}
