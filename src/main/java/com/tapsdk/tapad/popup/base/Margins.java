/*
 * Holds four mutable edge offsets: left, top, right and bottom. The fields are package-private, so
 * code in this package can read them directly as well as through the getters.
 */
package com.tapsdk.tapad.popup.base;

public class Margins {
    int left;
    int top;
    int right;
    int bottom;

    public Margins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }
}
