// Stand-in for Google Mobile Ads, not the real library: an empty ad request; the stand-in ads
// load whatever is asked.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
