/*
 * Parses the config's data object into the vendor app id and an ordered list of AdPosition. A
 * missing vendor_app_id becomes "" and a missing positions array gives an empty list. An entry
 * that is not an object, or that fails AdPosition parsing, makes the whole constructor throw.
 */
package com.valtevio.ad.ydadlib.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "data" object of a config answer: the vendor app id and the app's ad positions.
 */
public class AdConfig {
    private final String vendorAppId;
    private final List<AdPosition> adPositionList = new ArrayList<AdPosition>();

    AdConfig(JSONObject json) throws JSONException {
        vendorAppId = json.optString("vendor_app_id");
        JSONArray positions = json.optJSONArray("positions");
        if (positions != null) {
            for (int i = 0; i < positions.length(); i++) {
                adPositionList.add(new AdPosition(positions.getJSONObject(i)));
            }
        }
    }

    public String getVendorAppId() {
        return vendorAppId;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<AdPosition> getAdPositionList() {
        return adPositionList;
    }

    /**
     * Returns null for an unknown position id.
     */
    public AdPosition getAdPostionById(String positionId) {
        for (AdPosition position : adPositionList) {
            // The first entry whose id equals positionId wins, so a later entry with a duplicate
            // id is never returned.
            if (position.getPositionId().equals(positionId)) {
                return position;
            }
        }
        return null;
    }

    public boolean isDisplayAd(String positionId) {
        AdPosition position = getAdPostionById(positionId);
        return position != null && position.isDisplay();
    }
}
