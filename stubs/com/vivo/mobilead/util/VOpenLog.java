// Stand-in for the vivo ads SDK's log switch: the stand-in ads log nothing, so the switch has no
// effect.
package com.vivo.mobilead.util;

public class VOpenLog {
    public static void setEnableLog(boolean enable) {
    }
}
