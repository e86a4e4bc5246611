/*
 * Holds one live-score screening entry, either a header row or a selectable filter row, with its
 * title, code and match count; the adapter reads the header flag, title, count and selection, and
 * the comparator orders entries by code.
 */
package com.melvarel.zycp.fragment.livescore.screeningtypes;

import java.util.ArrayList;

public class ScreeningItem {

    private boolean isHeader = false;

    private String title;
    private String code;
    private String label;
    private String description;
    private String summary;

    /**
     * Each item starts with its own empty, mutable list of child entries.
     */
    public ArrayList<ScreeningItem> children = new ArrayList<ScreeningItem>();
    /**
     * Entries start selected and with a count of 1, so a freshly built row shows as chosen with
     * one match.
     */
    private boolean selected = true;
    private int count = 1;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
