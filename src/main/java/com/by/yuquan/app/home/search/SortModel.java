package com.by.yuquan.app.home.search;

/**
 * One choice of a sort popup: its name and the tag reported when it is picked.
 */
public class SortModel {

    private final String name;
    private final int tag;
    private boolean checked;

    public SortModel(String name, int tag) {
        this.name = name;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public int getTag() {
        return tag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
