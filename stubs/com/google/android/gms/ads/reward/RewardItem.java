// Stand-in for Google Mobile Ads' reward item (ads are not rebuilt here); the app reads none of its members.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
