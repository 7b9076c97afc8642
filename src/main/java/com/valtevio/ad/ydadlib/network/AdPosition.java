/*
 * Parses one entry of "positions" into final fields, so a position never changes after the config
 * is read. "id" and "type" are required and throw JSONException when missing, which fails the
 * whole AdConfig. Every other key falls back to a default: display false, interval, orientation
 * and probability 0, and "" for the vendor and game ids.
 */
package com.valtevio.ad.ydadlib.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad position of the config, read from an entry of "positions".
 */
public class AdPosition {
    private final String positionId;
    /**
     * Uses the numbering of CodeIdManager.getCodeId, from 1 for splash through 6 for express.
     */
    private final int type;
    private final boolean display;
    private final int interval;
    private final String vendorPositionId;
    private final int videoOrientation;
    private final double probability;
    private final String gameId;

    AdPosition(JSONObject json) throws JSONException {
        positionId = json.getString("id");
        type = json.getInt("type");
        display = json.optBoolean("display");
        interval = json.optInt("interval");
        vendorPositionId = json.optString("vendor_position_id");
        videoOrientation = json.optInt("orientation");
        // The explicit 0 matters, because optDouble without a fallback returns NaN for a missing
        // key.
        probability = json.optDouble("probability", 0);
        gameId = json.optString("game_id");
    }

    public String getPositionId() {
        return positionId;
    }

    public int getType() {
        return type;
    }

    public boolean isDisplay() {
        return display;
    }

    /**
     * Seconds.
     */
    public int getInterval() {
        return interval;
    }

    /**
     * Comma-separated vendor code ids.
     */
    public String getVendorPositionId() {
        return vendorPositionId;
    }

    public int getVideoOrientation() {
        return videoOrientation;
    }

    public double getProbability() {
        return probability;
    }

    public String getGameId() {
        return gameId;
    }
}
