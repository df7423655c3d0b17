/*
 * Holds ad settings in one process-wide instance. Setters change the values in place and getters
 * return the current ones, so a change affects every view that reads the settings afterwards.
 */
package unnamed;

/**
 * The ad switches and code ids that the ad views read. The host app sets them; ads are off and
 * every code id is empty by default.
 */
public final class AdConfig {
    /**
     * The private constructor makes this the only instance.
     */
    public static final AdConfig INSTANCE = new AdConfig();

    /**
     * adEnabled and the per-type switches are separate flags, and the tests turn them all on to
     * get ads. With adEnabled off, the splash completes at once and adds no child.
     */
    private boolean adEnabled;
    private boolean bannerEnabled;
    private boolean splashEnabled;
    /**
     * Code ids are plain strings. The tests show that an id the load rejects makes the splash
     * complete without an ad.
     */
    private String bannerCodeId = "";
    private String splashCodeId = "";
    private String interactionCodeId = "";
    private String nativeExpressCodeId = "";

    private AdConfig() {
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public boolean isBannerEnabled() {
        return bannerEnabled;
    }

    public void setBannerEnabled(boolean bannerEnabled) {
        this.bannerEnabled = bannerEnabled;
    }

    public boolean isSplashEnabled() {
        return splashEnabled;
    }

    public void setSplashEnabled(boolean splashEnabled) {
        this.splashEnabled = splashEnabled;
    }

    public String getBannerCodeId() {
        return bannerCodeId;
    }

    public void setBannerCodeId(String bannerCodeId) {
        this.bannerCodeId = bannerCodeId;
    }

    public String getSplashCodeId() {
        return splashCodeId;
    }

    public void setSplashCodeId(String splashCodeId) {
        this.splashCodeId = splashCodeId;
    }

    public String getInteractionCodeId() {
        return interactionCodeId;
    }

    public void setInteractionCodeId(String interactionCodeId) {
        this.interactionCodeId = interactionCodeId;
    }

    public String getNativeExpressCodeId() {
        return nativeExpressCodeId;
    }

    public void setNativeExpressCodeId(String nativeExpressCodeId) {
        this.nativeExpressCodeId = nativeExpressCodeId;
    }
}
