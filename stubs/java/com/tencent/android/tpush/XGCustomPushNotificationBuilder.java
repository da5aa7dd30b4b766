// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, not served): the notification style, which nothing ever shows.
package com.tencent.android.tpush;

public class XGCustomPushNotificationBuilder {
}
