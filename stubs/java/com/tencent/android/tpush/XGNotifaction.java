// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, not served): a received notification, handed along unread.
package com.tencent.android.tpush;

public class XGNotifaction {
}
