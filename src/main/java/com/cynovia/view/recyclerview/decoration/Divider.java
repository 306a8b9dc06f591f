/*
 * Immutable colour and pixel size, made through a Builder whose defaults are colour 0, which is
 * transparent, and size 1; DividerItemDecoration reads both to size and paint gaps.
 */
package com.cynovia.view.recyclerview.decoration;

/**
 * A solid line: its colour and its thickness in pixels.
 */
public class Divider {
    private final int mColor;
    private final int mSize;

    private Divider(Builder builder) {
        mColor = builder.mColor;
        mSize = builder.mSize;
    }

    public int getColor() {
        return mColor;
    }

    public int getSize() {
        return mSize;
    }

    public static class Builder {
        private int mColor;
        /**
         * One pixel unless size is called.
         */
        private int mSize = 1;

        public Builder color(int color) {
            mColor = color;
            return this;
        }

        public Builder size(int size) {
            mSize = size;
            return this;
        }

        public Divider build() {
            return new Divider(this);
        }
    }
}
