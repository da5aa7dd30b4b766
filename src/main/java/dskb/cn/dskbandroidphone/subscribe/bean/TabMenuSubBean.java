package dskb.cn.dskbandroidphone.subscribe.bean;

import java.io.Serializable;

/**
 * 订阅号详情的菜单项；详情页只持有它，尚未读取任何字段。
 */
public class TabMenuSubBean implements Serializable {
}
