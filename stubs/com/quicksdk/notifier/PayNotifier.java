// Stand-in for the QuickSDK channel SDK: callback interface the game sets on QuickSDK.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extra);

    void onFailed(String cpOrderId, String message, String trace);

    void onCancel(String cpOrderId);
}
