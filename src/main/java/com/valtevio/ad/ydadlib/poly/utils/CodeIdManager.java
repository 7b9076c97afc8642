package com.valtevio.ad.ydadlib.poly.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each position id to its vendor code ids, one map per ad type.
 */
public final class CodeIdManager {
    private static final CodeIdManager instance = new CodeIdManager();
    public Map<String, ValueList<String>> splashIds = new HashMap<String, ValueList<String>>();
    public Map<String, ValueList<String>> bannerIds = new HashMap<String, ValueList<String>>();
    public Map<String, ValueList<String>> interstitialIds = new HashMap<String, ValueList<String>>();
    public Map<String, ValueList<String>> rewardVideoIds = new HashMap<String, ValueList<String>>();
    public Map<String, ValueList<String>> fullScreenVideoIds = new HashMap<String, ValueList<String>>();
    public Map<String, ValueList<String>> nativeExpressIds = new HashMap<String, ValueList<String>>();

    private CodeIdManager() {
    }

    public static CodeIdManager getInstance() {
        return instance;
    }

    /**
     * Adds each id of the comma list vendorPositionId to the position's list. Example:
     * "vsp_1,vsp_2" adds vsp_1 and vsp_2.
     */
    public static void addCodeId(Map<String, ValueList<String>> codeIds, String positionId, String vendorPositionId) {
        if (vendorPositionId == null) {
            return;
        }
        ValueList<String> list = codeIds.get(positionId);
        if (list == null) {
            list = new ValueList<String>();
            codeIds.put(positionId, list);
        }
        for (String codeId : vendorPositionId.split(",")) {
            if (codeId.trim().length() > 0) {
                list.add(codeId.trim());
            }
        }
    }

    /**
     * Types: 1 splash, 2 banner, 3 interstitial, 4 reward video, 5 fullscreen video, 6 express.
     * Returns the position's code ids in turn, or "" when it has none.
     */
    public String getCodeId(int type, String positionId) {
        Map<String, ValueList<String>> codeIds;
        switch (type) {
            case 1:
                codeIds = splashIds;
                break;
            case 2:
                codeIds = bannerIds;
                break;
            case 3:
                codeIds = interstitialIds;
                break;
            case 4:
                codeIds = rewardVideoIds;
                break;
            case 5:
                codeIds = fullScreenVideoIds;
                break;
            case 6:
                codeIds = nativeExpressIds;
                break;
            default:
                return "";
        }
        ValueList<String> list = codeIds.get(positionId);
        String codeId = list == null ? null : list.next();
        return codeId == null ? "" : codeId;
    }
}
