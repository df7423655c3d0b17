/*
 * Stand-in for the CSJ ad SDK (an ad service, not rebuilt here): only the members this library
 * calls, enough for its ad views to load, render and show a placeholder ad.
 */
package com.bytedance.sdk.openadsdk;

/**
 * The "why this ad" entry of a dislike.
 */
public final class PersonalizationPrompt {
}
