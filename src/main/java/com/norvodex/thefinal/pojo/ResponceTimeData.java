/*
 * Plain holder with no range checks: hr and min are ints that start at 0 and keep whatever the
 * dialog sets.
 */
package com.norvodex.thefinal.pojo;

/**
 * Hours and minutes picked in the response time dialog.
 */
public class ResponceTimeData {

    private int hr;
    private int min;

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

}
