// Stand-in for the QuickSDK channel SDK: callback interface the game sets on QuickSDK.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
