/*
 * Adds no state or behaviour, so an AudioInfo can go wherever an AudioItem is taken,
 * AudioService.setAudioModel included.
 */
package dskb.cn.dskbandroidphone.newsdetail.model;

/**
 * An article's audio, as the tip-off and political article screens name it: the same as AudioItem.
 */
public class AudioInfo extends AudioItem {

    public AudioInfo(String id, String title, String url) {
        super(id, title, url);
    }
}
