// Stand-in for the Youzan shop SDK (com.youzan, not served): Event, something a shop page can raise.
package com.youzan.androidsdk.event;

public interface Event {
}
