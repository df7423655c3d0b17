/*
 * Stand-in for the CSJ ad SDK (an ad service, not rebuilt here): only the members this library
 * calls, enough for its ad views to load, render and show a placeholder ad.
 */
package com.bytedance.sdk.openadsdk;

/**
 * A reason the user can give for not wanting an ad.
 */
public final class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
