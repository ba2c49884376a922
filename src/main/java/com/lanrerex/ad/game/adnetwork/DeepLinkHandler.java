/*
 * Interprets deep links whose authority is exactly "openMission" and whose "name" query parameter
 * picks a mission. handleMissionLink turns the four recognised names into signals on the shared
 * EventStreams. The other two methods apply the same matching but only report a result.
 * isKnownScheme accepts all four names, and isIronSourceMission accepts only the two ironsource
 * ones.
 */
package com.lanrerex.ad.game.adnetwork;

import android.net.Uri;

public final class DeepLinkHandler {
    /**
     * Each hashCode test is only a quick pre-check before equals, so the exact string decides. For
     * example, a link with authority openMission and name=offerwall_fyber calls emitFyber. Any
     * other authority or name, or a missing name, does nothing.
     */
    public final void handleMissionLink(String url) {
        Uri uri = Uri.parse(url);
        String authority = uri.getAuthority();
        if (authority != null && authority.hashCode() == 872623074 && authority.equals("openMission")) {
            String queryParameter = uri.getQueryParameter("name");
            if (queryParameter != null) {
                int hashCode = queryParameter.hashCode();
                if (hashCode != -1278911094) {
                    if (hashCode != -607672445) {
                        if (hashCode != 989866652) {
                            if (hashCode == 1287528918 && queryParameter.equals("interstitial_ironsource")) {
                                AppServices.INSTANCE.getEventStreams().emitInterstitial();
                            }
                        } else if (queryParameter.equals("offerwall_ironsource")) {
                            AppServices.INSTANCE.getEventStreams().emitIronSrc();
                        }
                    } else if (queryParameter.equals("offerwall_fyber")) {
                        AppServices.INSTANCE.getEventStreams().emitFyber();
                    }
                } else if (queryParameter.equals("offerwall_tapjoy")) {
                    AppServices.INSTANCE.getEventStreams().emitTapjoy();
                }
            }
        }
    }

    /**
     * True for the links handleMissionLink acts on; a null link is unknown.
     */
    public final boolean isKnownScheme(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // The authority match is exact and case-sensitive, so "openmission" is rejected.
        if (!"openMission".equals(uri.getAuthority())) {
            return false;
        }
        String name = uri.getQueryParameter("name");
        return "offerwall_tapjoy".equals(name) || "offerwall_fyber".equals(name)
                || "offerwall_ironsource".equals(name) || "interstitial_ironsource".equals(name);
    }

    /**
     * A link can be known to isKnownScheme and still return false here, as with offerwall_tapjoy.
     */
    public final boolean isIronSourceMission(String url) {
        Uri uri = Uri.parse(url);
        String authority = uri.getAuthority();
        if (authority != null && authority.hashCode() == 872623074 && authority.equals("openMission")) {
            String queryParameter = uri.getQueryParameter("name");
            if (queryParameter != null) {
                switch (queryParameter) {
                    case "offerwall_ironsource":
                    case "interstitial_ironsource":
                        return true;
                    default:
                        return false;
                }
            }
        }
        return false;
    }
}
