/*
 * An empty class with no fields, methods or behavior.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

public class TopicUiPlaceholder {


}
