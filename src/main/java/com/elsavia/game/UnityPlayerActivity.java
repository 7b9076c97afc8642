/*
 * The game's Unity player activity, taking all of its behavior from the wrapper base class.
 */
package com.elsavia.game;

import com.garlara.sdkwrapper.WrapperUnityPlayerActivity;

public class UnityPlayerActivity extends WrapperUnityPlayerActivity {}
