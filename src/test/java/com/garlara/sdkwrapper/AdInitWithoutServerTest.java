package com.garlara.sdkwrapper;

import org.junit.Test;

/** No ad config server runs in this JVM. */
public class AdInitWithoutServerTest extends WrapperTestBase {

    @Test
    public void anUnreachableServerFailsTheFetch() throws Exception {
        startGameAndAgree();
        awaitUnity("onFetchFailed");
    }
}
