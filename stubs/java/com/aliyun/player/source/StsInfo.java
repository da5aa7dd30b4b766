// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): StsInfo, an STS token.
package com.aliyun.player.source;

public class StsInfo {
}
